/*
 * Fills the preferences and retrofit fields of a TokenRegistrationService, either from its two
 * providers through injectMembers or from given values through the static setters.
 */
package com.galdaren.knoxtraining.services;

import com.galdaren.knoxtraining.util.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenRegistrationServiceInjector implements MembersInjector<TokenRegistrationService> {
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  public TokenRegistrationServiceInjector(Provider<AppPreferences> preferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    this.preferencesProvider = preferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public void injectMembers(TokenRegistrationService instance) {
    // The providers are asked again on each call, so whether the service gets a shared or a fresh
    // instance depends on how they are scoped.
    injectPreferences(instance, preferencesProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Assigns the package-private field directly, with no null check.
   */
  public static void injectPreferences(TokenRegistrationService instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectRetrofit(TokenRegistrationService instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
