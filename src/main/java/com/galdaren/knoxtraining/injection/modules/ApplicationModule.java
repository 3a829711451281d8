/*
 * Holds the application passed in at construction and returns that same object, typed as
 * Application, whenever the graph asks for it.
 */
package com.galdaren.knoxtraining.injection.modules;

import android.app.Application;

import com.galdaren.knoxtraining.KnoxApplication;

public class ApplicationModule {

   private final KnoxApplication application;

   public ApplicationModule(KnoxApplication application) {
      this.application = application;
   }

   protected Application provideApplication() {
      return application;
   }
}
