package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ListenableWorker;

import com.mellarel.painterspace.PainterSpace;
import com.mellarel.painterspace.app.launch.SplashActivity;
import com.mellarel.painterspace.app.settings.FeedbackFragment;
import com.mellarel.painterspace.ui.FeedbackActivity;
import com.mellarel.painterspace.data.db.PainterSpaceDatabase;
import com.mellarel.painterspace.data.worker.UpdateUserPreferencesWorker;
import com.mellarel.painterspace.data.worker.UpdateUserPreferencesWorkerFactoryImpl;

import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class DaggerAppComponent {
    /**
     * Returns a new, stateless factory on each call. The component itself is built by create.
     */
    public static AppComponent.Factory factory() {
        return new AppComponentFactory();
    }

    /**
     * The same as [factory]: the entry the application uses.
     */
    public static AppComponent.Factory builder() {
        return factory();
    }

    /**
     * Holds no state. Everything it produces lives in the AppComponentImpl it returns.
     */
    public static final class AppComponentFactory implements AppComponent.Factory {
        public AppComponentFactory() {}

        @Override
        public AppComponent create(PainterSpace space) {
            // This is the only check on the application argument, and it runs before any provider
            // field is assigned.
            NullChecks.checkNotNull(space);
            return new AppComponentImpl(space);
        }
    }

    /**
     * This is the application-wide component. The constructor assigns every provider field once,
     * in two phases. The subcomponent classes below keep a reference to this object and read its
     * fields at injection time, so injection only works after construction has finished.
     */
    public static final class AppComponentImpl implements AppComponent {
        /**
         * The provider fields are public and non-final so that subcomponents can read them.
         * Reassigning one after construction does not reach factories that were already given the
         * old value.
         */
        public InstanceProvider<UserPreferencesRepository> userPrefsRepoProvider;
        public InstanceProvider<ProfileDataSource> tokenRepoProvider;
        public InstanceProvider<RequestDispatcher> dispatcherProvider;
        public InstanceProvider<RefreshUserPreferences> refreshUserPreferencesProvider;
        public InstanceProvider<UpdateUserPreferencesWorker.WorkerFactory2> updateWorkerFactoryProvider;
        public InstanceProvider<Map<Class<? extends ListenableWorker>, InstanceProvider<WorkerAssistedFactory<? extends ListenableWorker>>>> workerFactoriesProvider;
        public InstanceProvider<AppWorkerFactory> appWorkerFactoryProvider;
        public InstanceProvider<RefreshUserPreferences> syncUserPreferencesProvider;
        public InstanceProvider<SplashRepository> loadUseCaseProvider;
        public InstanceProvider<ConfigRepository> configRepoProvider;
        public InstanceProvider<GlobalConfigUseCase> getConfigProvider;
        public InstanceProvider<InitTask> configUseCaseProvider;
        public InstanceProvider<SplashViewModel> splashViewModelProvider;
        public InstanceProvider<SplashActivitySubcomponent.Factory> splashBuilderProvider;
        public InstanceProvider<AccountService> feedbackRepositoryProvider;
        public InstanceProvider<SendContactFormUseCase> contactUseCaseProvider;
        public InstanceProvider<FeedbackViewModel> feedbackViewModelProvider;
        public InstanceProvider<FeedbackActivitySubcomponent.Factory> feedbackBuilderProvider;
        public InstanceProvider<LaunchPageRepository> messageRepositoryProvider;
        public InstanceProvider<PainterSpace> painterSpaceProvider;
        public InstanceProvider<Context> contextProvider;
        public InstanceProvider<SharedPreferences> sharedPreferencesProvider;
        public InstanceProvider<DeviceIdStore> deviceIdStoreProvider;
        public InstanceProvider<ArrayMap<String, String>> headersProvider;
        public InstanceProvider<OkHttpClient> okHttpClientProvider;
        public InstanceProvider<String> stringProvider;
        public InstanceProvider<Map<Class<? extends ViewModel>, InstanceProvider<ViewModel>>> viewModelProvidersProvider;
        public InstanceProvider<Retrofit> retrofitProvider;
        public InstanceProvider<ViewModelFactory> userStateProvider2;
        public InstanceProvider<DownloadApkUseCase> downloadApkProvider;
        /**
         * Java runs instance field initializers before the constructor body, so this field already
         * holds the component when initializeFirst creates the anonymous builder providers. Those
         * providers read it inside get(), each time a builder is asked for. Every builder they
         * return is therefore bound to this one component.
         */
        public final AppComponentImpl component = this;

        /**
         * Builds a new map on each call; nothing here caches it. The application and ten activity
         * subcomponents go through it via childFragmentInjector.
         */
        public final Map<Class<?>, InstanceProvider<ComponentInjector.Factory<?>>> map() {
            // One row per activity in the build.
            return SizedMapBuilder.<Class<?>, InstanceProvider<ComponentInjector.Factory<?>>>newMapBuilder(2)
                    .put(SplashActivity.class, splashBuilderProvider)
                    .put(FeedbackActivity.class, feedbackBuilderProvider).build();
        }

        /**
         * Each call builds a new activity map and a new injector. The empty second map means there
         * are no string-keyed factories.
         */
        public final DispatchingInjector<Object> childFragmentInjector() {
            return DispatchingInjectorFactory.newInstance(map(), Collections.emptyMap());
        }

        /**
         * The order of lines in this method matters. Each factory receives the value a field holds
         * at the moment of the call, not the field itself. A provider must therefore be assigned
         * before any line that passes it on. A field passed before its assignment goes in as null,
         * and nothing in this method checks for that. The builder providers at the top are the
         * exception: they capture only component, so they could sit anywhere.
         */
        public final void initializeFirst(PainterSpace space) {
            // Each get() returns a new builder bound to component, and the builder holds no other
            // state. These fields are assigned first only so that map() and the two
            // injectorFactories methods can find them.
            splashBuilderProvider = new InstanceProvider<SplashActivitySubcomponent.Factory>() {
                @Override
                public SplashActivitySubcomponent.Factory get() {
                    return new SplashActivitySubcomponentBuilder(component);
                }
            };
            feedbackBuilderProvider = new InstanceProvider<FeedbackActivitySubcomponent.Factory>() {
                @Override
                public FeedbackActivitySubcomponent.Factory get() {
                    return new FeedbackActivitySubcomponentBuilder(component);
                }
            };
            // This is the only provider built from the constructor argument. contextProvider, and
            // everything built on the context, comes from this value.
            painterSpaceProvider = ValueFactory.create(space);
            // The context and shared preferences sit under most of the repositories below, so they
            // must stay among the first assignments.
            contextProvider = CachedProviders.provider(ContextFactory.create(painterSpaceProvider));
            sharedPreferencesProvider = CachedProviders.provider(SharedPreferencesFactory.create(contextProvider));
            deviceIdStoreProvider = ReusableProviders.provider(DeviceIdStoreFactory.create(sharedPreferencesProvider));
            // The HeadersFactory is kept in a local so that one object is both stored as
            // headersProvider and passed directly to OkHttpClientFactory. Its inputs are the
            // context, shared preferences, the device id store and ChannelFactory.create().
            HeadersFactory headersFactory = HeadersFactory.create(contextProvider, sharedPreferencesProvider,
                    deviceIdStoreProvider, ChannelFactory.create());
            headersProvider = headersFactory;
            // Unlike its neighbours, this provider has no CachedProviders or ReusableProviders
            // wrapper. Its only consumer is retrofitProvider, which is wrapped.
            okHttpClientProvider = OkHttpClientFactory.create(contextProvider, headersFactory);
            // The base URL comes from BaseUrlFactory, which takes no inputs. retrofitProvider is
            // its only consumer.
            stringProvider = ReusableProviders.provider(BaseUrlFactory.create());
            // This field holds an ApiClient despite its name. It is built from the HTTP client and
            // the base URL, and nearly every repository below takes it.
            retrofitProvider = CachedProviders.provider(ApiClientFactory.create(okHttpClientProvider, stringProvider));
            // The user preferences repository takes appPreferencesProvider, which is why that
            // provider is assigned on the line above.
            userPrefsRepoProvider = ReusableProviders.provider(UserPreferencesRepositoryFactory.create(contextProvider,
                    retrofitProvider, sharedPreferencesProvider, UserPreferencesMapperFactory.create()));
            // The token repository needs deviceIdStoreProvider, and dispatcherProvider needs the
            // token repository, so these three assignments keep this order.
            tokenRepoProvider = ReusableProviders.provider(
                    TokenRepositoryFactory.create(contextProvider, retrofitProvider, TokenStoreFactory.create(sharedPreferencesProvider)));
            // The request dispatcher is built from tokenRepoProvider, so the token repository must
            // be assigned first. Most network use cases below take this dispatcher as their last
            // argument.
            dispatcherProvider = CachedProviders.provider(
                    RequestDispatcherFactory.create(IoDispatcherFactory.create(), (InstanceProvider) tokenRepoProvider));
            refreshUserPreferencesProvider = ReusableProviders.provider(RefreshUserPreferencesUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) userPrefsRepoProvider, dispatcherProvider));
            // The worker factory receives refreshUserPreferencesProvider, which must be assigned
            // on the line above.
            updateWorkerFactoryProvider = UpdateUserPreferencesWorkerFactoryImpl.create(contextProvider,
                    refreshUserPreferencesProvider);
            // The map has one entry, keyed by the worker class. AppWorkerFactory is built only
            // from this map, so a new worker type needs its own put here and a matching size.
            workerFactoriesProvider = ProviderMapFactory.builder(1)
                    .put(UpdateUserPreferencesWorker.class, updateWorkerFactoryProvider).build();
            // This provider is not wrapped. The application reaches it only through the lazy
            // wrapper set at injection.
            appWorkerFactoryProvider = AppWorkerFactoryFactory.create(workerFactoriesProvider);
            // The application, AuthViewModel, PointsViewModel, the exchange view models and
            // DeleteAccountUseCase all share this one provider.
            syncUserPreferencesProvider = ReusableProviders.provider(SyncUserPreferencesUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) userPrefsRepoProvider, dispatcherProvider));
            downloadApkProvider = ReusableProviders.provider(DownloadApkUseCaseFactory.create(IoDispatcherFactory.create(),
                    ApkLoaderFactory.create(contextProvider, retrofitProvider)));
            // The message repository feeds three use cases: getMessages and readMessages here, and
            // loadUseCaseProvider in initializeSecond.
            messageRepositoryProvider = ReusableProviders.provider(MessageRepositoryFactory.create(contextProvider,
                    retrofitProvider, sharedPreferencesProvider, MessageMapperFactory.create()));
        }

        /**
         * This phase continues initializeFirst and depends on it. Every repository, DAO and
         * dispatcher used below was assigned there. The method has to end with
         * viewModelProvidersProvider and then userStateProvider2, because the map needs every view
         * model provider above it and the factory needs the finished map.
         */
        public final void initializeSecond(PainterSpace space) {
            // The splash view model's loader reads messageRepositoryProvider, which comes from the
            // first phase.
            loadUseCaseProvider = ReusableProviders.provider(
                    LoadUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) messageRepositoryProvider));
            // configRepoProvider must come before getConfig, configUseCase and getPayConfig, all
            // of which read it.
            configRepoProvider = ReusableProviders.provider(
                    ConfigRepositoryFactory.create(contextProvider, retrofitProvider, sharedPreferencesProvider));
            getConfigProvider = ReusableProviders.provider(GetConfigUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) configRepoProvider, dispatcherProvider));
            configUseCaseProvider = ReusableProviders.provider(
                    ConfigUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) configRepoProvider));
            splashViewModelProvider = SplashViewModelFactory.create(loadUseCaseProvider, getConfigProvider,
                    configUseCaseProvider);
            feedbackRepositoryProvider = ReusableProviders.provider(
                    FeedbackRepositoryFactory.create(contextProvider, retrofitProvider));
            contactUseCaseProvider = ReusableProviders.provider(
                    ContactUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) feedbackRepositoryProvider));
            feedbackViewModelProvider = FeedbackViewModelFactory.create(contactUseCaseProvider);
            // One row per view model a screen in the build asks for.
            viewModelProvidersProvider = ProviderMapFactory.builder(2)
                    .put(SplashViewModel.class, splashViewModelProvider)
                    .put(FeedbackViewModel.class, feedbackViewModelProvider).build();
            // This is the single ViewModelFactory that every activity and fragment injector in
            // this file reads. It is built last because it takes the finished view model map. It
            // is wrapped in CachedProviders.provider, so all readers go through the same wrapper
            // object.
            userStateProvider2 = CachedProviders.provider(ViewModelFactoryFactory.create(viewModelProvidersProvider));
        }

        /**
         * This is the application's entry point, and it ignores the returned value.
         */
        @Override
        public void inject(PainterSpace space) {
            injectPainterSpace(space);
        }

        public final PainterSpace injectPainterSpace(PainterSpace space) {
            // The android injector is set first. childFragmentInjector builds a new map and a new
            // DispatchingInjector on this call.
            BaseApplicationInjector.injectAndroidInjector(space, childFragmentInjector());
            // SharedPreferences and the event logger, on the next lines, are resolved here during
            // injection, unlike the three provider-based members that follow.
            PainterSpaceInjector.injectSharedPreferences(space, sharedPreferencesProvider.get());
            PainterSpaceInjector.injectAppConfig(space, new AppSupportInfo());
            PainterSpaceInjector.injectDownloaderProvider(space, CachedProviders.lazy(downloadApkProvider));
            PainterSpaceInjector.injectMigrationProvider(space, syncUserPreferencesProvider);
            PainterSpaceInjector.injectWorkerFactoryProvider(space, appWorkerFactoryProvider);
            return space;
        }

        /**
         * Both phases run once, in this order, and each provider field is assigned exactly once
         * between them. initializeSecond reads fields that initializeFirst writes, such as
         * topicRepoProvider, drawingRepositoryProvider, pictureStoreProvider, userStoreProvider,
         * accountRepositoryProvider and dispatcherProvider. Swapping the two calls would pass null
         * to every one of those factories.
         */
        public AppComponentImpl(PainterSpace space) {
            initializeFirst(space);
            initializeSecond(space);
        }
    }




























    /**
     * Per-activity subcomponent for SplashActivity. It sets more members than most activities: the
     * view model factory, launch info saver, event logger and shared preferences.
     */
    public static final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
        public final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;

        @Override
        public void inject(SplashActivity activity) {
            injectSplashActivity(activity);
        }

        public final SplashActivity injectSplashActivity(SplashActivity activity) {
            // This uses the activity-only application map.
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            SplashActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            SplashActivityInjector.injectSharedPreferences(activity,
                    (SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());
            SplashActivityInjector.injectNavigator(activity, new Navigator());
            SplashActivityInjector.injectChannelInfo(activity, new AppSupportInfo());
            return activity;
        }

        public SplashActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SplashActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }

















































































































































    /**
     * Subcomponent for FeedbackActivity. It is one of the two activity subcomponents with a
     * fragment builder of its own.
     */
    public static final class FeedbackActivitySubcomponentImpl implements FeedbackActivitySubcomponent {
        public InstanceProvider<FeedbackFragmentSubcomponent.Factory> feedbackFragmentBuilderProvider;
        public final FeedbackActivitySubcomponentImpl feedbackActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;

        public final DispatchingInjector<Object> dispatchingInjector() {
            return DispatchingInjectorFactory.newInstance(injectorFactories(), Collections.emptyMap());
        }

        /**
         * The provider returns a new builder on each get(), bound to both the parent and this
         * subcomponent. injectorFactories reads the field, so initialize must run before any
         * injection.
         */
        public final void initialize(FeedbackActivity activity) {
            feedbackFragmentBuilderProvider = new InstanceProvider<FeedbackFragmentSubcomponent.Factory>() {
                @Override
                public FeedbackFragmentSubcomponent.Factory get() {
                    return new FeedbackFragmentSubcomponentBuilder(appComponentImpl, feedbackActivitySubcomponentImpl);
                }
            };
        }

        @Override
        public void inject(FeedbackActivity activity) {
            injectFeedbackActivity(activity);
        }

        public final FeedbackActivity injectFeedbackActivity(FeedbackActivity activity) {
            // This uses the subcomponent's own map, which adds FeedbackFragment. The activity
            // itself receives no view model factory; only its fragment does.
            BaseActivityInjector.injectAndroidInjector(activity, dispatchingInjector());
            return activity;
        }

        public final Map<Class<?>, InstanceProvider<ComponentInjector.Factory<?>>> injectorFactories() {
            // The activity rows of AppComponentImpl.map plus one FeedbackFragment row. That row
            // points to this subcomponent's own fragment builder.
            return SizedMapBuilder.<Class<?>, InstanceProvider<ComponentInjector.Factory<?>>>newMapBuilder(3)
                    .put(SplashActivity.class, appComponentImpl.splashBuilderProvider)
                    .put(FeedbackActivity.class, appComponentImpl.feedbackBuilderProvider)
                    .put(FeedbackFragment.class, feedbackFragmentBuilderProvider).build();
        }

        /**
         * The parent is assigned before initialize. Both steps finish before inject can read the
         * fragment builder field.
         */
        public FeedbackActivitySubcomponentImpl(AppComponentImpl appComponentImpl, FeedbackActivity activity) {
            this.appComponentImpl = appComponentImpl;
            initialize(activity);
        }
    }

    /**
     * Injects FeedbackFragment under FeedbackActivity. It keeps a reference to both enclosing
     * components.
     */
    public static final class FeedbackFragmentSubcomponentImpl implements FeedbackFragmentSubcomponent {
        public final FeedbackFragmentSubcomponentImpl feedbackFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final FeedbackActivitySubcomponentImpl feedbackActivitySubcomponentImpl;

        @Override
        public void inject(FeedbackFragment fragment) {
            injectFeedbackFragment(fragment);
        }

        public final FeedbackFragment injectFeedbackFragment(FeedbackFragment fragment) {
            FeedbackFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            FeedbackFragmentInjector.injectVersion(fragment, ApiConfig.Companion.getVERSION_NAME());
            return fragment;
        }

        public FeedbackFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                FeedbackActivitySubcomponentImpl feedbackActivitySubcomponentImpl, FeedbackFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.feedbackActivitySubcomponentImpl = feedbackActivitySubcomponentImpl;
        }
    }

    public static final class FeedbackFragmentSubcomponentBuilder implements FeedbackFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final FeedbackActivitySubcomponentImpl feedbackActivitySubcomponentImpl;

        @Override
        public FeedbackFragmentSubcomponent create(FeedbackFragment fragment) {
            // This builder is the only place where FeedbackFragment is null-checked on the
            // FeedbackActivity path.
            NullChecks.checkNotNull(fragment);
            return new FeedbackFragmentSubcomponentImpl(appComponentImpl, feedbackActivitySubcomponentImpl, fragment);
        }

        public FeedbackFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                FeedbackActivitySubcomponentImpl feedbackActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.feedbackActivitySubcomponentImpl = feedbackActivitySubcomponentImpl;
        }
    }

    public static final class FeedbackActivitySubcomponentBuilder implements FeedbackActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        @Override
        public FeedbackActivitySubcomponent create(FeedbackActivity activity) {
            NullChecks.checkNotNull(activity);
            return new FeedbackActivitySubcomponentImpl(appComponentImpl, activity);
        }

        public FeedbackActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Builder for the splash activity subcomponent.
     */
    public static final class SplashActivitySubcomponentBuilder implements SplashActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        @Override
        public SplashActivitySubcomponent create(SplashActivity activity) {
            NullChecks.checkNotNull(activity);
            return new SplashActivitySubcomponentImpl(appComponentImpl, activity);
        }

        public SplashActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }





























































































}
