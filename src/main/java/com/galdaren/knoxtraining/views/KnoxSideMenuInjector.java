/*
 * Sets the navigator field of a KnoxSideMenu, either from its provider in injectMembers or from a
 * given value through the static setter.
 */
package com.galdaren.knoxtraining.views;

import com.galdaren.knoxtraining.util.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KnoxSideMenuInjector implements MembersInjector<KnoxSideMenu> {
  private final Provider<Navigator> navigatorProvider;

  public KnoxSideMenuInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(KnoxSideMenu instance) {
    // The provider is asked on every call, not once at construction.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(KnoxSideMenu instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
