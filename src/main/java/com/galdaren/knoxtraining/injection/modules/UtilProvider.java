/*
 * Factory for Navigator: each get() calls UtilModule.provideNavigator and throws
 * NullPointerException if it returns null. Caching happens only in the component's DoubleCheck
 * wrapper, which keeps the first Navigator for all targets.
 */
package com.galdaren.knoxtraining.injection.modules;

import com.galdaren.knoxtraining.util.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilProvider implements Factory<Navigator> {

    private final UtilModule module;

    public UtilProvider(UtilModule module) {
        this.module = module;
    }

    @Override
    public Navigator get() {
        return provideNavigator(module);
    }

    public static UtilProvider create(UtilModule module) {
        return new UtilProvider(module);
    }

    public static Navigator provideNavigator(UtilModule instance) {
        return Preconditions.checkNotNull(instance.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
