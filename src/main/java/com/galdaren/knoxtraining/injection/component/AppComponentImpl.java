/*
 * Builds and holds the object graph for the app's injection targets. The Builder collects an
 * ApplicationModule, adds default network, services and util modules, and passes all four to the
 * constructor, which wires eight cached providers in initialize. Each public inject overload hands
 * its target to a private helper that pulls values from those providers and writes them into the
 * target through per-type injector classes. Because the providers are cached per component, every
 * target injected by one component receives the same AppPreferences, Navigator, Retrofit and
 * VideoRepository objects; a second component builds its own set.
 */
package com.galdaren.knoxtraining.injection.component;

import android.app.Application;

import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.activities.KnoxActivityInjector;
import com.galdaren.knoxtraining.activities.LoginActivity;
import com.galdaren.knoxtraining.activities.LoginActivityInjector;
import com.galdaren.knoxtraining.injection.modules.ApplicationModule;
import com.galdaren.knoxtraining.injection.modules.ApplicationProvider;
import com.galdaren.knoxtraining.injection.modules.AppServiceProvider;
import com.galdaren.knoxtraining.injection.modules.AppServicesModule;
import com.galdaren.knoxtraining.injection.modules.AppServicesProvider;
import com.galdaren.knoxtraining.injection.modules.BaseUrlProvider;
import com.galdaren.knoxtraining.injection.modules.ConverterProvider;
import com.galdaren.knoxtraining.injection.modules.HttpClientBuilderProvider;
import com.galdaren.knoxtraining.injection.modules.NetworkModule;
import com.galdaren.knoxtraining.injection.modules.RetrofitProvider;
import com.galdaren.knoxtraining.injection.modules.UtilModule;
import com.galdaren.knoxtraining.injection.modules.UtilProvider;
import com.galdaren.knoxtraining.fragments.ActionPlansFragment;
import com.galdaren.knoxtraining.fragments.ActionPlansFragment_MembersInjector;
import com.galdaren.knoxtraining.fragments.ActionTasksFragment;
import com.galdaren.knoxtraining.fragments.ActionTasksFragment_MembersInjector;
import com.galdaren.knoxtraining.fragments.CurriculumFragment;
import com.galdaren.knoxtraining.fragments.CurriculumFragment_MembersInjector;
import com.galdaren.knoxtraining.fragments.DetailsFragment;
import com.galdaren.knoxtraining.fragments.DetailsFragment_MembersInjector;
import com.galdaren.knoxtraining.fragments.FavoritesFragment;
import com.galdaren.knoxtraining.fragments.FavoritesFragment_MembersInjector;
import com.galdaren.knoxtraining.fragments.SearchFragment;
import com.galdaren.knoxtraining.fragments.SearchFragment_MembersInjector;
import com.galdaren.knoxtraining.fragments.SettingsFragment;
import com.galdaren.knoxtraining.fragments.SettingsFragment_MembersInjector;
import com.galdaren.knoxtraining.fragments.VideoListFragment;
import com.galdaren.knoxtraining.fragments.VideoListFragment_MembersInjector;
import com.galdaren.knoxtraining.services.TokenRegistrationService;
import com.galdaren.knoxtraining.services.TokenRegistrationServiceInjector;
import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.Navigator;
import com.galdaren.knoxtraining.util.VideoRepository;
import com.galdaren.knoxtraining.views.KnoxActionBar;
import com.galdaren.knoxtraining.views.KnoxActionBarInjector;
import com.galdaren.knoxtraining.views.KnoxSideMenu;
import com.galdaren.knoxtraining.views.KnoxSideMenuInjector;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The constructor is private, so instances come only from Builder.build(); the provider fields are
 * assigned once, in initialize, and not changed afterwards.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * Root of the graph: yields the application held by ApplicationModule, which prefsProvider
     * needs to build AppPreferences.
     */
    private Provider<Application> applicationProvider;

    /**
     * Read by every helper except the KnoxSideMenu one, so almost any first injection creates
     * AppPreferences and, through it, the application value.
     */
    private Provider<AppPreferences> prefsProvider;

    /**
     * Gives one Navigator to the activity, action bar, side menu and five of the fragments.
     */
    private Provider<Navigator> navigatorProvider;

    /**
     * This and the next two fields are inputs to retrofitProvider only; no helper reads them
     * directly.
     */
    private Provider<HttpUrl> baseUrlProvider;

    private Provider<GsonConverterFactory> converterProvider;

    private Provider<OkHttpClient.Builder> httpClientBuilderProvider;

    /**
     * Shared by LoginActivity, TokenRegistrationService and four fragments, which therefore all
     * use one Retrofit and one HTTP client.
     */
    private Provider<Retrofit> retrofitProvider;

    /**
     * Read only by the five fragments that work with videos.
     */
    private Provider<VideoRepository> videoRepositoryProvider;

    /**
     * The caller must set applicationModule on the returned Builder before build(), or build()
     * fails.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reached only from build(), which ensures all four modules are non-null before wiring begins.
     */
    private AppComponentImpl(ApplicationModule applicationModule,
                             NetworkModule networkModule,
                             AppServicesModule appServicesModule,
                             UtilModule utilModule) {
        initialize(applicationModule, networkModule, appServicesModule, utilModule);
    }

    // Every binding is wrapped so it is created once and then reused
    private void initialize(final ApplicationModule applicationModule,
                            final NetworkModule networkModule,
                            final AppServicesModule appServicesModule,
                            final UtilModule utilModule) {
        // Must be assigned first: create() captures the current field value, so if prefsProvider
        // were built earlier it would hold null and throw NullPointerException on its first get().
        this.applicationProvider =
                DoubleCheck.provider(ApplicationProvider.create(applicationModule));

        // Reads the cached application, so AppPreferences is built from the same object
        // ApplicationModule holds.
        this.prefsProvider =
                DoubleCheck.provider(AppServiceProvider.create(appServicesModule, applicationProvider));

        // Has no provider inputs, so its place in this sequence does not matter.
        this.navigatorProvider =
                DoubleCheck.provider(UtilProvider.create(utilModule));

        // Cached like the rest, so the api.base_url system property is read only on the first
        // get(); a later change to it is not seen by this component.
        this.baseUrlProvider =
                DoubleCheck.provider(BaseUrlProvider.create(networkModule));

        this.converterProvider =
                DoubleCheck.provider(ConverterProvider.create(networkModule));

        // NetworkModule returns a new builder on each call, but the wrapper keeps the first one,
        // so provideHttpClientBuilder runs at most once per component.
        this.httpClientBuilderProvider =
                DoubleCheck.provider(HttpClientBuilderProvider.create(networkModule));

        // Must come after the three providers it receives, for the same reason as
        // applicationProvider. Because those inputs are cached, provideRetrofit runs once per
        // component with one HttpUrl, one converter and one OkHttpClient.Builder.
        this.retrofitProvider =
                DoubleCheck.provider(RetrofitProvider.create(networkModule, baseUrlProvider, converterProvider, httpClientBuilderProvider));

        // Independent of the other providers; the repository is created on the first injection of
        // a fragment that needs it and then shared.
        this.videoRepositoryProvider =
                DoubleCheck.provider(AppServicesProvider.create(appServicesModule));

    }

    /**
     * Each helper calls get() on the providers it needs. The first get() on a provider creates its
     * value, so whichever target is injected first pays that cost. For example, injecting
     * LoginActivity first builds the Retrofit value and its three inputs.
     */
    private KnoxActivity injectKnoxActivity(KnoxActivity instance) {
        // Both calls return cached values, so two KnoxActivity instances receive the same
        // preferences and navigator objects.
        KnoxActivityInjector.injectPreferences(instance, prefsProvider.get());
        KnoxActivityInjector.injectNavigator(instance, navigatorProvider.get());
        return instance;
    }

    /**
     * Retrofit is fetched first, so if building it or its inputs throws, preferences is never
     * written to the activity.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
        LoginActivityInjector.injectRetrofit(instance, retrofitProvider.get());
        LoginActivityInjector.injectPreferences(instance, prefsProvider.get());
        return instance;
    }

    private ActionPlansFragment injectActionPlansFragment(ActionPlansFragment instance) {
        ActionPlansFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
        ActionPlansFragment_MembersInjector.injectPreferences(instance, prefsProvider.get());
        ActionPlansFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        return instance;
    }

    private ActionTasksFragment injectActionTasksFragment(ActionTasksFragment instance) {
        ActionTasksFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
        ActionTasksFragment_MembersInjector.injectPreferences(instance, prefsProvider.get());
        return instance;
    }

    private CurriculumFragment injectCurriculumFragment(CurriculumFragment instance) {
        CurriculumFragment_MembersInjector.injectVideoRepository(instance, videoRepositoryProvider.get());
        CurriculumFragment_MembersInjector.injectPreferences(instance, prefsProvider.get());
        CurriculumFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        return instance;
    }

    /**
     * Receives the same Retrofit and VideoRepository objects that VideoListFragment gets from this
     * component.
     */
    private DetailsFragment injectDetailsFragment(DetailsFragment instance) {
        DetailsFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
        DetailsFragment_MembersInjector.injectVideoRepository(instance, videoRepositoryProvider.get());
        DetailsFragment_MembersInjector.injectPreferences(instance, prefsProvider.get());
        return instance;
    }

    private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
        FavoritesFragment_MembersInjector.injectVideoRepository(instance, videoRepositoryProvider.get());
        FavoritesFragment_MembersInjector.injectPreferences(instance, prefsProvider.get());
        FavoritesFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
        SearchFragment_MembersInjector.injectVideoRepository(instance, videoRepositoryProvider.get());
        SearchFragment_MembersInjector.injectPreferences(instance, prefsProvider.get());
        SearchFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        return instance;
    }

    /**
     * Needs only preferences, so injecting it alone never triggers creation of Retrofit, its
     * inputs or the repository.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectPreferences(instance, prefsProvider.get());
        return instance;
    }

    /**
     * Pulls all four shared values, so injecting it first initializes all eight providers:
     * Retrofit with its three inputs, the repository, preferences with the application, and the
     * navigator.
     */
    private VideoListFragment injectVideoListFragment(VideoListFragment instance) {
        VideoListFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
        VideoListFragment_MembersInjector.injectVideoRepository(instance, videoRepositoryProvider.get());
        VideoListFragment_MembersInjector.injectPreferences(instance, prefsProvider.get());
        VideoListFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        return instance;
    }

    /**
     * Order is the reverse of LoginActivity's: preferences is written before Retrofit is built, so
     * it stays set even if Retrofit creation throws.
     */
    private TokenRegistrationService injectTokenRegistrationService(TokenRegistrationService instance) {
        TokenRegistrationServiceInjector.injectPreferences(instance, prefsProvider.get());
        TokenRegistrationServiceInjector.injectRetrofit(instance, retrofitProvider.get());
        return instance;
    }

    private KnoxActionBar injectKnoxActionBar(KnoxActionBar instance) {
        KnoxActionBarInjector.injectNavigator(instance, navigatorProvider.get());
        KnoxActionBarInjector.injectPreferences(instance, prefsProvider.get());
        return instance;
    }

    /**
     * Needs only the navigator, so it never touches preferences or the network providers.
     */
    private KnoxSideMenu injectKnoxSideMenu(KnoxSideMenu instance) {
        KnoxSideMenuInjector.injectNavigator(instance, navigatorProvider.get());
        return instance;
    }

    /**
     * Each override ignores the helper's return value; injection happens on the object passed in,
     * which the caller keeps using.
     */
    @Override
    public void inject(KnoxActionBar view) {
        injectKnoxActionBar(view);
    }

    @Override
    public void inject(KnoxSideMenu menu) {
        injectKnoxSideMenu(menu);
    }

    @Override
    public void inject(KnoxActivity activity) {
        injectKnoxActivity(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    @Override
    public void inject(VideoListFragment fragment) {
        injectVideoListFragment(fragment);
    }

    @Override
    public void inject(DetailsFragment fragment) {
        injectDetailsFragment(fragment);
    }

    @Override
    public void inject(ActionPlansFragment fragment) {
        injectActionPlansFragment(fragment);
    }

    @Override
    public void inject(ActionTasksFragment fragment) {
        injectActionTasksFragment(fragment);
    }

    @Override
    public void inject(CurriculumFragment fragment) {
        injectCurriculumFragment(fragment);
    }

    @Override
    public void inject(FavoritesFragment fragment) {
        injectFavoritesFragment(fragment);
    }

    @Override
    public void inject(SearchFragment fragment) {
        injectSearchFragment(fragment);
    }

    @Override
    public void inject(SettingsFragment fragment) {
        injectSettingsFragment(fragment);
    }

    @Override
    public void inject(TokenRegistrationService service) {
        injectTokenRegistrationService(service);
    }

    /**
     * Only applicationModule has a setter; build() creates default instances for the other three
     * modules when their fields are null.
     */
    public static final class Builder {

        private AppServicesModule appServicesModule;

        private ApplicationModule applicationModule;

        private NetworkModule networkModule;

        private UtilModule utilModule;

        private Builder() {
        }

        /**
         * Null is rejected here by checkNotNull; calling this again replaces the earlier module,
         * and returning this allows chaining.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Fails unless applicationModule was set, since no other module can supply the
         * application; the rest have no-argument constructors.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (appServicesModule == null) {
                this.appServicesModule = new AppServicesModule();
            }
            if (utilModule == null) {
                this.utilModule = new UtilModule();
            }
            // Each build() makes a new component with its own caches, so two components hand out
            // different AppPreferences and Retrofit objects.
            return new AppComponentImpl(applicationModule, networkModule, appServicesModule, utilModule);
        }
    }
}
