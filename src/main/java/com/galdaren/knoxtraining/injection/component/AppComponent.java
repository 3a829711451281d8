/*
 * Builds the component through Creator.create, which wraps the running application in an
 * ApplicationModule; the returned object performs every inject overload inherited from Injector.
 */
package com.galdaren.knoxtraining.injection.component;

import com.galdaren.knoxtraining.KnoxApplication;
import com.galdaren.knoxtraining.injection.Injector;
import com.galdaren.knoxtraining.injection.modules.ApplicationModule;

public interface AppComponent extends Injector {

    final class Creator {

        public static AppComponent create(KnoxApplication application) {
            return AppComponentImpl
                    .builder()
                    .applicationModule(new ApplicationModule(application))
                    .build();
        }
    }

}
