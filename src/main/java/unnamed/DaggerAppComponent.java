/*
 * Builds the application's object graph and uses it to fill the fields of the application, its
 * activities, fragments and dialogs. AppComponentImpl constructs everything at once:
 * initializeFirst and then initializeSecond assign a provider to each public field in dependency
 * order, so a factory only ever receives fields set above it. The graph ends in one view model
 * factory built over a 28-row map of view model providers, which most screens receive. Activities
 * and fragments are reached through maps keyed by class whose values hand out a new builder on
 * each get. Each builder passes its target through NullChecks and returns a subcomponent that
 * reads shared providers straight from the app component's fields.
 */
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
import com.mellarel.painterspace.ui.MainActivity;
import com.mellarel.painterspace.app.list.MainFragment;
import com.mellarel.painterspace.app.list.CategoryFragment;
import com.mellarel.painterspace.app.list.Category2Fragment;
import com.mellarel.painterspace.app.list.creation.CreationFragment;
import com.mellarel.painterspace.app.list.creation.studio.StudioFragment;
import com.mellarel.painterspace.app.list.creation.topic.TopicDetailFragment;
import com.mellarel.painterspace.app.list.creation.topic.TopicFragment;
import com.mellarel.painterspace.app.list.creation.gallery.GalleryFragment;
import com.mellarel.painterspace.app.list.creation.gallery.upload.UploadFragment;
import com.mellarel.painterspace.app.settings.SettingsFragment;
import com.mellarel.painterspace.app.points.PointsFragment;
import com.mellarel.painterspace.app.parent.IdentityVerificationFragment;
import com.mellarel.painterspace.app.user.ProfileFragment;
import com.mellarel.painterspace.app.user.UserFragment;
import com.mellarel.painterspace.domain.usecases.account.UpdateAvatar;
import com.mellarel.painterspace.app.picture.PictureActivity;
import com.mellarel.painterspace.app.draw.DrawActivity;
import com.mellarel.painterspace.app.draw.palette.DrawPaletteActivity;
import com.mellarel.painterspace.app.list.pick.ImagePickActivity;
import com.mellarel.painterspace.app.picture.save.SaveActivity;
import com.mellarel.painterspace.app.third.AuthActivity;
import com.mellarel.painterspace.app.settings.VipActivity;
import com.mellarel.painterspace.app.third.MoneyActivity;
import com.mellarel.painterspace.app.avatar.AvatarActivity;
import com.mellarel.painterspace.app.avatar.AvatarListFragment;
import com.mellarel.painterspace.data.db.PainterSpaceDatabase;
import com.mellarel.painterspace.data.worker.UpdateUserPreferencesWorker;
import com.mellarel.painterspace.data.worker.UpdateUserPreferencesWorkerFactoryImpl;

import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The outer class holds no state of its own. factory and builder are its entry points, and every
 * other member is a nested static class that takes the app component, or a parent subcomponent,
 * through its constructor.
 */
public final class DaggerAppComponent {
    /**
     * Each call returns a new AppComponentFactory. No provider exists until create is called on
     * it, because the whole graph is built inside the AppComponentImpl constructor.
     */
    public static AppComponent.Factory factory() {
        return new AppComponentFactory();
    }

    /**
     * The same as [factory]: the entry the application uses.
     */
    public static AppComponent.Factory builder() {
        // Delegating keeps both entry points on one construction path, so any change to factory()
        // also reaches callers of builder().
        return factory();
    }

    /**
     * Stateless, so one instance can serve several create calls. Each call builds a separate
     * AppComponentImpl with its own set of provider objects, and two components made this way do
     * not share provider fields.
     */
    public static final class AppComponentFactory implements AppComponent.Factory {
        public AppComponentFactory() {}

        @Override
        public AppComponent create(PainterSpace space) {
            // The application object is the graph's only outside input. It is checked before
            // AppComponentImpl is constructed because initializeFirst wraps it as the root from
            // which the Context, and through it most repositories, are derived.
            NullChecks.checkNotNull(space);
            return new AppComponentImpl(space);
        }
    }

    /**
     * Root of the graph. Every field is a provider assigned once inside the constructor, and no
     * shown code reassigns one afterwards. The fields are public and mutable because the nested
     * subcomponents read them directly, for example appComponentImpl.userStateProvider2. A
     * subcomponent created before the constructor finished would therefore see null fields.
     */
    public static final class AppComponentImpl implements AppComponent {
        /**
         * Built from the context, Retrofit, shared preferences and a preferences mapper. It is
         * read by the refresh and sync use cases, by PointsViewModel and by UserViewModel, in some
         * places through raw casts.
         */
        public InstanceProvider<UserPreferencesRepository> userPrefsRepoProvider;
        /**
         * Filled by TokenRepositoryFactory over Retrofit and a token store on shared preferences.
         * RequestDispatcherFactory, AuthViewModelFactory and DeleteAccountUseCaseFactory take it
         * through raw casts, so its declared element type is not checked at those calls.
         */
        public InstanceProvider<ProfileDataSource> tokenRepoProvider;
        /**
         * A cached RequestDispatcher over the token repository. Many network-facing use cases and
         * several view models are handed this same provider object, so they all draw from one
         * source.
         */
        public InstanceProvider<RequestDispatcher> dispatcherProvider;
        public InstanceProvider<RefreshUserPreferences> refreshUserPreferencesProvider;
        /**
         * Built from the context and the refresh use case provider. It is the single value in
         * workerFactoriesProvider.
         */
        public InstanceProvider<UpdateUserPreferencesWorker.WorkerFactory2> updateWorkerFactoryProvider;
        /**
         * Maps each worker class to the provider of its assisted factory and is passed whole to
         * AppWorkerFactoryFactory. A new worker type needs its own put in initializeFirst, and the
         * size given to the map builder must grow with it.
         */
        public InstanceProvider<Map<Class<? extends ListenableWorker>, InstanceProvider<WorkerAssistedFactory<? extends ListenableWorker>>>> workerFactoriesProvider;
        /**
         * Given to the application in injectPainterSpace as its worker factory provider. It is
         * stored without a caching wrapper, unlike the Retrofit and database providers.
         */
        public InstanceProvider<AppWorkerFactory> appWorkerFactoryProvider;
        /**
         * Built from the same three inputs as refreshUserPreferencesProvider but through
         * SyncUserPreferencesUseCaseFactory. Both StudioPicturesUseCaseFactory and
         * injectPainterSpace, as the migration provider, use it.
         */
        public InstanceProvider<RefreshUserPreferences> syncUserPreferencesProvider;
        public InstanceProvider<SplashRepository> loadUseCaseProvider;
        public InstanceProvider<ConfigRepository> configRepoProvider;
        public InstanceProvider<GlobalConfigUseCase> getConfigProvider;
        public InstanceProvider<InitTask> configUseCaseProvider;
        /**
         * Built from three providers: the message-based load use case, the config use case from
         * GetConfigUseCaseFactory, and the one from ConfigUseCaseFactory. The splash view model
         * therefore depends on the message repository and the config repository only.
         */
        public InstanceProvider<SplashViewModel> splashViewModelProvider;
        /**
         * Its get returns a new SplashActivitySubcomponentBuilder bound to this component. It
         * appears in map() and is copied into the maps built by FeedbackActivity and MainActivity.
         */
        public InstanceProvider<SplashActivitySubcomponent.Factory> splashBuilderProvider;
        public InstanceProvider<AccountService> feedbackRepositoryProvider;
        public InstanceProvider<SendContactFormUseCase> contactUseCaseProvider;
        public InstanceProvider<FeedbackViewModel> feedbackViewModelProvider;
        public InstanceProvider<PictureViewModel> pictureViewModelProvider;
        public InstanceProvider<DrawViewModel> drawViewModelProvider;
        public InstanceProvider<DrawPaletteViewModel> drawPaletteViewModelProvider;
        public InstanceProvider<NetworkRepository> networkRepoProvider;
        public InstanceProvider<CreationViewModel> creationViewModelProvider;
        public InstanceProvider<StudioViewModel> studioViewModelProvider;
        public InstanceProvider<AccountRepository> userAccountRepositoryProvider;
        public InstanceProvider<IdentityVerificationViewModel> identityVerificationViewModelProvider;
        public InstanceProvider<ShareViewModel> shareViewModelProvider;
        public InstanceProvider<VipViewModel> vipViewModelProvider;
        public InstanceProvider<TreasureViewModel> treasureViewModelProvider;
        public InstanceProvider<AuthViewModel> authViewModelProvider;
        public InstanceProvider<SaveViewModel> saveViewModelProvider;
        public InstanceProvider<GalleryRepository> galleryRepositoryProvider;
        /**
         * Despite its declared type, it is filled by TopicRepositoryFactory. The topic view
         * models, the topic use cases and the upload dialog view model all read it.
         */
        public InstanceProvider<PaymentRepository> topicRepoProvider;
        public InstanceProvider<GalleryViewModel> galleryViewModelProvider;
        public InstanceProvider<AvatarGalleryViewModel> avatarGalleryViewModelProvider;
        public InstanceProvider<UploadViewModel> uploadViewModelProvider;
        /**
         * Combines the network, gallery and topic repositories with the request dispatcher. It is
         * keyed in the view model map under UploadDialogViewModel.
         */
        public InstanceProvider<UploadDialogViewModel> uploadDialogProvider;
        public InstanceProvider<ImagePickViewModel> imagePickViewModelProvider;
        public InstanceProvider<Category2ViewModel> category2ViewModelProvider;
        public InstanceProvider<PointsViewModel> pointsViewModelProvider;
        public InstanceProvider<UploadParamUseCase> getTaskRewardProvider;
        public InstanceProvider<UpdateNicknameUseCase> followUserProvider;
        public InstanceProvider<DeleteAccount> deleteAccountProvider;
        public InstanceProvider<UpdateAvatar> updateProfileProvider;
        public InstanceProvider<ProfileViewModel> profileViewModelProvider;
        public InstanceProvider<GetAllLocalPictures> getLocalPicturesProvider;
        public InstanceProvider<RedrawUseCase> redrawProvider;
        public InstanceProvider<DeleteUseCase> deleteLocalPictureProvider;
        public InstanceProvider<UserViewModel> userViewModelProvider;
        /**
         * Its get returns a FeedbackActivitySubcomponentBuilder. The subcomponent that builder
         * makes carries its own FeedbackFragment row.
         */
        public InstanceProvider<FeedbackActivitySubcomponent.Factory> feedbackBuilderProvider;
        /**
         * Not wrapped in a caching helper. The same provider object is passed to
         * CategoryConverterFactory and PictureRepositoryFactory.
         */
        public InstanceProvider<PictureMapper2> pictureMapperProvider;
        public InstanceProvider<CategoryConverter> categoryConverterTwoProvider;
        public InstanceProvider<HomePageInfoMapper> homeInfoMapperProvider;
        public InstanceProvider<PictureRepository> pictureRepoProvider;
        public InstanceProvider<HomeRepository> loadPicturesProvider;
        public InstanceProvider<GetPicturesUseCase> getPicturesProvider;
        /**
         * Uses the default dispatcher rather than the IO one. Most picture use cases read it:
         * observe, load by name, local pictures, save, delete, redraw and bitmap processing, along
         * with DeleteAccount and the save view model.
         */
        public InstanceProvider<PictureRepository2> pictureStoreProvider;
        public InstanceProvider<ItemUseCase> observePicturesProvider;
        public InstanceProvider<PaletteConverter> paintingMapperProvider;
        /**
         * Cached. Every DAO provider below is derived from it, and the avatar, points and
         * pictureApi providers take it directly, so all of them work against the database instance
         * this provider hands out.
         */
        public InstanceProvider<PainterSpaceDatabase> databaseProvider;
        public InstanceProvider<PaletteDao> paintingDaoProvider;
        public InstanceProvider<PaletteRepository> paintingRepositoryProvider;
        public InstanceProvider<AvatarCategoryMapper> avatarCategoryMapperProvider;
        public InstanceProvider<AvatarPresetMapper> avatarPresetMapperProvider;
        public InstanceProvider<AvatarDecorationCategoryMapper> avatarFrameMapperProvider;
        public InstanceProvider<AvatarRepo> avatarRepositoryProvider;
        public InstanceProvider<DailyBonusMapper> rewardMapperProvider;
        public InstanceProvider<PictureMapper> pointsHistoryMapperProvider;
        /**
         * Its get returns a MainActivitySubcomponentBuilder. That builder leads to the only
         * subcomponent that owns 22 fragment builders.
         */
        public InstanceProvider<MainActivitySubcomponent.Factory> mainBuilderProvider;
        public InstanceProvider<PointsAvatarFrameMapper> pointsTaskMapperProvider;
        public InstanceProvider<PointsRepo> pointsRepositoryProvider;
        public InstanceProvider<DailyBonusViewModel> dailyBonusViewModelProvider;
        public InstanceProvider<Indexer> pictureApiProvider;
        public InstanceProvider<DrawPaletteDao> drawingDaoProvider;
        public InstanceProvider<DrawBackgroundColorDao> draftDaoProvider;
        public InstanceProvider<DrawRepository> drawingRepositoryProvider;
        public InstanceProvider<TopicItemDao> topicDaoProvider;
        public InstanceProvider<TopicViewModel> topicInfoViewModelProvider;
        public InstanceProvider<GetTopic> getTopicDetailProvider;
        public InstanceProvider<LoadTopicUseCase> getTopicWorksProvider;
        public InstanceProvider<ClearTopicItemCacheUseCase> collectTopicProvider;
        public InstanceProvider<LikeTopicItem> likeTopicWorkProvider;
        public InstanceProvider<UnlikeTopicItem> unlikeTopicWorkProvider;
        public InstanceProvider<DeleteTopicItem> deleteTopicWorkProvider;
        public InstanceProvider<ShareRepository> getTopicWorkProvider;
        public InstanceProvider<TopicDetailViewModel> topicDetailViewModelProvider;
        /**
         * Built over five repositories: painting, avatar, points, pictureApi and drawing. The home
         * view model, the VIP view model and DeleteAccount each receive this same provider.
         */
        public InstanceProvider<FetchFillDb> logoutProvider;
        public InstanceProvider<LoadByNameUseCase> loadByNameProvider;
        public InstanceProvider<PageInfoSource> getMessagesProvider;
        public InstanceProvider<SaveLaunchPageInfoToLocal> readMessagesProvider;
        public InstanceProvider<UserDataMapper> userMapperProvider;
        public InstanceProvider<UserStore> userStoreProvider;
        public InstanceProvider<PaymentRepository2> accountRepositoryProvider;
        /**
         * Built over the user store, the account repository and the request dispatcher. It is
         * shared by the home, avatar, picture, draw palette, VIP and save view models.
         */
        public InstanceProvider<GetUser> getUserProvider2;
        public InstanceProvider<DataLoadUseCase> getCurrentUserProvider;
        public InstanceProvider<CommunityRepository> communityRepositoryProvider;
        public InstanceProvider<InitLocalUserUseCase> likePictureProvider;
        public InstanceProvider<InitialDataUseCase> pictureRepoTwoProvider;
        public InstanceProvider<MainViewModel> homeViewModelProvider;
        public InstanceProvider<PictureActivitySubcomponent.Factory> pictureBuilderProvider;
        public InstanceProvider<DrawActivitySubcomponent.Factory> drawBuilderProvider;
        public InstanceProvider<DrawPaletteActivitySubcomponent.Factory> drawPaletteBuilderProvider;
        public InstanceProvider<ImagePickActivitySubcomponent.Factory> imagePickBuilderProvider;
        public InstanceProvider<SaveActivitySubcomponent.Factory> saveBuilderProvider;
        public InstanceProvider<AuthActivitySubcomponent.Factory> authBuilderProvider;
        public InstanceProvider<VipActivitySubcomponent.Factory> vipBuilderProvider;
        public InstanceProvider<MoneyActivitySubcomponent.Factory> moneyBuilderProvider;
        public InstanceProvider<AvatarActivitySubcomponent.Factory> avatarBuilderProvider;
        /**
         * Built over the avatar repository. Its only reader is AvatarListViewModelFactory, whose
         * result is keyed under StateViewModel.
         */
        public InstanceProvider<AvatarCategoryStateFactory> getAvatarCategoriesProvider;
        public InstanceProvider<StateViewModel> avatarListViewModelProvider;
        public InstanceProvider<DetailUseCase> getAvatarsProvider;
        public InstanceProvider<PagingUseCase> getAvatarFramesProvider;
        public InstanceProvider<AvatarStore> setAvatarProvider;
        public InstanceProvider<AvatarViewModel> avatarViewModelProvider;
        /**
         * App-level rather than tied to one activity. map() and MainActivity's map both point to
         * this field, so ShareFragment can be injected under any activity whose injector uses
         * either map.
         */
        public InstanceProvider<ShareFragmentSubcomponent.Factory> shareFragmentBuilderProvider;
        /**
         * App-level, like shareFragmentBuilderProvider, and listed in the same two maps.
         */
        public InstanceProvider<UploadDialogFragmentSubcomponent.Factory> uploadDialogFragmentBuilderProvider;
        /**
         * A cached holder built from shared preferences. DrawPaletteActivity receives the holder
         * itself at injection, while DrawActivity receives a supplier that reads the holder's
         * current value at each call.
         */
        public InstanceProvider<UserStateHolder<UserState>> userStateHolderProvider;
        public InstanceProvider<LaunchPageRepository> messageRepositoryProvider;
        /**
         * Wraps the application instance given to the constructor. contextProvider is derived from
         * it, so it is the root of every provider that needs a Context.
         */
        public InstanceProvider<PainterSpace> painterSpaceProvider;
        public InstanceProvider<Context> contextProvider;
        public InstanceProvider<SharedPreferences> sharedPreferencesProvider;
        public InstanceProvider<DeviceIdStore> deviceIdStoreProvider;
        /**
         * Holds the same HeadersFactory object that OkHttpClientFactory receives, so this field
         * and the HTTP client share one headers provider.
         */
        public InstanceProvider<ArrayMap<String, String>> headersProvider;
        /**
         * Not wrapped. Its only reader in the shown code is ApiClientFactory, whose Retrofit
         * provider is cached.
         */
        public InstanceProvider<OkHttpClient> okHttpClientProvider;
        /**
         * Provides the string from BaseUrlFactory. ApiClientFactory combines it with the HTTP
         * client to build Retrofit.
         */
        public InstanceProvider<String> stringProvider;
        /**
         * Keyed by view model class. Each value is the provider assigned earlier in
         * initializeSecond or initializeFirst, some wrapped for reuse and some not. The map is
         * built after all 28 of them exist.
         */
        public InstanceProvider<Map<Class<? extends ViewModel>, InstanceProvider<ViewModel>>> viewModelProvidersProvider;
        public InstanceProvider<Retrofit> retrofitProvider;
        /**
         * Holds the cached ViewModelFactory built over viewModelProvidersProvider. Most
         * subcomponents cast its get() to ViewModelProvider.Factory, so a screen's view model can
         * be created only if its class is a key in that map.
         */
        public InstanceProvider<ViewModelFactory> userStateProvider2;
        /**
         * Handed to the application through CachedProviders.lazy in injectPainterSpace instead of
         * being resolved with get().
         */
        public InstanceProvider<DownloadApkUseCase> downloadApkProvider;
        /**
         * Alias of this, captured by the anonymous builder providers in initializeFirst so that
         * every builder they create is bound to this component.
         */
        public final AppComponentImpl component = this;

        /**
         * Rebuilt on every call from the current field values, so each caller gets its own map.
         * The 14 passed to newMapBuilder is the number of puts: twelve activities plus
         * ShareFragment and UploadDialogFragment.
         */
        public final Map<Class<?>, InstanceProvider<ComponentInjector.Factory<?>>> map() {
            // One row per activity in the build.
            return SizedMapBuilder.<Class<?>, InstanceProvider<ComponentInjector.Factory<?>>>newMapBuilder(14)
                    .put(MainActivity.class, mainBuilderProvider).put(PictureActivity.class, pictureBuilderProvider)
                    .put(DrawActivity.class, drawBuilderProvider).put(DrawPaletteActivity.class, drawPaletteBuilderProvider)
                    .put(ImagePickActivity.class, imagePickBuilderProvider).put(SaveActivity.class, saveBuilderProvider)
                    .put(SplashActivity.class, splashBuilderProvider).put(AuthActivity.class, authBuilderProvider)
                    .put(VipActivity.class, vipBuilderProvider).put(FeedbackActivity.class, feedbackBuilderProvider)
                    .put(MoneyActivity.class, moneyBuilderProvider)
                    .put(AvatarActivity.class, avatarBuilderProvider)
                    .put(ShareFragment.class, shareFragmentBuilderProvider)
                    .put(UploadDialogFragment.class, uploadDialogFragmentBuilderProvider).build();
        }

        /**
         * Each call wraps a fresh map() in a new DispatchingInjector. The application and ten
         * activity subcomponents use it; MainActivity and FeedbackActivity build wider maps. Under
         * the other activities, the only fragment rows offered are ShareFragment and
         * UploadDialogFragment.
         */
        public final DispatchingInjector<Object> childFragmentInjector() {
            return DispatchingInjectorFactory.newInstance(map(), Collections.emptyMap());
        }

        /**
         * Assigns the builder providers first, then network, storage, repositories, use cases, the
         * home view model and the user state holder. A factory receives the value a field holds at
         * the moment of the call, so a field must be assigned above any line that passes it;
         * otherwise the factory receives null. The builder providers can come first because they
         * read component only when get is called later.
         */
        public final void initializeFirst(PainterSpace space) {
            // Each get creates a new SplashActivitySubcomponentBuilder, so no builder object is
            // shared between two injections.
            splashBuilderProvider = new InstanceProvider<SplashActivitySubcomponent.Factory>() {
                @Override
                public SplashActivitySubcomponent.Factory get() {
                    return new SplashActivitySubcomponentBuilder(component);
                }
            };
            // The subcomponent this builder makes constructs its own FeedbackFragment builder in
            // its constructor.
            feedbackBuilderProvider = new InstanceProvider<FeedbackActivitySubcomponent.Factory>() {
                @Override
                public FeedbackActivitySubcomponent.Factory get() {
                    return new FeedbackActivitySubcomponentBuilder(component);
                }
            };
            // MainActivitySubcomponentImpl, reached through this builder, assigns its 22 fragment
            // builder providers in its own constructor, so they exist before MainActivity is
            // injected.
            mainBuilderProvider = new InstanceProvider<MainActivitySubcomponent.Factory>() {
                @Override
                public MainActivitySubcomponent.Factory get() {
                    return new MainActivitySubcomponentBuilder(component);
                }
            };
            // PictureActivity's subcomponent injects only the app-level fragment injector and the
            // view model factory.
            pictureBuilderProvider = new InstanceProvider<PictureActivitySubcomponent.Factory>() {
                @Override
                public PictureActivitySubcomponent.Factory get() {
                    return new PictureActivitySubcomponentBuilder(component);
                }
            };
            // DrawActivity's subcomponent reads userStateHolderProvider, which is assigned at the
            // end of this method. The read happens at injection time, after construction has
            // finished, so its position here is fine.
            drawBuilderProvider = new InstanceProvider<DrawActivitySubcomponent.Factory>() {
                @Override
                public DrawActivitySubcomponent.Factory get() {
                    return new DrawActivitySubcomponentBuilder(component);
                }
            };
            // DrawPaletteActivity's subcomponent also reads userStateHolderProvider, with get() at
            // injection time.
            drawPaletteBuilderProvider = new InstanceProvider<DrawPaletteActivitySubcomponent.Factory>() {
                @Override
                public DrawPaletteActivitySubcomponent.Factory get() {
                    return new DrawPaletteActivitySubcomponentBuilder(component);
                }
            };
            // The subcomponent behind this builder hands ImagePickActivity a new ImageExporterImpl
            // as its image picker.
            imagePickBuilderProvider = new InstanceProvider<ImagePickActivitySubcomponent.Factory>() {
                @Override
                public ImagePickActivitySubcomponent.Factory get() {
                    return new ImagePickActivitySubcomponentBuilder(component);
                }
            };
            // SaveActivity's subcomponent sets its share router and support info before the view
            // model factory.
            saveBuilderProvider = new InstanceProvider<SaveActivitySubcomponent.Factory>() {
                @Override
                public SaveActivitySubcomponent.Factory get() {
                    return new SaveActivitySubcomponentBuilder(component);
                }
            };
            // AuthActivity's subcomponent injects only the fragment injector and the view model
            // factory.
            authBuilderProvider = new InstanceProvider<AuthActivitySubcomponent.Factory>() {
                @Override
                public AuthActivitySubcomponent.Factory get() {
                    return new AuthActivitySubcomponentBuilder(component);
                }
            };
            // VipActivity's subcomponent adds a new LoginHelper as its login dialog.
            vipBuilderProvider = new InstanceProvider<VipActivitySubcomponent.Factory>() {
                @Override
                public VipActivitySubcomponent.Factory get() {
                    return new VipActivitySubcomponentBuilder(component);
                }
            };
            // MoneyActivity's subcomponent injects the same two values as AuthActivity's.
            moneyBuilderProvider = new InstanceProvider<MoneyActivitySubcomponent.Factory>() {
                @Override
                public MoneyActivitySubcomponent.Factory get() {
                    return new MoneyActivitySubcomponentBuilder(component);
                }
            };
            // AvatarActivity's subcomponent adds a new Navigator.
            avatarBuilderProvider = new InstanceProvider<AvatarActivitySubcomponent.Factory>() {
                @Override
                public AvatarActivitySubcomponent.Factory get() {
                    return new AvatarActivitySubcomponentBuilder(component);
                }
            };
            // Placed at app level so that map() and MainActivity's injectorFactories can share one
            // provider for ShareFragment.
            shareFragmentBuilderProvider = new InstanceProvider<ShareFragmentSubcomponent.Factory>() {
                @Override
                public ShareFragmentSubcomponent.Factory get() {
                    return new ShareFragmentSubcomponentBuilder(component);
                }
            };
            // Shared between the same two maps as shareFragmentBuilderProvider.
            uploadDialogFragmentBuilderProvider = new InstanceProvider<UploadDialogFragmentSubcomponent.Factory>() {
                @Override
                public UploadDialogFragmentSubcomponent.Factory get() {
                    return new UploadDialogFragmentSubcomponentBuilder(component);
                }
            };
            // The application object becomes a provider here. ContextFactory derives the Context
            // from it, and the cached contextProvider is then passed to most repositories below.
            painterSpaceProvider = ValueFactory.create(space);
            // Cached, so every factory that takes contextProvider draws the Context from one
            // wrapper.
            contextProvider = CachedProviders.provider(ContextFactory.create(painterSpaceProvider));
            // Cached and derived from the context. The device id store, headers, repositories,
            // stores and several view models all take this one provider.
            sharedPreferencesProvider = CachedProviders.provider(SharedPreferencesFactory.create(contextProvider));
            // Wrapped for reuse and built from shared preferences. Its only reader is
            // HeadersFactory.
            deviceIdStoreProvider = ReusableProviders.provider(DeviceIdStoreFactory.create(sharedPreferencesProvider));
            // Headers are built from the context, shared preferences, the device id store and a
            // ChannelFactory value. The local variable lets one object serve both as
            // headersProvider and as the HTTP client's input.
            HeadersFactory headersFactory = HeadersFactory.create(contextProvider, sharedPreferencesProvider,
                    deviceIdStoreProvider, ChannelFactory.create());
            headersProvider = headersFactory;
            // The HTTP client is given the HeadersFactory local itself, not the field. Since both
            // refer to the same object, the two stay in step.
            okHttpClientProvider = OkHttpClientFactory.create(contextProvider, headersFactory);
            // Wrapped for reuse. BaseUrlFactory.create takes no inputs, so the string does not
            // depend on anything in the graph.
            stringProvider = ReusableProviders.provider(BaseUrlFactory.create());
            // Retrofit is cached. Every repository that talks to the network receives this one
            // provider, so a change to the client or the base URL reaches all of them through
            // here.
            retrofitProvider = CachedProviders.provider(ApiClientFactory.create(okHttpClientProvider, stringProvider));
            // Built from the context, Retrofit, shared preferences and a new mapper factory. The
            // refresh and sync use cases below both depend on it.
            userPrefsRepoProvider = ReusableProviders.provider(UserPreferencesRepositoryFactory.create(contextProvider,
                    retrofitProvider, sharedPreferencesProvider, UserPreferencesMapperFactory.create()));
            // The token store is built over shared preferences inline and is not kept in a field,
            // so nothing else in the graph shares that store provider.
            tokenRepoProvider = ReusableProviders.provider(
                    TokenRepositoryFactory.create(contextProvider, retrofitProvider, TokenStoreFactory.create(sharedPreferencesProvider)));
            // The raw (InstanceProvider) cast drops the generic type, so the compiler does not
            // check that the provider matches the parameter. Casts like this appear throughout,
            // and a swapped argument of the same erased type still compiles; the parameter order
            // of each create must be matched by hand.
            dispatcherProvider = CachedProviders.provider(
                    RequestDispatcherFactory.create(IoDispatcherFactory.create(), (InstanceProvider) tokenRepoProvider));
            // Built over the IO dispatcher, the user preferences repository and the request
            // dispatcher. It feeds the worker factory, PointsViewModel and DailyBonusViewModel.
            refreshUserPreferencesProvider = ReusableProviders.provider(RefreshUserPreferencesUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) userPrefsRepoProvider, dispatcherProvider));
            // The worker factory receives the refresh use case provider, not a resolved instance.
            updateWorkerFactoryProvider = UpdateUserPreferencesWorkerFactoryImpl.create(contextProvider,
                    refreshUserPreferencesProvider);
            // A one-row map whose size 1 matches its single put. This map must be built after
            // updateWorkerFactoryProvider is assigned, because the put reads the field's current
            // value.
            workerFactoriesProvider = ProviderMapFactory.builder(1)
                    .put(UpdateUserPreferencesWorker.class, updateWorkerFactoryProvider).build();
            // Not wrapped. The application receives this provider in injectPainterSpace.
            appWorkerFactoryProvider = AppWorkerFactoryFactory.create(workerFactoriesProvider);
            // Same inputs as the refresh use case above, built by a different factory. The
            // application and pictureRepoTwoProvider both take it.
            syncUserPreferencesProvider = ReusableProviders.provider(SyncUserPreferencesUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) userPrefsRepoProvider, dispatcherProvider));
            // The APK loader is built inline over the context and Retrofit and is not stored, so
            // the download use case is its only holder.
            downloadApkProvider = ReusableProviders.provider(DownloadApkUseCaseFactory.create(IoDispatcherFactory.create(),
                    ApkLoaderFactory.create(contextProvider, retrofitProvider)));
            // Wrapped for reuse. The messages use cases below and splash's loading use case in
            // initializeSecond read it.
            messageRepositoryProvider = ReusableProviders.provider(MessageRepositoryFactory.create(contextProvider,
                    retrofitProvider, sharedPreferencesProvider, MessageMapperFactory.create()));
            // This mapper is not wrapped. It is shared by categoryConverterTwoProvider and
            // pictureRepoProvider.
            pictureMapperProvider = PictureMapperFactory.create();
            // The category converter receives the same picture mapper provider that
            // PictureRepositoryFactory receives below.
            categoryConverterTwoProvider = CategoryConverterFactory.create(pictureMapperProvider);
            // Combines a banner mapper with the category converter, so
            // categoryConverterTwoProvider must already be assigned.
            HomeInfoMapperFactory homeInfoMapperFactory = HomeInfoMapperFactory.create(BannerMapperFactory.create(),
                    categoryConverterTwoProvider);
            // Stores the same object that PictureRepositoryFactory receives next, so the field and
            // the repository share one mapper provider.
            homeInfoMapperProvider = homeInfoMapperFactory;
            // Built from the context, Retrofit, the home info mapper and the picture mapper. The
            // home use cases below and HomeViewModelFactory read it.
            pictureRepoProvider = ReusableProviders.provider(PictureRepositoryFactory.create(contextProvider,
                    retrofitProvider, homeInfoMapperFactory, pictureMapperProvider));
            // Wrapped for reuse, unlike getPicturesProvider next, which is stored as the bare
            // factory.
            loadPicturesProvider = ReusableProviders.provider(LoadPicturesUseCaseFactory
                    .create((InstanceProvider) pictureRepoProvider));
            getPicturesProvider = GetPicturesUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) pictureRepoProvider);
            // Built from the default dispatcher, the context and Retrofit; no mapper is passed.
            pictureStoreProvider = ReusableProviders.provider(
                    PictureStoreFactory.create(DefaultDispatcherFactory.create(), contextProvider, retrofitProvider));
            // Built over the picture store on the IO dispatcher. HomeViewModelFactory is its only
            // reader.
            observePicturesProvider = ReusableProviders.provider(ObservePicturesUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            // Not wrapped. Its only reader is PaintingRepositoryFactory.
            paintingMapperProvider = PaintingMapperFactory.create();
            // Cached and built from the context. The DAO providers below take this provider rather
            // than the context.
            databaseProvider = CachedProviders.provider(DatabaseFactory.create(contextProvider));
            // Cached, like the other DAO providers, which are each derived from the same database
            // provider.
            paintingDaoProvider = CachedProviders.provider(PaintingDaoFactory.create(databaseProvider));
            // Combines the context, Retrofit, shared preferences, the painting mapper and the
            // painting DAO. The logout use case and the picture, draw and palette use cases read
            // it.
            paintingRepositoryProvider = ReusableProviders.provider(PaintingRepositoryFactory.create(contextProvider,
                    retrofitProvider, sharedPreferencesProvider, paintingMapperProvider, paintingDaoProvider));
            avatarCategoryMapperProvider = ReusableProviders.provider(AvatarCategoryMapperFactory.create());
            avatarPresetMapperProvider = ReusableProviders.provider(AvatarPresetMapperFactory.create());
            avatarFrameMapperProvider = ReusableProviders.provider(AvatarFrameMapperFactory.create());
            // Takes eight inputs, including a paging config and three mappers that must be
            // assigned above. The four avatar use cases in initializeSecond all read this one
            // repository.
            avatarRepositoryProvider = ReusableProviders.provider(AvatarRepositoryFactory.create(contextProvider,
                    PagingConfigFactory.create(), databaseProvider, sharedPreferencesProvider, retrofitProvider,
                    avatarCategoryMapperProvider, avatarPresetMapperProvider, avatarFrameMapperProvider));
            rewardMapperProvider = ReusableProviders.provider(RewardMapperFactory.create());
            pointsHistoryMapperProvider = ReusableProviders.provider(PointsHistoryMapperFactory.create());
            pointsTaskMapperProvider = ReusableProviders.provider(PointsTaskMapperFactory.create());
            // Built from Retrofit, the database, shared preferences and three mappers. The logout
            // use case and the points and daily bonus view models read it.
            pointsRepositoryProvider = ReusableProviders.provider(PointsRepositoryFactory.create(retrofitProvider,
                    databaseProvider, sharedPreferencesProvider, rewardMapperProvider, pointsHistoryMapperProvider,
                    pointsTaskMapperProvider));
            // Wrapped for reuse and built straight from the database. Its only reader is the
            // logout use case.
            pictureApiProvider = ReusableProviders.provider(PictureApiFactory.create(databaseProvider));
            drawingDaoProvider = CachedProviders.provider(DrawingDaoFactory.create(databaseProvider));
            draftDaoProvider = CachedProviders.provider(DraftDaoFactory.create(databaseProvider));
            // Combines two DAOs with two mappers created inline, plus the context, Retrofit and
            // shared preferences. The drawing, studio, palette, save and delete-account paths all
            // read it.
            drawingRepositoryProvider = ReusableProviders.provider(DrawingRepositoryFactory.create(contextProvider,
                    retrofitProvider, drawingDaoProvider, DrawingMapperFactory.create(), draftDaoProvider,
                    DraftMapperFactory.create(), sharedPreferencesProvider));
            // Logout fans out to five repositories that must all be assigned above. The home view
            // model, the VIP view model and DeleteAccount each receive this same provider.
            logoutProvider = ReusableProviders.provider(LogoutUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) paintingRepositoryProvider, (InstanceProvider) avatarRepositoryProvider,
                    (InstanceProvider) pointsRepositoryProvider, (InstanceProvider) pictureApiProvider,
                    (InstanceProvider) drawingRepositoryProvider));
            // Reads the picture store. pictureViewModelProvider in initializeSecond also reads it.
            loadByNameProvider = ReusableProviders.provider(
                    LoadByNameUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            // Both messages use cases read the same message repository provider.
            getMessagesProvider = ReusableProviders.provider(GetMessagesUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) messageRepositoryProvider));
            readMessagesProvider = ReusableProviders.provider(ReadMessagesUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) messageRepositoryProvider));
            userMapperProvider = ReusableProviders.provider(UserMapperFactory.create());
            // Cached and built from shared preferences and the user mapper. The user info, current
            // user, like, VIP, auth, follow, delete and profile-update paths all take it.
            userStoreProvider = CachedProviders.provider(UserStoreFactory.create(sharedPreferencesProvider, userMapperProvider));
            // Built from the context, shared preferences, Retrofit and two mappers created inline.
            // The user info use case and the VIP and treasure view models read it.
            accountRepositoryProvider = ReusableProviders.provider(AccountRepositoryFactory.create(contextProvider,
                    sharedPreferencesProvider, retrofitProvider, PaymentMapperFactory.create(), ProductMapperFactory.create()));
            // Combines the user store, the account repository and the request dispatcher. Several
            // view models in initializeSecond reuse this provider.
            getUserProvider2 = ReusableProviders.provider(GetUserInfoUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) userStoreProvider, (InstanceProvider) accountRepositoryProvider, dispatcherProvider));
            // Reads only the user store, unlike getUserProvider2, which also goes to the account
            // repository.
            getCurrentUserProvider = ReusableProviders.provider(GetCurrentUserUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) userStoreProvider));
            // Built from the context, Retrofit and shared preferences. Its only reader is the
            // like-picture use case.
            communityRepositoryProvider = ReusableProviders.provider(
                    CommunityRepositoryFactory.create(contextProvider, retrofitProvider, sharedPreferencesProvider));
            // Combines the community repository, the user store and the request dispatcher.
            likePictureProvider = ReusableProviders.provider(LikePictureUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) communityRepositoryProvider, (InstanceProvider) userStoreProvider, dispatcherProvider));
            // Built only from the sync use case provider assigned above.
            pictureRepoTwoProvider = ReusableProviders.provider(StudioPicturesUseCaseFactory.create(syncUserPreferencesProvider));
            // The arguments follow HomeViewModelFactory.create's parameter order, with
            // pictureRepoProvider appearing in two positions. All thirteen providers must already
            // exist, which is why this assignment comes after them.
            homeViewModelProvider = HomeViewModelFactory.create(loadPicturesProvider, getPicturesProvider, pictureRepoProvider,
                    pictureRepoProvider, observePicturesProvider, logoutProvider, loadByNameProvider,
                    getMessagesProvider, readMessagesProvider, getUserProvider2, getCurrentUserProvider,
                    likePictureProvider, pictureRepoTwoProvider);
            // Assigned last. Its only readers are the Draw and DrawPalette subcomponents, and they
            // call get at injection time.
            userStateHolderProvider = CachedProviders.provider(UserStateHolderFactory.create(sharedPreferencesProvider));
        }

        /**
         * Must run after initializeFirst. It passes fields set there, such as the message, avatar,
         * painting, picture store, drawing, user store and token providers, getUserProvider2 and
         * logoutProvider, to its own factories. It builds the remaining view models and ends with
         * the view model map and the factory over it.
         */
        public final void initializeSecond(PainterSpace space) {
            // Splash's loading use case reads the message repository built in initializeFirst.
            loadUseCaseProvider = ReusableProviders.provider(
                    LoadUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) messageRepositoryProvider));
            // Built from the context, Retrofit and shared preferences. The two config use cases
            // and the VIP and treasure view models read it.
            configRepoProvider = ReusableProviders.provider(
                    ConfigRepositoryFactory.create(contextProvider, retrofitProvider, sharedPreferencesProvider));
            // Adds the request dispatcher, unlike the config use case built right after it.
            getConfigProvider = ReusableProviders.provider(GetConfigUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) configRepoProvider, dispatcherProvider));
            configUseCaseProvider = ReusableProviders.provider(
                    ConfigUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) configRepoProvider));
            // Needs the three use cases assigned just above it.
            splashViewModelProvider = SplashViewModelFactory.create(loadUseCaseProvider, getConfigProvider,
                    configUseCaseProvider);
            // The chain ends here: the feedback repository feeds the contact use case, which feeds
            // the feedback view model.
            feedbackRepositoryProvider = ReusableProviders.provider(
                    FeedbackRepositoryFactory.create(contextProvider, retrofitProvider));
            contactUseCaseProvider = ReusableProviders.provider(
                    ContactUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) feedbackRepositoryProvider));
            feedbackViewModelProvider = FeedbackViewModelFactory.create(contactUseCaseProvider);
            // The four avatar use cases, this one and the three below, each read the same avatar
            // repository provider.
            getAvatarCategoriesProvider = ReusableProviders.provider(
                    GetAvatarCategoriesUseCaseFactory.create((InstanceProvider) avatarRepositoryProvider));
            // Keyed under StateViewModel in the view model map.
            avatarListViewModelProvider = AvatarListViewModelFactory.create(getAvatarCategoriesProvider);
            getAvatarsProvider = ReusableProviders.provider(
                    GetAvatarsUseCaseFactory.create((InstanceProvider) avatarRepositoryProvider));
            getAvatarFramesProvider = ReusableProviders.provider(
                    GetAvatarFramesUseCaseFactory.create((InstanceProvider) avatarRepositoryProvider));
            setAvatarProvider = ReusableProviders.provider(
                    SetAvatarUseCaseFactory.create((InstanceProvider) avatarRepositoryProvider));
            // Combines getUserProvider2 from initializeFirst with the three avatar use cases above
            // it.
            avatarViewModelProvider = AvatarViewModelFactory.create(getUserProvider2, getAvatarsProvider,
                    getAvatarFramesProvider, setAvatarProvider);
            // PictureViewModel takes loadByNameProvider and getUserProvider2 from initializeFirst,
            // plus the use cases on the palettes and the picture store.
            pictureViewModelProvider = PictureViewModelFactory.create(
                    GetPaintingsUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) paintingRepositoryProvider),
                    ItemInfoUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) paintingRepositoryProvider),
                    SavePaintingUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) paintingRepositoryProvider),
                    loadByNameProvider,
                    GetLocalPicturesUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider),
                    SaveLocalPictureUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider),
                    DeleteLocalPictureUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider),
                    getUserProvider2);
            // Besides the drawing repository, the draw view model gets a save-drawing use case and
            // a palette slots use case, both built inline and not kept in fields.
            drawViewModelProvider = DrawViewModelFactory.create((InstanceProvider) drawingRepositoryProvider,
                    SaveDrawingUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) drawingRepositoryProvider),
                    PaletteSlotsFactory.create(IoDispatcherFactory.create(), (InstanceProvider) paintingRepositoryProvider));
            // PaletteSlotsFactory.create is called again here, so this view model gets its own
            // factory object rather than the one given to DrawViewModel.
            drawPaletteViewModelProvider = DrawPaletteViewModelFactory.create(
                    PaletteSlotsFactory.create(IoDispatcherFactory.create(), (InstanceProvider) paintingRepositoryProvider),
                    SavePaletteSlotsFactory.create(IoDispatcherFactory.create(), (InstanceProvider) paintingRepositoryProvider),
                    (InstanceProvider) drawingRepositoryProvider, (InstanceProvider) getUserProvider2);
            // Not wrapped. The creation view model, the task reward use case and the upload dialog
            // view model read it.
            networkRepoProvider = NetworkRepositoryFactory.create(contextProvider, retrofitProvider,
                    CreationTypeMapperFactory.create(), UploadParamMapperFactory.create());
            // Receives networkRepoProvider with its full generic type, so no raw cast is needed.
            creationViewModelProvider = CreationViewModelFactory.create(IoDispatcherFactory.create(), networkRepoProvider);
            // The studio's delete and its refresh of the draw tables (the two use cases the studio
            // took besides the drawing repository) are made from that repository by its factory.
            studioViewModelProvider = StudioViewModelFactory.create((InstanceProvider) drawingRepositoryProvider);
            // Cached like the other DAOs and derived from the same database provider.
            topicDaoProvider = CachedProviders.provider(TopicDaoFactory.create(databaseProvider));
            // Built from the context, Retrofit, the topic DAO and three mappers created inline.
            // All topic use cases and both topic view models read it.
            topicRepoProvider = ReusableProviders.provider(TopicRepositoryFactory.create(contextProvider, retrofitProvider,
                    topicDaoProvider, TopicMapperFactory.create(), TopicDetailMapperFactory.create(),
                    TopicWorkMapperFactory.create()));
            // The topic list view model reads the repository directly instead of going through a
            // use case.
            topicInfoViewModelProvider = TopicInfoViewModelFactory.create((InstanceProvider) topicRepoProvider);
            getTopicDetailProvider = ReusableProviders.provider(GetTopicDetailUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) topicRepoProvider));
            // Stored as the bare factory, unlike the other topic use cases, which are wrapped for
            // reuse.
            getTopicWorksProvider = GetTopicWorksUseCaseFactory.create((InstanceProvider) topicRepoProvider);
            collectTopicProvider = ReusableProviders.provider(
                    CollectTopicUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) topicRepoProvider));
            // The like, unlike and delete use cases add the request dispatcher to the topic
            // repository.
            likeTopicWorkProvider = ReusableProviders.provider(LikeTopicWorkUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) topicRepoProvider, dispatcherProvider));
            unlikeTopicWorkProvider = ReusableProviders.provider(UnlikeTopicWorkUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) topicRepoProvider, dispatcherProvider));
            deleteTopicWorkProvider = ReusableProviders.provider(DeleteTopicWorkUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) topicRepoProvider, dispatcherProvider));
            getTopicWorkProvider = ReusableProviders.provider(
                    GetTopicWorkUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) topicRepoProvider));
            // Takes seven use cases, all built over topicRepoProvider, in the order
            // TopicDetailViewModelFactory.create declares.
            topicDetailViewModelProvider = TopicDetailViewModelFactory.create(getTopicDetailProvider,
                    getTopicWorksProvider, collectTopicProvider, likeTopicWorkProvider, unlikeTopicWorkProvider,
                    deleteTopicWorkProvider, getTopicWorkProvider);
            // The verification, follow and delete-account paths read this repository.
            userAccountRepositoryProvider = ReusableProviders.provider(
                    UserAccountRepositoryFactory.create(contextProvider, retrofitProvider));
            // The verification view model's two use cases are built inline and not stored in
            // fields.
            identityVerificationViewModelProvider = IdentityVerificationViewModelFactory.create(
                    GetVerificationStatusUseCaseFactory.create(IoDispatcherFactory.create(), userAccountRepositoryProvider),
                    SubmitVerificationUseCaseFactory.create(IoDispatcherFactory.create(), userAccountRepositoryProvider));
            // Bitmap processing runs on the default dispatcher over the picture store.
            shareViewModelProvider = ShareViewModelFactory.create(
                    ProcessBitmapUseCaseFactory.create(DefaultDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            // Takes seven inputs, including logoutProvider from initializeFirst and the config
            // repository assigned earlier in this method.
            vipViewModelProvider = VipViewModelFactory.create(IoDispatcherFactory.create(), getUserProvider2,
                    (InstanceProvider) accountRepositoryProvider, logoutProvider, (InstanceProvider) userStoreProvider,
                    (InstanceProvider) configRepoProvider, dispatcherProvider);
            // Uses the same account repository, config repository and request dispatcher as the
            // VIP view model, without the user-related inputs.
            treasureViewModelProvider = TreasureViewModelFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) accountRepositoryProvider, (InstanceProvider) configRepoProvider, dispatcherProvider);
            // The auth view model is built straight from the context, Retrofit, preferences, the
            // user store and the token repository, with no use case in between.
            authViewModelProvider = AuthViewModelFactory.create(IoDispatcherFactory.create(), contextProvider, retrofitProvider,
                    sharedPreferencesProvider, (InstanceProvider) userStoreProvider, (InstanceProvider) tokenRepoProvider);
            // Combines the picture store, the drawing repository and getUserProvider2.
            saveViewModelProvider = SaveViewModelFactory.create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider,
                    (InstanceProvider) drawingRepositoryProvider, getUserProvider2);
            // Not wrapped. The avatar gallery, upload and upload dialog view models read it.
            galleryRepositoryProvider = GalleryRepositoryFactory.create(contextProvider, retrofitProvider);
            // GalleryViewModelFactory.create takes no inputs.
            galleryViewModelProvider = GalleryViewModelFactory.create();
            avatarGalleryViewModelProvider = AvatarGalleryViewModelFactory.create(galleryRepositoryProvider);
            uploadViewModelProvider = UploadViewModelFactory.create(IoDispatcherFactory.create(), galleryRepositoryProvider,
                    dispatcherProvider);
            // Needs networkRepoProvider, galleryRepositoryProvider and topicRepoProvider, all
            // assigned above it.
            uploadDialogProvider = UploadDialogViewModelFactory.create(IoDispatcherFactory.create(), networkRepoProvider,
                    galleryRepositoryProvider, topicRepoProvider, dispatcherProvider);
            // Reads only the IO dispatcher and the context.
            imagePickViewModelProvider = ImagePickViewModelFactory.create(IoDispatcherFactory.create(), contextProvider);
            // Reads Retrofit and shared preferences directly, without a repository.
            category2ViewModelProvider = Category2ViewModelFactory.create(retrofitProvider, sharedPreferencesProvider);
            // Both points view models, this one and the daily bonus one below, share the points
            // repository and the refresh use case from initializeFirst.
            pointsViewModelProvider = PointsViewModelFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) userPrefsRepoProvider, (InstanceProvider) pointsRepositoryProvider,
                    refreshUserPreferencesProvider);
            dailyBonusViewModelProvider = DailyBonusViewModelFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) pointsRepositoryProvider, sharedPreferencesProvider, refreshUserPreferencesProvider);
            // Reads the network repository with the request dispatcher. ProfileViewModel is its
            // only reader.
            getTaskRewardProvider = ReusableProviders.provider(GetTaskRewardUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) networkRepoProvider, dispatcherProvider));
            // Combines the user account repository, the user store and the request dispatcher.
            followUserProvider = ReusableProviders.provider(FollowUserUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) userAccountRepositoryProvider, (InstanceProvider) userStoreProvider, dispatcherProvider));
            // Takes eight dependencies, including logoutProvider from
            // initializeFirst. Several of them are raw casts with the same erased type, so check
            // the argument order against DeleteAccountUseCaseFactory.create.
            deleteAccountProvider = ReusableProviders.provider(DeleteAccountUseCaseFactory.create(
                    IoDispatcherFactory.create(), (InstanceProvider) userAccountRepositoryProvider,
                    (InstanceProvider) userStoreProvider, (InstanceProvider) tokenRepoProvider, dispatcherProvider,
                    (InstanceProvider) drawingRepositoryProvider, (InstanceProvider) pictureStoreProvider,
                    logoutProvider));
            // Reads the user store and the request dispatcher.
            updateProfileProvider = ReusableProviders.provider(UpdateProfileUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) userStoreProvider, dispatcherProvider));
            // Needs the four use cases assigned just above it.
            profileViewModelProvider = ProfileViewModelFactory.create(followUserProvider, deleteAccountProvider,
                    getTaskRewardProvider, updateProfileProvider);
            // The three use cases for UserViewModel, this one and the two below, each read the
            // picture store.
            getLocalPicturesProvider = ReusableProviders.provider(
                    GetAllLocalPicturesFactory.create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            redrawProvider = ReusableProviders.provider(
                    RedrawUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            deleteLocalPictureProvider = ReusableProviders.provider(
                    DeleteUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            // Combines the user preferences repository with the three picture-store use cases
            // above it.
            userViewModelProvider = UserViewModelFactory.create((InstanceProvider) userPrefsRepoProvider,
                    getLocalPicturesProvider, redrawProvider, deleteLocalPictureProvider);
            // One row per view model a screen in the build asks for.
            viewModelProvidersProvider = ProviderMapFactory.builder(28)
                    .put(MainViewModel.class, homeViewModelProvider)
                    .put(StateViewModel.class, avatarListViewModelProvider)
                    .put(AvatarViewModel.class, avatarViewModelProvider)
                    .put(TopicViewModel.class, topicInfoViewModelProvider)
                    .put(TopicDetailViewModel.class, topicDetailViewModelProvider)
                    .put(SplashViewModel.class, splashViewModelProvider)
                    .put(ProfileViewModel.class, profileViewModelProvider)
                    .put(UserViewModel.class, userViewModelProvider)
                    .put(PictureViewModel.class, pictureViewModelProvider).put(DrawViewModel.class, drawViewModelProvider)
                    .put(DrawPaletteViewModel.class, drawPaletteViewModelProvider)
                    .put(CreationViewModel.class, creationViewModelProvider)
                    .put(StudioViewModel.class, studioViewModelProvider)
                    .put(IdentityVerificationViewModel.class, identityVerificationViewModelProvider)
                    .put(ShareViewModel.class, shareViewModelProvider).put(VipViewModel.class, vipViewModelProvider)
                    .put(TreasureViewModel.class, treasureViewModelProvider)
                    .put(AuthViewModel.class, authViewModelProvider).put(SaveViewModel.class, saveViewModelProvider)
                    .put(GalleryViewModel.class, galleryViewModelProvider)
                    .put(AvatarGalleryViewModel.class, avatarGalleryViewModelProvider)
                    .put(UploadViewModel.class, uploadViewModelProvider)
                    .put(UploadDialogViewModel.class, uploadDialogProvider)
                    .put(ImagePickViewModel.class, imagePickViewModelProvider)
                    .put(Category2ViewModel.class, category2ViewModelProvider)
                    .put(PointsViewModel.class, pointsViewModelProvider)
                    .put(DailyBonusViewModel.class, dailyBonusViewModelProvider)
                    .put(FeedbackViewModel.class, feedbackViewModelProvider).build();
            // Cached and built over the 28-row map. It must stay the last assignment, because the
            // map reads each view model field's value when it is built, and the factory needs the
            // finished map.
            userStateProvider2 = CachedProviders.provider(ViewModelFactoryFactory.create(viewModelProvidersProvider));
        }

        /**
         * The entry the application calls; it returns nothing, while injectPainterSpace returns
         * the same object for chained use.
         */
        @Override
        public void inject(PainterSpace space) {
            injectPainterSpace(space);
        }

        /**
         * Sets six members in a fixed order. The android injector comes from a fresh
         * childFragmentInjector, and a new AppSupportInfo is created for each call. The
         * downloader, migration and worker factory are passed as providers rather than resolved
         * instances.
         */
        public final PainterSpace injectPainterSpace(PainterSpace space) {
            BaseApplicationInjector.injectAndroidInjector(space, childFragmentInjector());
            // Shared preferences are the only value resolved with get() here, so that instance
            // exists as soon as injection returns.
            PainterSpaceInjector.injectSharedPreferences(space, sharedPreferencesProvider.get());
            PainterSpaceInjector.injectAppConfig(space, new AppSupportInfo());
            // CachedProviders.lazy wraps the download use case provider instead of calling get(),
            // so nothing is resolved at this point.
            PainterSpaceInjector.injectDownloaderProvider(space, CachedProviders.lazy(downloadApkProvider));
            PainterSpaceInjector.injectMigrationProvider(space, syncUserPreferencesProvider);
            PainterSpaceInjector.injectWorkerFactoryProvider(space, appWorkerFactoryProvider);
            return space;
        }

        /**
         * The two halves run in this order because initializeSecond passes fields set by
         * initializeFirst to its factories; reversed, those factories would receive null
         * providers. The whole graph is built here, so its cost falls on
         * AppComponentFactory.create.
         */
        public AppComponentImpl(PainterSpace space) {
            initializeFirst(space);
            initializeSecond(space);
        }
    }




























    /**
     * Injects SplashActivity from app-level providers. It keeps only the app component and reads
     * that component's fields at each inject call.
     */
    public static final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
        public final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;

        @Override
        public void inject(SplashActivity activity) {
            injectSplashActivity(activity);
        }

        /**
         * The values are set in a fixed order: android injector, view model factory, shared
         * preferences, navigator, channel info. Shared preferences come from the cached app
         * provider.
         */
        public final SplashActivity injectSplashActivity(SplashActivity activity) {
            // SplashActivity gets the app-level injector, so fragments it hosts resolve against
            // map()'s 14 rows.
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            SplashActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            SplashActivityInjector.injectSharedPreferences(activity,
                    (SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());
            // Navigator and AppSupportInfo are constructed for each injection, not taken from the
            // graph, so each injected activity gets its own instances.
            SplashActivityInjector.injectNavigator(activity, new Navigator());
            SplashActivityInjector.injectChannelInfo(activity, new AppSupportInfo());
            return activity;
        }

        public SplashActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SplashActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }

















































































































































    /**
     * Unlike most activity subcomponents, it builds its own injector map with its own fragment
     * builder, so a FeedbackFragment hosted here is injected through
     * FeedbackFragmentSubcomponentImpl.
     */
    public static final class FeedbackActivitySubcomponentImpl implements FeedbackActivitySubcomponent {
        /**
         * Assigned in initialize, which the constructor calls. injectorFactories reads it, so it
         * is non-null before create returns the subcomponent.
         */
        public InstanceProvider<FeedbackFragmentSubcomponent.Factory> feedbackFragmentBuilderProvider;
        public final FeedbackActivitySubcomponentImpl feedbackActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;

        /**
         * Builds a new map and a new injector on each call, so later changes to the provider
         * fields are picked up on the next injection.
         */
        public final DispatchingInjector<Object> dispatchingInjector() {
            return DispatchingInjectorFactory.newInstance(injectorFactories(), Collections.emptyMap());
        }

        /**
         * The provider it assigns creates a new builder bound to both this subcomponent and the
         * app component on every get.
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

        /**
         * Only the android injector is set here; this subcomponent gives FeedbackActivity no view
         * model factory.
         */
        public final FeedbackActivity injectFeedbackActivity(FeedbackActivity activity) {
            BaseActivityInjector.injectAndroidInjector(activity, dispatchingInjector());
            return activity;
        }

        /**
         * Three rows, matching the size given to newMapBuilder: the Splash and Feedback activity
         * rows read from the app component, and the FeedbackFragment row from this subcomponent.
         */
        public final Map<Class<?>, InstanceProvider<ComponentInjector.Factory<?>>> injectorFactories() {
            // The activity rows of AppComponentImpl.map plus one FeedbackFragment row. That row
            // points to this subcomponent's own fragment builder.
            return SizedMapBuilder.<Class<?>, InstanceProvider<ComponentInjector.Factory<?>>>newMapBuilder(3)
                    .put(SplashActivity.class, appComponentImpl.splashBuilderProvider)
                    .put(FeedbackActivity.class, appComponentImpl.feedbackBuilderProvider)
                    .put(FeedbackFragment.class, feedbackFragmentBuilderProvider).build();
        }

        /**
         * initialize runs inside the constructor, so the fragment builder provider exists before
         * any injection through this subcomponent.
         */
        public FeedbackActivitySubcomponentImpl(AppComponentImpl appComponentImpl, FeedbackActivity activity) {
            this.appComponentImpl = appComponentImpl;
            initialize(activity);
        }
    }

    /**
     * Created only through FeedbackFragmentSubcomponentBuilder under FeedbackActivity.
     * MainActivity maps the same fragment class to MainFeedbackFragmentSubcomponentImpl, which
     * injects the same two values.
     */
    public static final class FeedbackFragmentSubcomponentImpl implements FeedbackFragmentSubcomponent {
        public final FeedbackFragmentSubcomponentImpl feedbackFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final FeedbackActivitySubcomponentImpl feedbackActivitySubcomponentImpl;

        @Override
        public void inject(FeedbackFragment fragment) {
            injectFeedbackFragment(fragment);
        }

        /**
         * The version string is read from ApiConfig at each injection rather than stored in the
         * graph.
         */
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

    /**
     * Holds both parent components so the fragment subcomponent can reach app-level providers and
     * its activity's subcomponent.
     */
    public static final class FeedbackFragmentSubcomponentBuilder implements FeedbackFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final FeedbackActivitySubcomponentImpl feedbackActivitySubcomponentImpl;

        @Override
        public FeedbackFragmentSubcomponent create(FeedbackFragment fragment) {
            // The fragment is checked before the subcomponent is constructed.
            NullChecks.checkNotNull(fragment);
            return new FeedbackFragmentSubcomponentImpl(appComponentImpl, feedbackActivitySubcomponentImpl, fragment);
        }

        public FeedbackFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                FeedbackActivitySubcomponentImpl feedbackActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.feedbackActivitySubcomponentImpl = feedbackActivitySubcomponentImpl;
        }
    }

    /**
     * A new instance comes from each get of feedbackBuilderProvider. It holds only the app
     * component.
     */
    public static final class FeedbackActivitySubcomponentBuilder implements FeedbackActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        @Override
        public FeedbackActivitySubcomponent create(FeedbackActivity activity) {
            // The activity is checked and then given to the subcomponent constructor, which builds
            // the fragment builder provider.
            NullChecks.checkNotNull(activity);
            return new FeedbackActivitySubcomponentImpl(appComponentImpl, activity);
        }

        public FeedbackActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Created by splashBuilderProvider for each lookup. It holds only the app component.
     */
    public static final class SplashActivitySubcomponentBuilder implements SplashActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        @Override
        public SplashActivitySubcomponent create(SplashActivity activity) {
            // The activity is checked before the subcomponent is built.
            NullChecks.checkNotNull(activity);
            return new SplashActivitySubcomponentImpl(appComponentImpl, activity);
        }

        public SplashActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * The widest subcomponent. It holds 22 fragment builder providers assigned in initialize and
     * offers them, together with the app's activity rows, through its own injector map. Each
     * fragment builder is bound to both this subcomponent and the app component.
     */
    public static final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
        public InstanceProvider<MainFragmentSubcomponent.Factory> mainFragmentBuilderProvider;
        public InstanceProvider<CategoryFragmentSubcomponent.Factory> categoryFragmentBuilderProvider;
        public InstanceProvider<Category2FragmentSubcomponent.Factory> category2FragmentBuilderProvider;
        public InstanceProvider<CreationFragmentSubcomponent.Factory> creationFragmentBuilderProvider;
        public InstanceProvider<GalleryFragmentSubcomponent.Factory> galleryFragmentBuilderProvider;
        public InstanceProvider<UploadFragmentSubcomponent.Factory> uploadFragmentBuilderProvider;
        public InstanceProvider<SettingsFragmentSubcomponent.Factory> settingsFragmentBuilderProvider;
        /**
         * Stored under FeedbackFragment.class in injectorFactories. Under this activity,
         * FeedbackFragment is therefore injected by MainFeedbackFragmentSubcomponentImpl rather
         * than the Feedback activity's subcomponent.
         */
        public InstanceProvider<MainFeedbackFragmentSubcomponent.Factory> feedbackFragmentBuilderProvider;
        public InstanceProvider<PointsFragmentSubcomponent.Factory> pointsFragmentBuilderProvider;
        /**
         * The builder this provider creates keeps this subcomponent, but the dialog subcomponent
         * it makes takes only the app component.
         */
        public InstanceProvider<DailyBonusDialogSubcomponent.Factory> dailyBonusDialogBuilderProvider;
        public InstanceProvider<PointsDialogFragmentSubcomponent.Factory> pointsDialogFragmentBuilderProvider;
        /**
         * Leads to a subcomponent whose inject sets nothing.
         */
        public InstanceProvider<ImagePreviewDialogSubcomponent.Factory> imagePreviewDialogBuilderProvider;
        public InstanceProvider<IdentityVerificationFragmentSubcomponent.Factory> identityVerificationFragmentBuilderProvider;
        public InstanceProvider<CategoryListFragmentSubcomponent.Factory> categoryListFragmentBuilderProvider;
        public InstanceProvider<BuyPictureDialogFragmentSubcomponent.Factory> buyPictureDialogFragmentBuilderProvider;
        public InstanceProvider<AvatarGalleryFragmentSubcomponent.Factory> avatarGalleryFragmentBuilderProvider;
        public InstanceProvider<AvatarListFragmentSubcomponent.Factory> avatarListFragmentBuilderProvider;
        public InstanceProvider<StudioFragmentSubcomponent.Factory> studioFragmentBuilderProvider;
        public InstanceProvider<TopicFragmentSubcomponent.Factory> topicFragmentBuilderProvider;
        public InstanceProvider<TopicDetailFragmentSubcomponent.Factory> topicDetailFragmentBuilderProvider;
        public InstanceProvider<UserFragmentSubcomponent.Factory> userFragmentBuilderProvider;
        public InstanceProvider<ProfileFragmentSubcomponent.Factory> profileFragmentBuilderProvider;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        /**
         * Rebuilds the 36-row map and a new injector on each call.
         */
        public final DispatchingInjector<Object> dispatchingInjector() {
            return DispatchingInjectorFactory.newInstance(injectorFactories(), Collections.emptyMap());
        }
        /**
         * Each of the 22 providers returns a new builder on every get, and none of them reads
         * another field until get is called.
         */
        public final void initialize(MainActivity activity) {
            mainFragmentBuilderProvider = new InstanceProvider<MainFragmentSubcomponent.Factory>() {
                @Override
                public MainFragmentSubcomponent.Factory get() {
                    return new MainFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            categoryFragmentBuilderProvider = new InstanceProvider<CategoryFragmentSubcomponent.Factory>() {
                @Override
                public CategoryFragmentSubcomponent.Factory get() {
                    return new CategoryFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            category2FragmentBuilderProvider = new InstanceProvider<Category2FragmentSubcomponent.Factory>() {
                @Override
                public Category2FragmentSubcomponent.Factory get() {
                    return new Category2FragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            creationFragmentBuilderProvider = new InstanceProvider<CreationFragmentSubcomponent.Factory>() {
                @Override
                public CreationFragmentSubcomponent.Factory get() {
                    return new CreationFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            galleryFragmentBuilderProvider = new InstanceProvider<GalleryFragmentSubcomponent.Factory>() {
                @Override
                public GalleryFragmentSubcomponent.Factory get() {
                    return new GalleryFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            uploadFragmentBuilderProvider = new InstanceProvider<UploadFragmentSubcomponent.Factory>() {
                @Override
                public UploadFragmentSubcomponent.Factory get() {
                    return new UploadFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            settingsFragmentBuilderProvider = new InstanceProvider<SettingsFragmentSubcomponent.Factory>() {
                @Override
                public SettingsFragmentSubcomponent.Factory get() {
                    return new SettingsFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            feedbackFragmentBuilderProvider = new InstanceProvider<MainFeedbackFragmentSubcomponent.Factory>() {
                @Override
                public MainFeedbackFragmentSubcomponent.Factory get() {
                    return new MainFeedbackFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            pointsFragmentBuilderProvider = new InstanceProvider<PointsFragmentSubcomponent.Factory>() {
                @Override
                public PointsFragmentSubcomponent.Factory get() {
                    return new PointsFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            dailyBonusDialogBuilderProvider = new InstanceProvider<DailyBonusDialogSubcomponent.Factory>() {
                @Override
                public DailyBonusDialogSubcomponent.Factory get() {
                    return new DailyBonusDialogSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            pointsDialogFragmentBuilderProvider = new InstanceProvider<PointsDialogFragmentSubcomponent.Factory>() {
                @Override
                public PointsDialogFragmentSubcomponent.Factory get() {
                    return new PointsDialogFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            imagePreviewDialogBuilderProvider = new InstanceProvider<ImagePreviewDialogSubcomponent.Factory>() {
                @Override
                public ImagePreviewDialogSubcomponent.Factory get() {
                    return new ImagePreviewDialogSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            // The builder's constructor arguments wrap onto a second line; the argument order
            // matches the other fragment builders.
            identityVerificationFragmentBuilderProvider = new InstanceProvider<IdentityVerificationFragmentSubcomponent.Factory>() {
                @Override
                public IdentityVerificationFragmentSubcomponent.Factory get() {
                    return new IdentityVerificationFragmentSubcomponentBuilder(appComponentImpl,
                            mainActivitySubcomponentImpl);
                }
            };
            categoryListFragmentBuilderProvider = new InstanceProvider<CategoryListFragmentSubcomponent.Factory>() {
                @Override
                public CategoryListFragmentSubcomponent.Factory get() {
                    return new CategoryListFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            buyPictureDialogFragmentBuilderProvider = new InstanceProvider<BuyPictureDialogFragmentSubcomponent.Factory>() {
                @Override
                public BuyPictureDialogFragmentSubcomponent.Factory get() {
                    return new BuyPictureDialogFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            avatarGalleryFragmentBuilderProvider = new InstanceProvider<AvatarGalleryFragmentSubcomponent.Factory>() {
                @Override
                public AvatarGalleryFragmentSubcomponent.Factory get() {
                    return new AvatarGalleryFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            avatarListFragmentBuilderProvider = new InstanceProvider<AvatarListFragmentSubcomponent.Factory>() {
                @Override
                public AvatarListFragmentSubcomponent.Factory get() {
                    return new AvatarListFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            studioFragmentBuilderProvider = new InstanceProvider<StudioFragmentSubcomponent.Factory>() {
                @Override
                public StudioFragmentSubcomponent.Factory get() {
                    return new StudioFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            topicFragmentBuilderProvider = new InstanceProvider<TopicFragmentSubcomponent.Factory>() {
                @Override
                public TopicFragmentSubcomponent.Factory get() {
                    return new TopicFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            topicDetailFragmentBuilderProvider = new InstanceProvider<TopicDetailFragmentSubcomponent.Factory>() {
                @Override
                public TopicDetailFragmentSubcomponent.Factory get() {
                    return new TopicDetailFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            userFragmentBuilderProvider = new InstanceProvider<UserFragmentSubcomponent.Factory>() {
                @Override
                public UserFragmentSubcomponent.Factory get() {
                    return new UserFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            profileFragmentBuilderProvider = new InstanceProvider<ProfileFragmentSubcomponent.Factory>() {
                @Override
                public ProfileFragmentSubcomponent.Factory get() {
                    return new ProfileFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
        }
        /**
         * Delegates to injectMainActivity so the typed method can also return the activity.
         */
        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }
        /**
         * MainActivity gets its own dispatching injector, so all 22 fragment rows of this
         * subcomponent are available to fragments it hosts.
         */
        public final MainActivity injectMainActivity(MainActivity activity) {
            BaseActivityInjector.injectAndroidInjector(activity, dispatchingInjector());
            // Read from the same cached app provider as the other screens.
            MainActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            MainActivityInjector.injectSharedPreferences(activity,
                    (SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());
            // AppSupportInfo and Navigator are created per injection and serve here as the channel
            // config and the dialog helper.
            MainActivityInjector.injectChannelConfig(activity, new AppSupportInfo());
            MainActivityInjector.injectDialogHelper(activity, new Navigator());
            // injectRewardedAdCache receives the factory built over contextProvider, not an
            // instance resolved from it.
            MainActivityInjector.injectRewardedAdCache(activity, RewardedAdCacheFactory.create(appComponentImpl.contextProvider));
            return activity;
        }
        /**
         * 36 rows: the 12 activity rows copied from the app component, the 22 fragment builders
         * assigned in initialize, and the app-level ShareFragment and UploadDialogFragment rows.
         * The size argument equals these 36 puts.
         */
        public final Map<Class<?>, InstanceProvider<ComponentInjector.Factory<?>>> injectorFactories() {
            // The activity rows of AppComponentImpl.map; no fragment of MainActivity is in the build yet.
            // The size of 37 is the 14 activity rows copied from AppComponentImpl.map plus the 23
            // fragment builders assigned in initialize. Keep the size equal to the number of put
            // calls whenever a fragment is added or removed.
            return SizedMapBuilder.<Class<?>, InstanceProvider<ComponentInjector.Factory<?>>>newMapBuilder(36)
                    .put(MainActivity.class, appComponentImpl.mainBuilderProvider)
                    .put(PictureActivity.class, appComponentImpl.pictureBuilderProvider)
                    .put(DrawActivity.class, appComponentImpl.drawBuilderProvider)
                    .put(DrawPaletteActivity.class, appComponentImpl.drawPaletteBuilderProvider)
                    .put(ImagePickActivity.class, appComponentImpl.imagePickBuilderProvider)
                    .put(SaveActivity.class, appComponentImpl.saveBuilderProvider)
                    .put(SplashActivity.class, appComponentImpl.splashBuilderProvider)
                    .put(AuthActivity.class, appComponentImpl.authBuilderProvider)
                    .put(VipActivity.class, appComponentImpl.vipBuilderProvider)
                    .put(FeedbackActivity.class, appComponentImpl.feedbackBuilderProvider)
                    .put(MoneyActivity.class, appComponentImpl.moneyBuilderProvider)
                    .put(AvatarActivity.class, appComponentImpl.avatarBuilderProvider)
                    .put(MainFragment.class, mainFragmentBuilderProvider)
                    .put(CategoryFragment.class, categoryFragmentBuilderProvider)
                    .put(Category2Fragment.class, category2FragmentBuilderProvider)
                    .put(CreationFragment.class, creationFragmentBuilderProvider)
                    .put(GalleryFragment.class, galleryFragmentBuilderProvider)
                    .put(UploadFragment.class, uploadFragmentBuilderProvider)
                    .put(SettingsFragment.class, settingsFragmentBuilderProvider)
                    .put(FeedbackFragment.class, feedbackFragmentBuilderProvider)
                    .put(PointsFragment.class, pointsFragmentBuilderProvider)
                    .put(DailyBonusDialog.class, dailyBonusDialogBuilderProvider)
                    .put(PointsDialogFragment.class, pointsDialogFragmentBuilderProvider)
                    .put(ImagePreviewDialog.class, imagePreviewDialogBuilderProvider)
                    .put(IdentityVerificationFragment.class, identityVerificationFragmentBuilderProvider)
                    .put(CategoryListFragment.class, categoryListFragmentBuilderProvider)
                    .put(BuyPictureDialogFragment.class, buyPictureDialogFragmentBuilderProvider)
                    .put(AvatarGalleryFragment.class, avatarGalleryFragmentBuilderProvider)
                    .put(AvatarListFragment.class, avatarListFragmentBuilderProvider)
                    .put(StudioFragment.class, studioFragmentBuilderProvider)
                    .put(TopicFragment.class, topicFragmentBuilderProvider)
                    .put(TopicDetailFragment.class, topicDetailFragmentBuilderProvider)
                    .put(UserFragment.class, userFragmentBuilderProvider)
                    .put(ProfileFragment.class, profileFragmentBuilderProvider)
                    .put(ShareFragment.class, appComponentImpl.shareFragmentBuilderProvider)
                    .put(UploadDialogFragment.class, appComponentImpl.uploadDialogFragmentBuilderProvider).build();
        }
        /**
         * initialize runs here, so the 22 fragment providers are set before create returns.
         */
        public MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MainActivity activity) {
            this.appComponentImpl = appComponentImpl;
            initialize(activity);
        }
    }
    /**
     * Created for each lookup of mainBuilderProvider and holds only the app component.
     */
    public static final class MainActivitySubcomponentBuilder implements MainActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public MainActivitySubcomponent create(MainActivity activity) {
            // The activity is checked before the 22 fragment builders are set up in the
            // subcomponent constructor.
            NullChecks.checkNotNull(activity);
            return new MainActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public MainActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }


    /**
     * Fragment subcomponent for MainFragment. It sets the view model factory, router and
     * membership flags.
     */
    public static final class MainFragmentSubcomponentImpl implements MainFragmentSubcomponent {
        /**
         * Self reference of the subcomponent.
         */
        public final MainFragmentSubcomponentImpl mainFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(MainFragment fragment) {
            injectMainFragment(fragment);
        }
        /**
         * Three values are set: the view model factory, a new Navigator as the router, and a new
         * FeatureFlags wrapping a new AppSupportInfo as the membership value, all created per
         * injection.
         */
        public final MainFragment injectMainFragment(MainFragment fragment) {
            MainFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            MainFragmentInjector.injectRouter(fragment, new Navigator());
            MainFragmentInjector.injectMembership(fragment, new FeatureFlags(new AppSupportInfo()));
            return fragment;
        }
        public MainFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, MainFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Holds both parent components and passes them into each MainFragmentSubcomponentImpl it
     * creates.
     */
    public static final class MainFragmentSubcomponentBuilder implements MainFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public MainFragmentSubcomponent create(MainFragment fragment) {
            // The fragment is checked before the subcomponent is constructed.
            NullChecks.checkNotNull(fragment);
            return new MainFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public MainFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }


    /**
     * Injects only the view model factory into CategoryFragment.
     */
    public static final class CategoryFragmentSubcomponentImpl implements CategoryFragmentSubcomponent {
        public final CategoryFragmentSubcomponentImpl categoryFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(CategoryFragment fragment) {
            injectCategoryFragment(fragment);
        }
        /**
         * Reads the cached factory from the app component at each injection.
         */
        public final CategoryFragment injectCategoryFragment(CategoryFragment fragment) {
            CategoryFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            return fragment;
        }
        public CategoryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, CategoryFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Holds both parent components for CategoryFragmentSubcomponentImpl.
     */
    public static final class CategoryFragmentSubcomponentBuilder implements CategoryFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public CategoryFragmentSubcomponent create(CategoryFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new CategoryFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public CategoryFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Subcomponent for CategoryListFragment.
     */
    public static final class CategoryListFragmentSubcomponentImpl implements CategoryListFragmentSubcomponent {
        /**
         * Holds the app component whose view model factory it injects.
         */
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        @Override
        public void inject(CategoryListFragment fragment) {
            injectCategoryListFragment(fragment);
        }

        /**
         * The parent view model slot receives a new SelectionHelper over a new Navigator, built
         * per injection rather than taken from the graph.
         */
        public final CategoryListFragment injectCategoryListFragment(CategoryListFragment fragment) {
            CategoryListFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            CategoryListFragmentInjector.injectParentViewModel(fragment, new SelectionHelper(new Navigator()));
            return fragment;
        }

        public CategoryListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, CategoryListFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Created by categoryListFragmentBuilderProvider for each lookup.
     */
    public static final class CategoryListFragmentSubcomponentBuilder implements CategoryListFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        @Override
        public CategoryListFragmentSubcomponent create(CategoryListFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new CategoryListFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }

        public CategoryListFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Fragment subcomponent for Category2Fragment. It gets a selection helper, unlike
     * CategoryFragment.
     */
    public static final class Category2FragmentSubcomponentImpl implements Category2FragmentSubcomponent {
        /**
         * Self reference of the subcomponent.
         */
        public final Category2FragmentSubcomponentImpl category2FragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(Category2Fragment fragment) {
            injectCategory2Fragment(fragment);
        }
        /**
         * The selection helper is a new SelectionHelper wrapping a new Navigator for each
         * injection.
         */
        public final Category2Fragment injectCategory2Fragment(Category2Fragment fragment) {
            Category2FragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            Category2FragmentInjector.injectSelectionHelper(fragment, new SelectionHelper(new Navigator()));
            return fragment;
        }
        public Category2FragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, Category2Fragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Holds both parent components for Category2FragmentSubcomponentImpl.
     */
    public static final class Category2FragmentSubcomponentBuilder implements Category2FragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public Category2FragmentSubcomponent create(Category2Fragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new Category2FragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public Category2FragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }


    /**
     * Subcomponent for BuyPictureDialogFragment.
     */
    public static final class BuyPictureDialogFragmentSubcomponentImpl implements BuyPictureDialogFragmentSubcomponent {
        /**
         * Holds the app component whose view model factory it injects.
         */
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        @Override
        public void inject(BuyPictureDialogFragment fragment) {
            injectBuyPictureDialogFragment(fragment);
        }

        /**
         * The navigator is a new PurchaseNavigator wrapping a new Navigator for each injection.
         */
        public final BuyPictureDialogFragment injectBuyPictureDialogFragment(BuyPictureDialogFragment fragment) {
            BuyPictureDialogFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            BuyPictureDialogFragmentInjector.injectNavigator(fragment, new PurchaseNavigator(new Navigator()));
            return fragment;
        }

        public BuyPictureDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, BuyPictureDialogFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Created by buyPictureDialogFragmentBuilderProvider for each lookup.
     */
    public static final class BuyPictureDialogFragmentSubcomponentBuilder implements BuyPictureDialogFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        @Override
        public BuyPictureDialogFragmentSubcomponent create(BuyPictureDialogFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new BuyPictureDialogFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }

        public BuyPictureDialogFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Fragment subcomponent for CreationFragment. It gets the channel config.
     */
    public static final class CreationFragmentSubcomponentImpl implements CreationFragmentSubcomponent {
        /**
         * Self reference of the subcomponent.
         */
        public final CreationFragmentSubcomponentImpl creationFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(CreationFragment fragment) {
            injectCreationFragment(fragment);
        }
        /**
         * The config is a new AppSupportInfo for each injection, as in GalleryFragment.
         */
        public final CreationFragment injectCreationFragment(CreationFragment fragment) {
            CreationFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            CreationFragmentInjector.injectConfig(fragment, new AppSupportInfo());
            return fragment;
        }
        public CreationFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, CreationFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Holds both parent components for CreationFragmentSubcomponentImpl.
     */
    public static final class CreationFragmentSubcomponentBuilder implements CreationFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public CreationFragmentSubcomponent create(CreationFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new CreationFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public CreationFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Injects the view model factory and a router into StudioFragment.
     */
    public static final class StudioFragmentSubcomponentImpl implements StudioFragmentSubcomponent {
        public final StudioFragmentSubcomponentImpl studioFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(StudioFragment fragment) {
            injectStudioFragment(fragment);
        }
        /**
         * The router is a new DrawStudioRouter per injection; the studio's view model comes
         * through the factory.
         */
        public final StudioFragment injectStudioFragment(StudioFragment fragment) {
            StudioFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            StudioFragmentInjector.injectRouter(fragment, new DrawStudioRouter());
            return fragment;
        }
        public StudioFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, StudioFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Holds both parent components for StudioFragmentSubcomponentImpl.
     */
    public static final class StudioFragmentSubcomponentBuilder implements StudioFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public StudioFragmentSubcomponent create(StudioFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new StudioFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public StudioFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Injects only the view model factory into TopicFragment.
     */
    public static final class TopicFragmentSubcomponentImpl implements TopicFragmentSubcomponent {
        public final TopicFragmentSubcomponentImpl topicFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(TopicFragment fragment) {
            injectTopicFragment(fragment);
        }
        /**
         * TopicFragment's view model comes from the map row built over the topic repository.
         */
        public final TopicFragment injectTopicFragment(TopicFragment fragment) {
            TopicFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            return fragment;
        }
        public TopicFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, TopicFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Holds both parent components for TopicFragmentSubcomponentImpl.
     */
    public static final class TopicFragmentSubcomponentBuilder implements TopicFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public TopicFragmentSubcomponent create(TopicFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new TopicFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public TopicFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Injects the view model factory and an intent factory into TopicDetailFragment.
     */
    public static final class TopicDetailFragmentSubcomponentImpl implements TopicDetailFragmentSubcomponent {
        public final TopicDetailFragmentSubcomponentImpl topicDetailFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(TopicDetailFragment fragment) {
            injectTopicDetailFragment(fragment);
        }
        /**
         * A new IntentFactory is created for each injection.
         */
        public final TopicDetailFragment injectTopicDetailFragment(TopicDetailFragment fragment) {
            TopicDetailFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            TopicDetailFragmentInjector.injectIntentFactory(fragment, new IntentFactory());
            return fragment;
        }
        public TopicDetailFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, TopicDetailFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Holds both parent components for TopicDetailFragmentSubcomponentImpl.
     */
    public static final class TopicDetailFragmentSubcomponentBuilder implements TopicDetailFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public TopicDetailFragmentSubcomponent create(TopicDetailFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new TopicDetailFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public TopicDetailFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }


    /**
     * Injects the view model factory and the config into GalleryFragment.
     */
    public static final class GalleryFragmentSubcomponentImpl implements GalleryFragmentSubcomponent {
        public final GalleryFragmentSubcomponentImpl galleryFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(GalleryFragment fragment) {
            injectGalleryFragment(fragment);
        }
        /**
         * The config is a new AppSupportInfo for each injection.
         */
        public final GalleryFragment injectGalleryFragment(GalleryFragment fragment) {
            GalleryFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            GalleryFragmentInjector.injectConfig(fragment, new AppSupportInfo());
            return fragment;
        }
        public GalleryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, GalleryFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Holds both parent components for GalleryFragmentSubcomponentImpl.
     */
    public static final class GalleryFragmentSubcomponentBuilder implements GalleryFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public GalleryFragmentSubcomponent create(GalleryFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new GalleryFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public GalleryFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Subcomponent for AvatarGalleryFragment.
     */
    public static final class AvatarGalleryFragmentSubcomponentImpl implements AvatarGalleryFragmentSubcomponent {
        /**
         * Holds the app component whose view model factory it injects.
         */
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        @Override
        public void inject(AvatarGalleryFragment fragment) {
            injectAvatarGalleryFragment(fragment);
        }

        /**
         * The navigator slot receives a new ShareRouter for each injection.
         */
        public final AvatarGalleryFragment injectAvatarGalleryFragment(AvatarGalleryFragment fragment) {
            AvatarGalleryFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            AvatarGalleryFragmentInjector.injectNavigator(fragment, new ShareRouter());
            return fragment;
        }

        public AvatarGalleryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, AvatarGalleryFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Created by avatarGalleryFragmentBuilderProvider for each lookup.
     */
    public static final class AvatarGalleryFragmentSubcomponentBuilder implements AvatarGalleryFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;

        @Override
        public AvatarGalleryFragmentSubcomponent create(AvatarGalleryFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new AvatarGalleryFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }

        public AvatarGalleryFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Injects three values into AvatarListFragment.
     */
    public static final class AvatarListFragmentSubcomponentImpl implements AvatarListFragmentSubcomponent {
        public final AvatarListFragmentSubcomponentImpl avatarListFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(AvatarListFragment fragment) {
            injectAvatarListFragment(fragment);
        }
        /**
         * Sets the view model factory, shared preferences resolved from the cached app provider,
         * and a new AppSupportInfo as the app config.
         */
        public final AvatarListFragment injectAvatarListFragment(AvatarListFragment fragment) {
            AvatarListFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            AvatarListFragmentInjector.injectSharedPreferences(fragment,
                    (SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());
            AvatarListFragmentInjector.injectAppConfig(fragment, new AppSupportInfo());
            return fragment;
        }
        public AvatarListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, AvatarListFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Holds both parent components for AvatarListFragmentSubcomponentImpl.
     */
    public static final class AvatarListFragmentSubcomponentBuilder implements AvatarListFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public AvatarListFragmentSubcomponent create(AvatarListFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new AvatarListFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public AvatarListFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Injects only the view model factory into UploadFragment.
     */
    public static final class UploadFragmentSubcomponentImpl implements UploadFragmentSubcomponent {
        public final UploadFragmentSubcomponentImpl uploadFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(UploadFragment fragment) {
            injectUploadFragment(fragment);
        }
        /**
         * UploadFragment's view model comes from the map row built over the gallery repository.
         */
        public final UploadFragment injectUploadFragment(UploadFragment fragment) {
            UploadFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            return fragment;
        }
        public UploadFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, UploadFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Holds both parent components for UploadFragmentSubcomponentImpl.
     */
    public static final class UploadFragmentSubcomponentBuilder implements UploadFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public UploadFragmentSubcomponent create(UploadFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new UploadFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public UploadFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Injects four values into SettingsFragment.
     */
    public static final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
        public final SettingsFragmentSubcomponentImpl settingsFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }
        /**
         * Sets the view model factory, a new ShareRouter as the share helper, a new AppSupportInfo
         * as the config, and the version string read from ApiConfig.
         */
        public final SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
            SettingsFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            SettingsFragmentInjector.injectShareHelper(fragment, new ShareRouter());
            SettingsFragmentInjector.injectConfig(fragment, new AppSupportInfo());
            SettingsFragmentInjector.injectVersion(fragment, ApiConfig.Companion.getVERSION_NAME());
            return fragment;
        }
        public SettingsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, SettingsFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Holds both parent components for SettingsFragmentSubcomponentImpl.
     */
    public static final class SettingsFragmentSubcomponentBuilder implements SettingsFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public SettingsFragmentSubcomponent create(SettingsFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new SettingsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public SettingsFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Implements the FeedbackFragment injection for MainActivity; it sets the same values as
     * FeedbackFragmentSubcomponentImpl does under FeedbackActivity.
     */
    public static final class MainFeedbackFragmentSubcomponentImpl implements MainFeedbackFragmentSubcomponent {
        public final MainFeedbackFragmentSubcomponentImpl mainFeedbackFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(FeedbackFragment fragment) {
            injectFeedbackFragment(fragment);
        }
        /**
         * The view model factory and the version string are set; the version is read from
         * ApiConfig at each injection.
         */
        public final FeedbackFragment injectFeedbackFragment(FeedbackFragment fragment) {
            FeedbackFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            FeedbackFragmentInjector.injectVersion(fragment, ApiConfig.Companion.getVERSION_NAME());
            return fragment;
        }
        public MainFeedbackFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FeedbackFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Created by MainActivity's feedbackFragmentBuilderProvider for each lookup.
     */
    public static final class MainFeedbackFragmentSubcomponentBuilder implements MainFeedbackFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public MainFeedbackFragmentSubcomponent create(FeedbackFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new MainFeedbackFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public MainFeedbackFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Injects only the view model factory into PointsFragment.
     */
    public static final class PointsFragmentSubcomponentImpl implements PointsFragmentSubcomponent {
        public final PointsFragmentSubcomponentImpl pointsFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(PointsFragment fragment) {
            injectPointsFragment(fragment);
        }
        /**
         * PointsFragment's view model comes from the map row built over the points repository and
         * the refresh use case.
         */
        public final PointsFragment injectPointsFragment(PointsFragment fragment) {
            PointsFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            return fragment;
        }
        public PointsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, PointsFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Holds both parent components for PointsFragmentSubcomponentImpl.
     */
    public static final class PointsFragmentSubcomponentBuilder implements PointsFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public PointsFragmentSubcomponent create(PointsFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new PointsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public PointsFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Dialog subcomponent for DailyBonusDialog under MainActivity. It sets the view model factory
     * and the login helper.
     */
    public static final class DailyBonusDialogSubcomponentImpl implements DailyBonusDialogSubcomponent {
        /**
         * The dialog needs only the app component's view model factory, so that is the only
         * reference held.
         */
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(DailyBonusDialog dialog) {
            // inject sets the values directly, without a separate typed method, and returns
            // nothing.
            DailyBonusDialogInjector.injectViewModelFactory(dialog,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            // A new LoginHelper is created for each injection.
            DailyBonusDialogInjector.injectLoginHelper(dialog, new LoginHelper());
        }
        public DailyBonusDialogSubcomponentImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Keeps both parent components, though the subcomponent it creates takes only the app
     * component.
     */
    public static final class DailyBonusDialogSubcomponentBuilder implements DailyBonusDialogSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public DailyBonusDialogSubcomponent create(DailyBonusDialog dialog) {
            // The dialog is checked; only the app component is passed on.
            NullChecks.checkNotNull(dialog);
            return new DailyBonusDialogSubcomponentImpl(appComponentImpl);
        }
        public DailyBonusDialogSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Dialog subcomponent for PointsDialogFragment under MainActivity. It sets only the view model
     * factory.
     */
    public static final class PointsDialogFragmentSubcomponentImpl implements PointsDialogFragmentSubcomponent {
        /**
         * Holds the app component whose view model factory it injects.
         */
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(PointsDialogFragment dialog) {
            // PointsDialogFragment's view model comes from the factory built over the 28-row map.
            PointsDialogFragmentInjector.injectViewModelFactory(dialog,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
        }
        public PointsDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Keeps both parent components, though the subcomponent it creates takes only the app
     * component.
     */
    public static final class PointsDialogFragmentSubcomponentBuilder implements PointsDialogFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public PointsDialogFragmentSubcomponent create(PointsDialogFragment dialog) {
            // The dialog is checked; only the app component is passed on.
            NullChecks.checkNotNull(dialog);
            return new PointsDialogFragmentSubcomponentImpl(appComponentImpl);
        }
        public PointsDialogFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Dialog subcomponent for ImagePreviewDialog, the points shop's preview. It injects nothing.
     */
    public static final class ImagePreviewDialogSubcomponentImpl implements ImagePreviewDialogSubcomponent {
        /**
         * An empty inject leaves every member of the dialog as the dialog set it.
         */
        @Override
        public void inject(ImagePreviewDialog dialog) {}
    }
    /**
     * Keeps both parent components, though the subcomponent it creates takes neither.
     */
    public static final class ImagePreviewDialogSubcomponentBuilder implements ImagePreviewDialogSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public ImagePreviewDialogSubcomponent create(ImagePreviewDialog dialog) {
            // After the check, a new impl with no state is returned on each call.
            NullChecks.checkNotNull(dialog);
            return new ImagePreviewDialogSubcomponentImpl();
        }
        public ImagePreviewDialogSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Injects the view model factory and a navigator into IdentityVerificationFragment.
     */
    public static final class IdentityVerificationFragmentSubcomponentImpl implements IdentityVerificationFragmentSubcomponent {
        public final IdentityVerificationFragmentSubcomponentImpl identityVerificationFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(IdentityVerificationFragment fragment) {
            injectIdentityVerificationFragment(fragment);
        }
        public final IdentityVerificationFragment injectIdentityVerificationFragment(IdentityVerificationFragment fragment) {
            // Fragments set no android injector. This one receives the view model factory and the
            // navigator.
            IdentityVerificationFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            // The navigator is a new ShareRouter for each injection.
            IdentityVerificationFragmentInjector.injectNavigator(fragment, new ShareRouter());
            return fragment;
        }
        public IdentityVerificationFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, IdentityVerificationFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Holds both parent components for IdentityVerificationFragmentSubcomponentImpl.
     */
    public static final class IdentityVerificationFragmentSubcomponentBuilder implements IdentityVerificationFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public IdentityVerificationFragmentSubcomponent create(IdentityVerificationFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new IdentityVerificationFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl,
                    fragment);
        }
        public IdentityVerificationFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Fragment subcomponent for UserFragment. It sets the view model factory, the uploader and
     * the access checker.
     */
    public static final class UserFragmentSubcomponentImpl implements UserFragmentSubcomponent {
        /**
         * Self reference of the subcomponent.
         */
        public final UserFragmentSubcomponentImpl userFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(UserFragment fragment) {
            injectUserFragment(fragment);
        }
        /**
         * The uploader is a new ShareRouter and the access checker a new AppSupportInfo, both
         * created per injection.
         */
        public final UserFragment injectUserFragment(UserFragment fragment) {
            UserFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            UserFragmentInjector.injectUploader(fragment, new ShareRouter());
            UserFragmentInjector.injectAccessChecker(fragment, new AppSupportInfo());
            return fragment;
        }
        public UserFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, UserFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Holds both parent components for UserFragmentSubcomponentImpl.
     */
    public static final class UserFragmentSubcomponentBuilder implements UserFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public UserFragmentSubcomponent create(UserFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new UserFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public UserFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

    /**
     * Fragment subcomponent for ProfileFragment. It sets the view model factory.
     */
    public static final class ProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent {
        /**
         * Self reference of the subcomponent.
         */
        public final ProfileFragmentSubcomponentImpl profileFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(ProfileFragment fragment) {
            injectProfileFragment(fragment);
        }
        /**
         * ProfileFragment's view model comes from the map row built over the follow, delete, task
         * reward and profile-update use cases.
         */
        public final ProfileFragment injectProfileFragment(ProfileFragment fragment) {
            ProfileFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            return fragment;
        }
        public ProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, ProfileFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Holds both parent components for ProfileFragmentSubcomponentImpl.
     */
    public static final class ProfileFragmentSubcomponentBuilder implements ProfileFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public ProfileFragmentSubcomponent create(ProfileFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new ProfileFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public ProfileFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }


    /**
     * Subcomponent for ShareFragment.
     */
    public static final class ShareFragmentSubcomponentImpl implements ShareFragmentSubcomponent {
        /**
         * Reached through the app-level builder that both map() and MainActivity's map list, so
         * the subcomponent holds only the app component.
         */
        public final AppComponentImpl appComponentImpl;

        @Override
        public void inject(ShareFragment fragment) {
            injectShareFragment(fragment);
        }

        public final ShareFragment injectShareFragment(ShareFragment fragment) {
            // Uses the fragment's own setter instead of an injector helper class, as the other
            // subcomponents do.
            fragment.setViewModelFactory((ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            return fragment;
        }

        public ShareFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ShareFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Created by shareFragmentBuilderProvider for each lookup; it holds only the app component.
     */
    public static final class ShareFragmentSubcomponentBuilder implements ShareFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        @Override
        public ShareFragmentSubcomponent create(ShareFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new ShareFragmentSubcomponentImpl(appComponentImpl, fragment);
        }

        public ShareFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Subcomponent for UploadDialogFragment.
     */
    public static final class UploadDialogFragmentSubcomponentImpl implements UploadDialogFragmentSubcomponent {
        /**
         * Listed in the same two maps as ShareFragment, through
         * uploadDialogFragmentBuilderProvider.
         */
        public final AppComponentImpl appComponentImpl;

        @Override
        public void inject(UploadDialogFragment fragment) {
            injectUploadDialogFragment(fragment);
        }

        public final UploadDialogFragment injectUploadDialogFragment(UploadDialogFragment fragment) {
            // The upload dialog's view model comes from the map row that combines the network,
            // gallery and topic repositories.
            UploadDialogFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            return fragment;
        }

        public UploadDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, UploadDialogFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Created by uploadDialogFragmentBuilderProvider for each lookup.
     */
    public static final class UploadDialogFragmentSubcomponentBuilder implements UploadDialogFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        @Override
        public UploadDialogFragmentSubcomponent create(UploadDialogFragment fragment) {
            // The fragment is checked before construction.
            NullChecks.checkNotNull(fragment);
            return new UploadDialogFragmentSubcomponentImpl(appComponentImpl, fragment);
        }

        public UploadDialogFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }


    /**
     * Injects PictureActivity from app-level providers.
     */
    public static final class PictureActivitySubcomponentImpl implements PictureActivitySubcomponent {
        public final PictureActivitySubcomponentImpl pictureActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(PictureActivity activity) {
            injectPictureActivity(activity);
        }
        /**
         * Fragments hosted here resolve through the app-level 14-row map, since the activity gets
         * childFragmentInjector.
         */
        public final PictureActivity injectPictureActivity(PictureActivity activity) {
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            PictureActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            return activity;
        }
        public PictureActivitySubcomponentImpl(AppComponentImpl appComponentImpl, PictureActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Created by pictureBuilderProvider for each lookup.
     */
    public static final class PictureActivitySubcomponentBuilder implements PictureActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public PictureActivitySubcomponent create(PictureActivity activity) {
            // The activity is checked before construction.
            NullChecks.checkNotNull(activity);
            return new PictureActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public PictureActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }


    /**
     * Per-activity subcomponent for DrawActivity. It is the only activity given the upload dialog
     * and the user's settings as providers.
     */
    public static final class DrawActivitySubcomponentImpl implements DrawActivitySubcomponent {
        /**
         * Self reference of the subcomponent.
         */
        public final DrawActivitySubcomponentImpl drawActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(DrawActivity activity) {
            injectDrawActivity(activity);
        }
        /**
         * Five values are set in order: android injector, view model factory, navigator, save
         * dialog supplier and settings supplier. The last two are suppliers rather than resolved
         * values.
         */
        public final DrawActivity injectDrawActivity(DrawActivity activity) {
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            DrawActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            DrawActivityInjector.injectNavigator(activity, new Navigator());
            // ImageExporterImpl::new yields a supplier that creates a new exporter each time it is
            // called, not one shared instance.
            DrawActivityInjector.injectSaveDialogProvider(activity, ImageExporterImpl::new);
            // The lambda calls userStateHolderProvider.get() and then the holder's get() on every
            // invocation, so DrawActivity sees the holder's value at the time of the call rather
            // than at injection.
            DrawActivityInjector.injectSettingsProvider(activity, () -> appComponentImpl.userStateHolderProvider.get().get());
            return activity;
        }
        public DrawActivitySubcomponentImpl(AppComponentImpl appComponentImpl, DrawActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Created by drawBuilderProvider for each lookup.
     */
    public static final class DrawActivitySubcomponentBuilder implements DrawActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public DrawActivitySubcomponent create(DrawActivity activity) {
            // The activity is checked before construction.
            NullChecks.checkNotNull(activity);
            return new DrawActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public DrawActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }


    /**
     * Injects DrawPaletteActivity from app-level providers.
     */
    public static final class DrawPaletteActivitySubcomponentImpl implements DrawPaletteActivitySubcomponent {
        public final DrawPaletteActivitySubcomponentImpl drawPaletteActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(DrawPaletteActivity activity) {
            injectDrawPaletteActivity(activity);
        }
        /**
         * Unlike DrawActivity, this activity receives the user state holder itself, resolved once
         * at injection.
         */
        public final DrawPaletteActivity injectDrawPaletteActivity(DrawPaletteActivity activity) {
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            DrawPaletteActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            DrawPaletteActivityInjector.injectLoginNavigator(activity, new Navigator());
            // get() on the cached holder provider runs during injection, so the holder exists
            // before the activity uses it.
            DrawPaletteActivityInjector.injectUserStateHolder(activity, appComponentImpl.userStateHolderProvider.get());
            return activity;
        }
        public DrawPaletteActivitySubcomponentImpl(AppComponentImpl appComponentImpl, DrawPaletteActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Created by drawPaletteBuilderProvider for each lookup.
     */
    public static final class DrawPaletteActivitySubcomponentBuilder implements DrawPaletteActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public DrawPaletteActivitySubcomponent create(DrawPaletteActivity activity) {
            // The activity is checked before construction.
            NullChecks.checkNotNull(activity);
            return new DrawPaletteActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public DrawPaletteActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }


    /**
     * Self reference of the subcomponent.
     */
    public static final class ImagePickActivitySubcomponentImpl implements ImagePickActivitySubcomponent {
        public final ImagePickActivitySubcomponentImpl imagePickActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(ImagePickActivity activity) {
            injectImagePickActivity(activity);
        }
        /**
         * Sets the fragment injector, the view model factory and the image picker.
         */
        public final ImagePickActivity injectImagePickActivity(ImagePickActivity activity) {
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            ImagePickActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            // A new ImageExporterImpl serves as the image picker, the same class DrawActivity's
            // save supplier creates.
            ImagePickActivityInjector.injectImagePicker(activity, new ImageExporterImpl());
            return activity;
        }
        public ImagePickActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ImagePickActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Created by imagePickBuilderProvider for each lookup.
     */
    public static final class ImagePickActivitySubcomponentBuilder implements ImagePickActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public ImagePickActivitySubcomponent create(ImagePickActivity activity) {
            // The activity is checked before construction.
            NullChecks.checkNotNull(activity);
            return new ImagePickActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public ImagePickActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }


    /**
     * Self reference of the subcomponent.
     */
    public static final class SaveActivitySubcomponentImpl implements SaveActivitySubcomponent {
        public final SaveActivitySubcomponentImpl saveActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(SaveActivity activity) {
            injectSaveActivity(activity);
        }
        /**
         * Here the share router and support info are set before the view model factory, the
         * reverse of most subcomponents; each is a new object apart from the factory.
         */
        public final SaveActivity injectSaveActivity(SaveActivity activity) {
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            SaveActivityInjector.injectShareRouter(activity, new ShareRouter());
            SaveActivityInjector.injectSupportInfo(activity, new AppSupportInfo());
            SaveActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            return activity;
        }
        public SaveActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SaveActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Created by saveBuilderProvider for each lookup.
     */
    public static final class SaveActivitySubcomponentBuilder implements SaveActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public SaveActivitySubcomponent create(SaveActivity activity) {
            // The activity is checked before construction.
            NullChecks.checkNotNull(activity);
            return new SaveActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public SaveActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }


    /**
     * Self reference of the subcomponent.
     */
    public static final class AuthActivitySubcomponentImpl implements AuthActivitySubcomponent {
        public final AuthActivitySubcomponentImpl authActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(AuthActivity activity) {
            injectAuthActivity(activity);
        }
        /**
         * Sets only the fragment injector and the view model factory; the auth view model in the
         * map reads the token repository and the user store directly.
         */
        public final AuthActivity injectAuthActivity(AuthActivity activity) {
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            AuthActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            return activity;
        }
        public AuthActivitySubcomponentImpl(AppComponentImpl appComponentImpl, AuthActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Created by authBuilderProvider for each lookup.
     */
    public static final class AuthActivitySubcomponentBuilder implements AuthActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public AuthActivitySubcomponent create(AuthActivity activity) {
            // The activity is checked before construction.
            NullChecks.checkNotNull(activity);
            return new AuthActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public AuthActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Self reference of the subcomponent.
     */
    public static final class VipActivitySubcomponentImpl implements VipActivitySubcomponent {
        public final VipActivitySubcomponentImpl vipActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(VipActivity activity) {
            injectVipActivity(activity);
        }
        /**
         * Sets the fragment injector, the view model factory and a new LoginHelper as the login
         * dialog.
         */
        public final VipActivity injectVipActivity(VipActivity activity) {
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            VipActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            VipActivityInjector.injectLoginDialog(activity, new LoginHelper());
            return activity;
        }
        public VipActivitySubcomponentImpl(AppComponentImpl appComponentImpl, VipActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Created by vipBuilderProvider for each lookup.
     */
    public static final class VipActivitySubcomponentBuilder implements VipActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public VipActivitySubcomponent create(VipActivity activity) {
            // The activity is checked before construction.
            NullChecks.checkNotNull(activity);
            return new VipActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public VipActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }


    /**
     * Self reference of the subcomponent.
     */
    public static final class MoneyActivitySubcomponentImpl implements MoneyActivitySubcomponent {
        public final MoneyActivitySubcomponentImpl moneyActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(MoneyActivity activity) {
            injectMoneyActivity(activity);
        }
        /**
         * Sets only the fragment injector and the view model factory.
         */
        public final MoneyActivity injectMoneyActivity(MoneyActivity activity) {
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            MoneyActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            return activity;
        }
        public MoneyActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MoneyActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Created by moneyBuilderProvider for each lookup.
     */
    public static final class MoneyActivitySubcomponentBuilder implements MoneyActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public MoneyActivitySubcomponent create(MoneyActivity activity) {
            // The activity is checked before construction.
            NullChecks.checkNotNull(activity);
            return new MoneyActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public MoneyActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Self reference of the subcomponent.
     */
    public static final class AvatarActivitySubcomponentImpl implements AvatarActivitySubcomponent {
        public final AvatarActivitySubcomponentImpl avatarActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(AvatarActivity activity) {
            injectAvatarActivity(activity);
        }
        /**
         * Sets the fragment injector, the view model factory and a new Navigator; the avatar view
         * models come from the map rows built over the avatar repository.
         */
        public final AvatarActivity injectAvatarActivity(AvatarActivity activity) {
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            AvatarActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            AvatarActivityInjector.injectNavigator(activity, new Navigator());
            return activity;
        }
        public AvatarActivitySubcomponentImpl(AppComponentImpl appComponentImpl, AvatarActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Created by avatarBuilderProvider for each lookup.
     */
    public static final class AvatarActivitySubcomponentBuilder implements AvatarActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public AvatarActivitySubcomponent create(AvatarActivity activity) {
            // The activity is checked before construction.
            NullChecks.checkNotNull(activity);
            return new AvatarActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public AvatarActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

}
