/*
 * Sets the preferences and navigator fields of a KnoxActionBar, either from two providers or from
 * given values through the static setters.
 */
package com.galdaren.knoxtraining.views;

import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KnoxActionBarInjector implements MembersInjector<KnoxActionBar> {
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  public KnoxActionBarInjector(Provider<AppPreferences> preferencesProvider,
      Provider<Navigator> navigatorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(KnoxActionBar instance) {
    // The two fields are independent, so setting the navigator first has no effect on the result.
    injectNavigator(instance, navigatorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Assigns the package-private field directly, with no null check.
   */
  public static void injectPreferences(KnoxActionBar instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectNavigator(KnoxActionBar instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
