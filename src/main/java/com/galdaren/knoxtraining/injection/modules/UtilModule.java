/*
 * Creates a new Navigator on every call; the component caches one.
 */
package com.galdaren.knoxtraining.injection.modules;

import com.galdaren.knoxtraining.util.Navigator;

public class UtilModule {

    protected Navigator provideNavigator() {
        return new Navigator();
    }
}
