// The parts of unnamed/DaggerAppComponent.java that are out of the build (see README.md,
// "DaggerAppComponent: parts out of the build"). Each group names where its lines go back.

// ---- imports
import com.mellarel.painterspace.app.avatar.AvatarActivity;
import com.mellarel.painterspace.app.avatar.AvatarListFragment;
import com.mellarel.painterspace.app.draw.DrawActivity;
import com.mellarel.painterspace.app.draw.palette.DrawPaletteActivity;
import com.mellarel.painterspace.app.list.Category2Fragment;
import com.mellarel.painterspace.app.list.CategoryFragment;
import com.mellarel.painterspace.app.list.MainFragment;
import com.mellarel.painterspace.app.list.creation.CreationFragment;
import com.mellarel.painterspace.app.list.creation.gallery.GalleryFragment;
import com.mellarel.painterspace.app.list.creation.gallery.upload.UploadFragment;
import com.mellarel.painterspace.app.list.creation.studio.StudioFragment;
import com.mellarel.painterspace.app.list.creation.topic.TopicDetailFragment;
import com.mellarel.painterspace.app.list.creation.topic.TopicFragment;
import com.mellarel.painterspace.app.list.pick.ImagePickActivity;
import com.mellarel.painterspace.app.parent.IdentityVerificationFragment;
import com.mellarel.painterspace.app.picture.PictureActivity;
import com.mellarel.painterspace.app.picture.save.SaveActivity;
import com.mellarel.painterspace.app.points.PointsFragment;
import com.mellarel.painterspace.app.settings.FeedbackFragment;
import com.mellarel.painterspace.app.settings.SettingsFragment;
import com.mellarel.painterspace.app.settings.VipActivity;
import com.mellarel.painterspace.app.third.AuthActivity;
import com.mellarel.painterspace.app.third.MoneyActivity;
import com.mellarel.painterspace.app.user.ProfileFragment;
import com.mellarel.painterspace.app.user.UserFragment;
import com.mellarel.painterspace.ui.FeedbackActivity;

// ---- MainActivity and MainViewModel: wait for AvatarRepoImpl (J28), PictureResourcesRepositoryImpl (J6) and MainFragment (J3)
import com.mellarel.painterspace.ui.MainActivity;
        public InstanceProvider<PictureMapper2> pictureMapperProvider;
        public InstanceProvider<CategoryConverter> categoryConverterTwoProvider;
        public InstanceProvider<HomePageInfoMapper> homeInfoMapperProvider;
        public InstanceProvider<PictureRepository> pictureRepoProvider;
        public InstanceProvider<HomeRepository> loadPicturesProvider;
        public InstanceProvider<GetPicturesUseCase> getPicturesProvider;
        public InstanceProvider<PictureRepository2> pictureStoreProvider;
        public InstanceProvider<ItemUseCase> observePicturesProvider;
        public InstanceProvider<PaletteConverter> paintingMapperProvider;
        public InstanceProvider<PainterSpaceDatabase> databaseProvider;
        public InstanceProvider<PaletteDao> paintingDaoProvider;
        public InstanceProvider<PaletteRepository> paintingRepositoryProvider;
        public InstanceProvider<AvatarCategoryMapper> avatarCategoryMapperProvider;
        public InstanceProvider<AvatarPresetMapper> avatarPresetMapperProvider;
        public InstanceProvider<AvatarDecorationCategoryMapper> avatarFrameMapperProvider;
        public InstanceProvider<AvatarRepo> avatarRepositoryProvider;
        public InstanceProvider<DailyBonusMapper> rewardMapperProvider;
        public InstanceProvider<PictureMapper> pointsHistoryMapperProvider;
        public InstanceProvider<MainActivitySubcomponent.Factory> mainBuilderProvider;
        public InstanceProvider<PointsAvatarFrameMapper> pointsTaskMapperProvider;
        public InstanceProvider<PointsRepo> pointsRepositoryProvider;
        public InstanceProvider<Indexer> pictureApiProvider;
        public InstanceProvider<DrawPaletteDao> drawingDaoProvider;
        public InstanceProvider<DrawBackgroundColorDao> draftDaoProvider;
        public InstanceProvider<DrawRepository> drawingRepositoryProvider;
        public InstanceProvider<FetchFillDb> logoutProvider;
        public InstanceProvider<LoadByNameUseCase> loadByNameProvider;
        public InstanceProvider<PageInfoSource> getMessagesProvider;
        public InstanceProvider<SaveLaunchPageInfoToLocal> readMessagesProvider;
        public InstanceProvider<UserDataMapper> userMapperProvider;
        public InstanceProvider<UserStore> userStoreProvider;
        public InstanceProvider<PaymentRepository2> accountRepositoryProvider;
        public InstanceProvider<GetUser> getUserProvider2;
        public InstanceProvider<DataLoadUseCase> getCurrentUserProvider;
        public InstanceProvider<CommunityRepository> communityRepositoryProvider;
        public InstanceProvider<InitLocalUserUseCase> likePictureProvider;
        public InstanceProvider<InitialDataUseCase> pictureRepoTwoProvider;
        public InstanceProvider<MainViewModel> homeViewModelProvider;
            mainBuilderProvider = new InstanceProvider<MainActivitySubcomponent.Factory>() {
                @Override
                public MainActivitySubcomponent.Factory get() {
                    return new MainActivitySubcomponentBuilder(component);
                }
            };
            // This mapper is not wrapped. It is shared by categoryConverterTwoProvider and
            // pictureRepoProvider, and it takes the event logger.
            pictureMapperProvider = PictureMapperFactory.create();
            // This field holds a CategoryConverter. It is unrelated to categoryConverterProvider,
            // which holds the CategoryViewModel provider.
            categoryConverterTwoProvider = CategoryConverterFactory.create(pictureMapperProvider);
            // This follows the same pattern as the headers. One HomeInfoMapperFactory object is
            // stored in homeInfoMapperProvider and also passed straight into
            // PictureRepositoryFactory.
            HomeInfoMapperFactory homeInfoMapperFactory = HomeInfoMapperFactory.create(BannerMapperFactory.create(),
                    categoryConverterTwoProvider);
            homeInfoMapperProvider = homeInfoMapperFactory;
            pictureRepoProvider = ReusableProviders.provider(PictureRepositoryFactory.create(contextProvider,
                    retrofitProvider, homeInfoMapperFactory, pictureMapperProvider));
            loadPicturesProvider = ReusableProviders.provider(LoadPicturesUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) pictureRepoProvider, dispatcherProvider));
            // Unlike the other picture use cases, this one is not wrapped.
            getPicturesProvider = GetPicturesUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) pictureRepoProvider);
            // The picture store is the only repository here given DefaultDispatcherFactory rather
            // than the IO dispatcher. Over a dozen use cases in both phases read it.
            pictureStoreProvider = ReusableProviders.provider(
                    PictureStoreFactory.create(DefaultDispatcherFactory.create(), contextProvider, retrofitProvider));
            observePicturesProvider = ReusableProviders.provider(ObservePicturesUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            paintingMapperProvider = PaintingMapperFactory.create();
            // Every DAO, and the avatar repository, points repository and picture API, take this
            // provider directly, so it must come before all of them.
            databaseProvider = CachedProviders.provider(DatabaseFactory.create(contextProvider));
            // Each DAO is derived from the database provider and wrapped in
            // CachedProviders.provider, like the database itself.
            paintingDaoProvider = CachedProviders.provider(PaintingDaoFactory.create(databaseProvider));
            paintingRepositoryProvider = ReusableProviders.provider(PaintingRepositoryFactory.create(contextProvider,
                    retrofitProvider, sharedPreferencesProvider, paintingMapperProvider, paintingDaoProvider));
            avatarCategoryMapperProvider = ReusableProviders.provider(AvatarCategoryMapperFactory.create());
            avatarPresetMapperProvider = ReusableProviders.provider(AvatarPresetMapperFactory.create());
            avatarFrameMapperProvider = ReusableProviders.provider(AvatarFrameMapperFactory.create());
            // The avatar repository takes eight dependencies. The three avatar mappers on the
            // lines above must be assigned first.
            avatarRepositoryProvider = ReusableProviders.provider(AvatarRepositoryFactory.create(contextProvider,
                    PagingConfigFactory.create(), databaseProvider, sharedPreferencesProvider, retrofitProvider,
                    avatarCategoryMapperProvider, avatarPresetMapperProvider, avatarFrameMapperProvider));
            rewardMapperProvider = ReusableProviders.provider(RewardMapperFactory.create());
            pointsHistoryMapperProvider = ReusableProviders.provider(PointsHistoryMapperFactory.create());
            pointsTaskMapperProvider = ReusableProviders.provider(PointsTaskMapperFactory.create());
            // The points repository shares databaseProvider and sharedPreferencesProvider with the
            // avatar repository. Besides retrofitProvider, its other inputs are the three mappers
            // above.
            pointsRepositoryProvider = ReusableProviders.provider(PointsRepositoryFactory.create(retrofitProvider,
                    databaseProvider, sharedPreferencesProvider, rewardMapperProvider, pointsHistoryMapperProvider,
                    pointsTaskMapperProvider));
            pictureApiProvider = ReusableProviders.provider(PictureApiFactory.create(databaseProvider));
                    sharedPreferencesProvider, retrofitProvider, pictureInfoProvider));
            drawingDaoProvider = CachedProviders.provider(DrawingDaoFactory.create(databaseProvider));
            draftDaoProvider = CachedProviders.provider(DraftDaoFactory.create(databaseProvider));
            // The drawing repository takes both DAOs from the two lines above, plus two mappers
            // created inline.
            drawingRepositoryProvider = ReusableProviders.provider(DrawingRepositoryFactory.create(contextProvider,
                    retrofitProvider, drawingDaoProvider, DrawingMapperFactory.create(), draftDaoProvider,
                    DraftMapperFactory.create(), sharedPreferencesProvider));
            // LogoutUseCase receives exactly these five repositories: painting, avatar, points,
            // picture API and drawing. It is not given userStoreProvider, tokenRepoProvider,
            // messageRepositoryProvider or communityRepositoryProvider.
            logoutProvider = ReusableProviders.provider(LogoutUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) paintingRepositoryProvider, (InstanceProvider) avatarRepositoryProvider,
                    (InstanceProvider) pointsRepositoryProvider, (InstanceProvider) pictureApiProvider,
                    (InstanceProvider) drawingRepositoryProvider));
            // loadByNameProvider is shared by HomeViewModel and PictureViewModel.
            loadByNameProvider = ReusableProviders.provider(
                    LoadByNameUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            getMessagesProvider = ReusableProviders.provider(GetMessagesUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) messageRepositoryProvider));
            readMessagesProvider = ReusableProviders.provider(ReadMessagesUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) messageRepositoryProvider));
            userMapperProvider = ReusableProviders.provider(UserMapperFactory.create());
            // The user store is wrapped in CachedProviders.provider, like the database and the
            // DAOs. Many user use cases below take it together with dispatcherProvider.
            userStoreProvider = CachedProviders.provider(UserStoreFactory.create(sharedPreferencesProvider, userMapperProvider));
            accountRepositoryProvider = ReusableProviders.provider(AccountRepositoryFactory.create(contextProvider,
                    sharedPreferencesProvider, retrofitProvider, PaymentMapperFactory.create(), ProductMapperFactory.create()));
            // Despite the name, this is the GetUserInfoUseCase provider. getUserProvider, set in
            // initializeSecond, holds the GetUserUseCase. The home, picture, draw palette,
            // collection, VIP and avatar view models all take this one.
            getUserProvider2 = ReusableProviders.provider(GetUserInfoUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) userStoreProvider, (InstanceProvider) accountRepositoryProvider, dispatcherProvider));
            getCurrentUserProvider = ReusableProviders.provider(GetCurrentUserUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) userStoreProvider));
            // The community repository backs liking, login, following, account deletion and
            // verification.
            communityRepositoryProvider = ReusableProviders.provider(
                    CommunityRepositoryFactory.create(contextProvider, retrofitProvider, sharedPreferencesProvider));
            likePictureProvider = ReusableProviders.provider(LikePictureUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) communityRepositoryProvider, (InstanceProvider) userStoreProvider, dispatcherProvider));
            // This field holds a StudioPicturesUseCase despite its name. AuthViewModel also
            // receives it.
            pictureRepoTwoProvider = ReusableProviders.provider(StudioPicturesUseCaseFactory.create(syncUserPreferencesProvider));
                    IoDispatcherFactory.create(), (InstanceProvider) communityRepositoryProvider,
                    (InstanceProvider) userStoreProvider, dispatcherProvider));
            // HomeViewModel takes thirteen inputs, and every one of them must be assigned above
            // this line.
            homeViewModelProvider = HomeViewModelFactory.create(loadPicturesProvider, getPicturesProvider, pictureRepoProvider,
                    pictureRepoProvider, observePicturesProvider, logoutProvider, loadByNameProvider,
                    getMessagesProvider, readMessagesProvider, getUserProvider2, getCurrentUserProvider,
                    likePictureProvider, pictureRepoTwoProvider);
    /**
     * Subcomponent for MainActivity. It owns one builder provider per hosted fragment type, 23 in
     * all, and each builder is bound to this subcomponent and the parent.
     */
    public static final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
        public InstanceProvider<MainFragmentSubcomponent.Factory> mainFragmentBuilderProvider;
        public InstanceProvider<PictureListFragmentSubcomponent.Factory> pictureListFragmentBuilderProvider;
        public InstanceProvider<ChallengeFragmentSubcomponent.Factory> challengeFragmentBuilderProvider;
        public InstanceProvider<CategoryFragmentSubcomponent.Factory> categoryFragmentBuilderProvider;
        public InstanceProvider<Category2FragmentSubcomponent.Factory> category2FragmentBuilderProvider;
        public InstanceProvider<CreationFragmentSubcomponent.Factory> creationFragmentBuilderProvider;
        public InstanceProvider<StudioFragmentSubcomponent.Factory> studioFragmentBuilderProvider;
        public InstanceProvider<GalleryFragmentSubcomponent.Factory> galleryFragmentBuilderProvider;
        public InstanceProvider<GalleryDetailFragmentSubcomponent.Factory> galleryDetailFragmentBuilderProvider;
        public InstanceProvider<UploadFragmentSubcomponent.Factory> uploadFragmentBuilderProvider;
        public InstanceProvider<TopicFragmentSubcomponent.Factory> topicFragmentBuilderProvider;
        public InstanceProvider<TopicDetailFragmentSubcomponent.Factory> topicDetailFragmentBuilderProvider;
        public InstanceProvider<UserFragmentSubcomponent.Factory> userFragmentBuilderProvider;
        public InstanceProvider<SearchFragmentSubcomponent.Factory> searchFragmentBuilderProvider;
        public InstanceProvider<SettingsFragmentSubcomponent.Factory> settingsFragmentBuilderProvider;
        public InstanceProvider<ProfileFragmentSubcomponent.Factory> profileFragmentBuilderProvider;
        public InstanceProvider<MainFeedbackFragmentSubcomponent.Factory> feedbackFragmentBuilderProvider;
        public InstanceProvider<AvatarListFragmentSubcomponent.Factory> avatarListFragmentBuilderProvider;
        public InstanceProvider<ExchangeFragmentSubcomponent.Factory> exchangeFragmentBuilderProvider;
        public InstanceProvider<ExchangeRecordFragmentSubcomponent.Factory> exchangeRecordFragmentBuilderProvider;
        public InstanceProvider<PointsFragmentSubcomponent.Factory> pointsFragmentBuilderProvider;
        public InstanceProvider<PointsRulesFragmentSubcomponent.Factory> pointsRulesFragmentBuilderProvider;
        public InstanceProvider<IdentityVerificationFragmentSubcomponent.Factory> identityVerificationFragmentBuilderProvider;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final DispatchingInjector<Object> dispatchingInjector() {
            return DispatchingInjectorFactory.newInstance(injectorFactories(), Collections.emptyMap());
        }
        /**
         * Each provider returns a new builder on every get(). The set of fields assigned here must
         * match the fragment rows in injectorFactories one for one.
         */
        public final void initialize(MainActivity activity) {
            mainFragmentBuilderProvider = new InstanceProvider<MainFragmentSubcomponent.Factory>() {
                @Override
                public MainFragmentSubcomponent.Factory get() {
                    return new MainFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            pictureListFragmentBuilderProvider = new InstanceProvider<PictureListFragmentSubcomponent.Factory>() {
                @Override
                public PictureListFragmentSubcomponent.Factory get() {
                    return new PictureListFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            challengeFragmentBuilderProvider = new InstanceProvider<ChallengeFragmentSubcomponent.Factory>() {
                @Override
                public ChallengeFragmentSubcomponent.Factory get() {
                    return new ChallengeFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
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
            studioFragmentBuilderProvider = new InstanceProvider<StudioFragmentSubcomponent.Factory>() {
                @Override
                public StudioFragmentSubcomponent.Factory get() {
                    return new StudioFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            galleryFragmentBuilderProvider = new InstanceProvider<GalleryFragmentSubcomponent.Factory>() {
                @Override
                public GalleryFragmentSubcomponent.Factory get() {
                    return new GalleryFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            galleryDetailFragmentBuilderProvider = new InstanceProvider<GalleryDetailFragmentSubcomponent.Factory>() {
                @Override
                public GalleryDetailFragmentSubcomponent.Factory get() {
                    return new GalleryDetailFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            uploadFragmentBuilderProvider = new InstanceProvider<UploadFragmentSubcomponent.Factory>() {
                @Override
                public UploadFragmentSubcomponent.Factory get() {
                    return new UploadFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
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
            searchFragmentBuilderProvider = new InstanceProvider<SearchFragmentSubcomponent.Factory>() {
                @Override
                public SearchFragmentSubcomponent.Factory get() {
                    return new SearchFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            settingsFragmentBuilderProvider = new InstanceProvider<SettingsFragmentSubcomponent.Factory>() {
                @Override
                public SettingsFragmentSubcomponent.Factory get() {
                    return new SettingsFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            profileFragmentBuilderProvider = new InstanceProvider<ProfileFragmentSubcomponent.Factory>() {
                @Override
                public ProfileFragmentSubcomponent.Factory get() {
                    return new ProfileFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            feedbackFragmentBuilderProvider = new InstanceProvider<MainFeedbackFragmentSubcomponent.Factory>() {
                @Override
                public MainFeedbackFragmentSubcomponent.Factory get() {
                    return new MainFeedbackFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            avatarListFragmentBuilderProvider = new InstanceProvider<AvatarListFragmentSubcomponent.Factory>() {
                @Override
                public AvatarListFragmentSubcomponent.Factory get() {
                    return new AvatarListFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            exchangeFragmentBuilderProvider = new InstanceProvider<ExchangeFragmentSubcomponent.Factory>() {
                @Override
                public ExchangeFragmentSubcomponent.Factory get() {
                    return new ExchangeFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            exchangeRecordFragmentBuilderProvider = new InstanceProvider<ExchangeRecordFragmentSubcomponent.Factory>() {
                @Override
                public ExchangeRecordFragmentSubcomponent.Factory get() {
                    return new ExchangeRecordFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            pointsFragmentBuilderProvider = new InstanceProvider<PointsFragmentSubcomponent.Factory>() {
                @Override
                public PointsFragmentSubcomponent.Factory get() {
                    return new PointsFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            pointsRulesFragmentBuilderProvider = new InstanceProvider<PointsRulesFragmentSubcomponent.Factory>() {
                @Override
                public PointsRulesFragmentSubcomponent.Factory get() {
                    return new PointsRulesFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            identityVerificationFragmentBuilderProvider = new InstanceProvider<IdentityVerificationFragmentSubcomponent.Factory>() {
                @Override
                public IdentityVerificationFragmentSubcomponent.Factory get() {
                    return new IdentityVerificationFragmentSubcomponentBuilder(appComponentImpl,
                            mainActivitySubcomponentImpl);
                }
            };
        }
        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }
        public final MainActivity injectMainActivity(MainActivity activity) {
            // This uses the subcomponent's own map rather than the application one, so fragments
            // inside MainActivity can reach the 23 fragment rows.
            BaseActivityInjector.injectAndroidInjector(activity, dispatchingInjector());
            MainActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            // Shared preferences are resolved eagerly here, as they are for SplashActivity and
            // AvatarListFragment.
            MainActivityInjector.injectSharedPreferences(activity,
                    (SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());
            MainActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            MainActivityInjector.injectEventLogger(activity, (EventLogger) appComponentImpl.eventLoggerProvider.get());
            MainActivityInjector.injectSoundEffects(activity, CachedProviders.lazy(SoundEffectsFactory.create()));
            MainActivityInjector.injectChannelConfig(activity, new AppSupportInfo());
            MainActivityInjector.injectDialogHelper(activity, new Navigator());
            MainActivityInjector.injectRewardedAdCache(activity, RewardedAdCacheFactory.create(appComponentImpl.contextProvider));
            return activity;
        }
        public final Map<Class<?>, InstanceProvider<ComponentInjector.Factory<?>>> injectorFactories() {
            // The activity rows of AppComponentImpl.map; no fragment of MainActivity is in the build yet.
            // The size of 37 is the 14 activity rows copied from AppComponentImpl.map plus the 23
            // fragment builders assigned in initialize. Keep the size equal to the number of put
            // calls whenever a fragment is added or removed.
            return SizedMapBuilder.<Class<?>, InstanceProvider<ComponentInjector.Factory<?>>>newMapBuilder(2)
                    .put(UploadActivity.class, appComponentImpl.uploadBuilderProvider)
                    .put(TrackingActivity.class, appComponentImpl.trackingBuilderProvider)
                    .put(MainActivity.class, appComponentImpl.mainBuilderProvider)
                    .put(PictureActivity.class, appComponentImpl.pictureBuilderProvider)
                    .put(DrawActivity.class, appComponentImpl.drawBuilderProvider)
                    .put(DrawPaletteActivity.class, appComponentImpl.drawPaletteBuilderProvider)
                    .put(ImagePickActivity.class, appComponentImpl.imagePickBuilderProvider)
                    .put(SaveActivity.class, appComponentImpl.saveBuilderProvider)
                    .put(SplashActivity.class, appComponentImpl.splashBuilderProvider).build();
                    .put(AuthActivity.class, appComponentImpl.authBuilderProvider)
                    .put(VipActivity.class, appComponentImpl.vipBuilderProvider)
                    .put(FeedbackActivity.class, appComponentImpl.feedbackBuilderProvider)
                    .put(MoneyActivity.class, appComponentImpl.moneyBuilderProvider)
                    .put(AvatarActivity.class, appComponentImpl.avatarBuilderProvider)
                    .put(MainFragment.class, mainFragmentBuilderProvider)
                    .put(PictureListFragment.class, pictureListFragmentBuilderProvider)
                    .put(ChallengeFragment.class, challengeFragmentBuilderProvider)
                    .put(CategoryFragment.class, categoryFragmentBuilderProvider)
                    .put(Category2Fragment.class, category2FragmentBuilderProvider)
                    .put(CreationFragment.class, creationFragmentBuilderProvider)
                    .put(StudioFragment.class, studioFragmentBuilderProvider)
                    .put(GalleryFragment.class, galleryFragmentBuilderProvider)
                    .put(GalleryDetailFragment.class, galleryDetailFragmentBuilderProvider)
                    .put(UploadFragment.class, uploadFragmentBuilderProvider)
                    .put(TopicFragment.class, topicFragmentBuilderProvider)
                    .put(TopicDetailFragment.class, topicDetailFragmentBuilderProvider)
                    .put(UserFragment.class, userFragmentBuilderProvider)
                    .put(SearchFragment.class, searchFragmentBuilderProvider)
                    .put(SettingsFragment.class, settingsFragmentBuilderProvider)
                    .put(ProfileFragment.class, profileFragmentBuilderProvider)
                    .put(FeedbackFragment.class, feedbackFragmentBuilderProvider)
                    .put(AvatarListFragment.class, avatarListFragmentBuilderProvider)
                    .put(ExchangeFragment.class, exchangeFragmentBuilderProvider)
                    .put(ExchangeRecordFragment.class, exchangeRecordFragmentBuilderProvider)
                    .put(PointsFragment.class, pointsFragmentBuilderProvider)
                    .put(PointsRulesFragment.class, pointsRulesFragmentBuilderProvider)
                    .put(IdentityVerificationFragment.class, identityVerificationFragmentBuilderProvider).build();
        }
        /**
         * The parent is assigned before initialize so that injectorFactories can read its activity
         * builder fields once injection starts.
         */
        public MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MainActivity activity) {
            this.appComponentImpl = appComponentImpl;
            initialize(activity);
        }
    }
    /**
     * Creates a new MainActivity subcomponent on each call, and with it 23 new fragment builder
     * providers.
     */
    public static final class MainActivitySubcomponentBuilder implements MainActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public MainActivitySubcomponent create(MainActivity activity) {
            NullChecks.checkNotNull(activity);
            return new MainActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public MainActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }
                    .put(MainViewModel.class, homeViewModelProvider)

// ---- fields
        public InstanceProvider<AppPreferences> appPreferencesProvider;
        public InstanceProvider<RefreshUseCase> refreshProvider;
        public InstanceProvider<SyncPicturesUseCase> syncPicturesProvider;
        public InstanceProvider<TaskViewModel> taskViewModelProvider;
        public InstanceProvider<SearchViewModel> searchViewModelProvider;
        public InstanceProvider<BonusUseCase> bonusUseCaseProvider;
        public InstanceProvider<GetCollectedPicturesUseCase> getCollectedPicturesProvider;
        public InstanceProvider<BonusClaimUseCase> bonusClaimProvider;
        public InstanceProvider<GetRecentDrawingsUseCase> getRecentDrawingsProvider;
        public InstanceProvider<StudioViewModel> studioViewModelProvider;
        public InstanceProvider<CollectionViewModel> collectionViewModelProvider;
        public InstanceProvider<GalleryRepository> galleryRepositoryProvider;
        public InstanceProvider<FeedbackRepository> feedbackRepositoryProvider;
        public InstanceProvider<DailyBonusUseCase> dailyBonusProvider;
        public InstanceProvider<ContactUseCase> contactUseCaseProvider;
        public InstanceProvider<LikeGalleryUseCase> likeGalleryProvider;
        public InstanceProvider<FeedbackViewModel> feedbackViewModelProvider;
        public InstanceProvider<CreationUseCase> creationUseCaseProvider;
        public InstanceProvider<GalleryViewModel> galleryViewModelProvider;
        public InstanceProvider<GetUploadsUseCase> getUploadsProvider;
        public InstanceProvider<UploadsViewModel> uploadsViewModelProvider;
        public InstanceProvider<GetTaskRewardUseCase> getTaskRewardProvider;
        public InstanceProvider<UploadPictureUseCase> uploadPictureProvider;
        public InstanceProvider<GetLocalUserUseCase> getLocalUserProvider;
        public InstanceProvider<TopicDao> topicDaoProvider;
        public InstanceProvider<LoginUseCase> loginProvider;
        public InstanceProvider<BannerUseCase> bannerProvider;
        public InstanceProvider<TopicRepository> topicRepoProvider;
        public InstanceProvider<CheckLoginUseCase> checkLoginProvider;
        public InstanceProvider<PictureListUseCase> pictureMapperTwoProvider;
        public InstanceProvider<UploadTopicWorkUseCase> uploadTopicWorkProvider;
        public InstanceProvider<GetUserIdUseCase> getUserIdProvider;
        public InstanceProvider<UploadDialogViewModel> uploadDialogProvider;
        public InstanceProvider<GetPointsUseCase> getPointsProvider;
        public InstanceProvider<MediaStoreRepository> mediaStoreRepositoryProvider;
        public InstanceProvider<AuthViewModel> authViewModelProvider;
        public InstanceProvider<GetAlbumsUseCase> getAlbumsProvider;
        public InstanceProvider<CreateOrderUseCase> createOrderProvider;
        public InstanceProvider<GetImagesUseCase> getImagesProvider;
        public InstanceProvider<GetPayConfigUseCase> getPayConfigProvider;
        public InstanceProvider<GetImageCountUseCase> getImageCountProvider;
        public InstanceProvider<RechargeViewModel> rechargeViewModelProvider;
        public InstanceProvider<ImagePickViewModel> imagePickViewModelProvider;
        public InstanceProvider<GetUserUseCase> getUserProvider;
        public InstanceProvider<GetTopicInfoUseCase> getTopicInfoProvider;
        public InstanceProvider<VipViewModel> vipViewModelProvider;
        public InstanceProvider<TopicInfoViewModel> topicInfoViewModelProvider;
        public InstanceProvider<FollowUserUseCase> followUserProvider;
        public InstanceProvider<GetTopicDetailUseCase> getTopicDetailProvider;
        public InstanceProvider<DeleteAccountUseCase> deleteAccountProvider;
        public InstanceProvider<GetTopicWorksUseCase> getTopicWorksProvider;
        public InstanceProvider<UpdateProfileUseCase> updateProfileProvider;
        public InstanceProvider<UploadActivitySubcomponent.Factory> uploadBuilderProvider;
        public InstanceProvider<CollectTopicUseCase> collectTopicProvider;
        public InstanceProvider<ProfileViewModel> profileViewModelProvider;
        public InstanceProvider<TrackingActivitySubcomponent.Factory> trackingBuilderProvider;
        public InstanceProvider<LikeTopicWorkUseCase> likeTopicWorkProvider;
        public InstanceProvider<GetAvatarCategoriesUseCase> getAvatarCategoriesProvider;
        public InstanceProvider<UnlikeTopicWorkUseCase> unlikeTopicWorkProvider;
        public InstanceProvider<AvatarListViewModel> avatarListViewModelProvider;
        public InstanceProvider<PictureActivitySubcomponent.Factory> pictureBuilderProvider;
        public InstanceProvider<DeleteTopicWorkUseCase> deleteTopicWorkProvider;
        public InstanceProvider<GetAvatarsUseCase> getAvatarsProvider;
        public InstanceProvider<DrawActivitySubcomponent.Factory> drawBuilderProvider;
        public InstanceProvider<PictureInfoMapper> pictureInfoProvider;
        public InstanceProvider<GetTopicWorkUseCase> getTopicWorkProvider;
        public InstanceProvider<GetAvatarFramesUseCase> getAvatarFramesProvider;
        public InstanceProvider<DrawPaletteActivitySubcomponent.Factory> drawPaletteBuilderProvider;
        public InstanceProvider<TopicDetailViewModel> topicDetailViewModelProvider;
        public InstanceProvider<SetAvatarUseCase> setAvatarProvider;
        public InstanceProvider<ImagePickActivitySubcomponent.Factory> imagePickBuilderProvider;
        public InstanceProvider<GetPaintingsUseCase> getPaintingsProvider;
        public InstanceProvider<AvatarViewModel> avatarViewModelProvider;
        public InstanceProvider<SaveActivitySubcomponent.Factory> saveBuilderProvider;
        public InstanceProvider<ItemInfoUseCase> itemInfoUseCaseProvider;
        public InstanceProvider<GetPointsTasksUseCase> getPointsTasksProvider;
        public InstanceProvider<SavePaintingUseCase> savePaintingProvider;
        public InstanceProvider<SignInUseCase> signInProvider;
        public InstanceProvider<AuthActivitySubcomponent.Factory> authBuilderProvider;
        public InstanceProvider<GetLocalPicturesUseCase> getLocalPicturesProvider;
        public InstanceProvider<GetPointsHistoryUseCase> getPointsHistoryProvider;
        public InstanceProvider<VipActivitySubcomponent.Factory> vipBuilderProvider;
        public InstanceProvider<SaveLocalPictureUseCase> saveLocalPictureProvider;
        public InstanceProvider<CreationRewardUseCase> creationUseCaseTwoProvider;
        public InstanceProvider<FeedbackActivitySubcomponent.Factory> feedbackBuilderProvider;
        public InstanceProvider<DeleteLocalPictureUseCase> deleteLocalPictureProvider;
        public InstanceProvider<WatchAdRewardUseCase> watchAdRewardProvider;
        public InstanceProvider<MoneyActivitySubcomponent.Factory> moneyBuilderProvider;
        public InstanceProvider<PictureViewModel> pictureViewModelProvider;
        public InstanceProvider<ShareRewardUseCase> shareRewardProvider;
        public InstanceProvider<AvatarActivitySubcomponent.Factory> avatarBuilderProvider;
        public InstanceProvider<GetDrawingUseCase> getDrawingProvider;
        public InstanceProvider<PointsViewModel> pointsViewModelProvider;
        public InstanceProvider<SaveDrawingUseCase> saveDrawingProvider;
        public InstanceProvider<ExchangePointsUseCase> exchangePointsProvider;
        public InstanceProvider<GetDraftUseCase> getDraftProvider;
        public InstanceProvider<ExchangeViewModel> exchangeViewModelProvider;
        public InstanceProvider<FileUploadUseCase> fileUploadProvider;
        public InstanceProvider<ExchangeRecordViewModel> exchangeRecordViewModelProvider;
        public InstanceProvider<GetPaletteUseCase> getPaletteProvider;
        public InstanceProvider<GetVerificationStatusUseCase> getVerificationStatusProvider;
        public InstanceProvider<GetColorsUseCase> getColorsProvider;
        public InstanceProvider<SubmitVerificationUseCase> submitVerificationProvider;
        public InstanceProvider<DrawViewModel> drawViewModelProvider;
        public InstanceProvider<IdentityVerificationViewModel> identityVerificationViewModelProvider;
        public InstanceProvider<DrawPaletteViewModel> drawPaletteViewModelProvider;
        public InstanceProvider<GetUserPreferencesUseCase> getUserPreferencesProvider;
        public InstanceProvider<ApiService> apiServiceProvider;
        public InstanceProvider<VipInfoUseCase> vipInfoProvider;
        public InstanceProvider<DefaultLaunchInfoSaver> saveLaunchInfoProvider;
        public InstanceProvider<AppInitializer> appInitializerProvider;
        public InstanceProvider<CategoryViewModel> categoryConverterProvider;
        public InstanceProvider<PictureCleanupUseCase> pictureRepoThreeProvider;
        public InstanceProvider<DefaultEventLogger> eventLoggerProvider;
        public InstanceProvider<NetworkRepository> networkRepoProvider;
        public InstanceProvider<UserSettingsViewModel> userSettingsViewModelProvider;

// ---- map rows
            // The size of 14 matches the 14 activity rows below. The same 14 rows are repeated at
            // the start of injectorFactories in FeedbackActivitySubcomponentImpl and
            // MainActivitySubcomponentImpl. An activity added here must also be added there, or
            // the key will be missing from those two maps.
                    .put(UploadActivity.class, uploadBuilderProvider).put(TrackingActivity.class, trackingBuilderProvider)
                    .put(MainActivity.class, mainBuilderProvider).put(PictureActivity.class, pictureBuilderProvider)
                    .put(DrawActivity.class, drawBuilderProvider).put(DrawPaletteActivity.class, drawPaletteBuilderProvider)
                    .put(ImagePickActivity.class, imagePickBuilderProvider).put(SaveActivity.class, saveBuilderProvider)
                    .put(SplashActivity.class, splashBuilderProvider).put(AuthActivity.class, authBuilderProvider)
                    .put(VipActivity.class, vipBuilderProvider).put(FeedbackActivity.class, feedbackBuilderProvider)
                    .put(MoneyActivity.class, moneyBuilderProvider).put(AvatarActivity.class, avatarBuilderProvider).build();

// ---- builder providers
            uploadBuilderProvider = new InstanceProvider<UploadActivitySubcomponent.Factory>() {
                @Override
                public UploadActivitySubcomponent.Factory get() {
                    return new UploadActivitySubcomponentBuilder(component);
                }
            };
            trackingBuilderProvider = new InstanceProvider<TrackingActivitySubcomponent.Factory>() {
                @Override
                public TrackingActivitySubcomponent.Factory get() {
                    return new TrackingActivitySubcomponentBuilder(component);
                }
            };
            pictureBuilderProvider = new InstanceProvider<PictureActivitySubcomponent.Factory>() {
                @Override
                public PictureActivitySubcomponent.Factory get() {
                    return new PictureActivitySubcomponentBuilder(component);
                }
            };
            drawBuilderProvider = new InstanceProvider<DrawActivitySubcomponent.Factory>() {
                @Override
                public DrawActivitySubcomponent.Factory get() {
                    return new DrawActivitySubcomponentBuilder(component);
                }
            };
            drawPaletteBuilderProvider = new InstanceProvider<DrawPaletteActivitySubcomponent.Factory>() {
                @Override
                public DrawPaletteActivitySubcomponent.Factory get() {
                    return new DrawPaletteActivitySubcomponentBuilder(component);
                }
            };
            imagePickBuilderProvider = new InstanceProvider<ImagePickActivitySubcomponent.Factory>() {
                @Override
                public ImagePickActivitySubcomponent.Factory get() {
                    return new ImagePickActivitySubcomponentBuilder(component);
                }
            };
            saveBuilderProvider = new InstanceProvider<SaveActivitySubcomponent.Factory>() {
                @Override
                public SaveActivitySubcomponent.Factory get() {
                    return new SaveActivitySubcomponentBuilder(component);
                }
            };
            authBuilderProvider = new InstanceProvider<AuthActivitySubcomponent.Factory>() {
                @Override
                public AuthActivitySubcomponent.Factory get() {
                    return new AuthActivitySubcomponentBuilder(component);
                }
            };
            vipBuilderProvider = new InstanceProvider<VipActivitySubcomponent.Factory>() {
                @Override
                public VipActivitySubcomponent.Factory get() {
                    return new VipActivitySubcomponentBuilder(component);
                }
            };
            feedbackBuilderProvider = new InstanceProvider<FeedbackActivitySubcomponent.Factory>() {
                @Override
                public FeedbackActivitySubcomponent.Factory get() {
                    return new FeedbackActivitySubcomponentBuilder(component);
                }
            };
            moneyBuilderProvider = new InstanceProvider<MoneyActivitySubcomponent.Factory>() {
                @Override
                public MoneyActivitySubcomponent.Factory get() {
                    return new MoneyActivitySubcomponentBuilder(component);
                }
            };
            avatarBuilderProvider = new InstanceProvider<AvatarActivitySubcomponent.Factory>() {
                @Override
                public AvatarActivitySubcomponent.Factory get() {
                    return new AvatarActivitySubcomponentBuilder(component);
                }
            };

// ---- graph lines
            // appInitializerProvider is the only consumer of this provider.
            apiServiceProvider = ReusableProviders.provider(ApiServiceFactory.create(contextProvider, retrofitProvider));
            // The raw (InstanceProvider) cast turns off generic type checking for that argument.
            // Passing the wrong provider in a cast position still compiles. The same holds for
            // every cast argument below, so match each one against its factory's parameter list by
            // hand.
            appInitializerProvider = ReusableProviders.provider(
                    AppInitializerFactory.create(IoDispatcherFactory.create(), (InstanceProvider) apiServiceProvider));
            eventLoggerProvider = ReusableProviders.provider(DefaultEventLoggerFactory.create());
            appPreferencesProvider = ReusableProviders.provider(AppPreferencesFactory.create());
            bannerProvider = ReusableProviders.provider(BannerUseCaseFactory.create((InstanceProvider) pictureRepoProvider));
            // This field holds a PictureListUseCase despite its name.
            pictureMapperTwoProvider = ReusableProviders.provider(
                    PictureListUseCaseFactory.create((InstanceProvider) pictureRepoProvider));
            // This mapper takes the same event logger as the picture and painting mappers.
            pictureInfoProvider = ReusableProviders.provider(
                    PictureInfoMapperFactory.create((InstanceProvider) eventLoggerProvider));
            // This field holds the CategoryViewModel provider despite its name. It is built from
            // pictureApiProvider alone.
            categoryConverterProvider = CategoryViewModelFactory.create((InstanceProvider) pictureApiProvider);
            // The network repository is not wrapped. It is shared by refreshProvider and
            // getTaskRewardProvider.
            networkRepoProvider = NetworkRepositoryFactory.create(contextProvider, retrofitProvider,
                    TaskMapperFactory.create(), TaskRewardMapperFactory.create());
            refreshProvider = ReusableProviders.provider(RefreshUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) networkRepoProvider, dispatcherProvider));
            taskViewModelProvider = TaskViewModelFactory.create(refreshProvider);
            // bonusUseCaseProvider and bonusClaimProvider both read the drawing repository, and
            // StudioViewModel also takes that repository directly.
            bonusUseCaseProvider = ReusableProviders.provider(
                    BonusUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) drawingRepositoryProvider));
            bonusClaimProvider = ReusableProviders.provider(BonusClaimUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) drawingRepositoryProvider));
            studioViewModelProvider = StudioViewModelFactory.create(bonusUseCaseProvider, bonusClaimProvider,
                    (InstanceProvider) drawingRepositoryProvider);
            // The gallery repository is not wrapped. The daily bonus, like gallery, creation,
            // uploads and upload picture use cases all take it.
            galleryRepositoryProvider = GalleryRepositoryFactory.create(contextProvider, retrofitProvider,
                    GalleryMapperFactory.create(), UploaderMapperFactory.create());
            // The daily bonus use case takes the repository with no dispatcher, and it is not
            // wrapped either.
            dailyBonusProvider = DailyBonusUseCaseFactory.create(galleryRepositoryProvider);
            likeGalleryProvider = ReusableProviders.provider(LikeGalleryUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) galleryRepositoryProvider, dispatcherProvider));
            creationUseCaseProvider = ReusableProviders.provider(CreationUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) galleryRepositoryProvider, dispatcherProvider));
            galleryViewModelProvider = GalleryViewModelFactory.create(dailyBonusProvider, likeGalleryProvider,
                    creationUseCaseProvider);
            getUploadsProvider = ReusableProviders.provider(GetUploadsUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) galleryRepositoryProvider, dispatcherProvider));
            uploadsViewModelProvider = UploadsViewModelFactory.create(getUploadsProvider);
            getTaskRewardProvider = ReusableProviders.provider(GetTaskRewardUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) networkRepoProvider, dispatcherProvider));
            uploadPictureProvider = ReusableProviders.provider(UploadPictureUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) galleryRepositoryProvider, dispatcherProvider));
            // The topic DAO is created only here, after the database, because the topic repository
            // on the next line needs it.
            topicDaoProvider = CachedProviders.provider(TopicDaoFactory.create(databaseProvider));
            topicRepoProvider = ReusableProviders.provider(TopicRepositoryFactory.create(contextProvider, retrofitProvider,
                    topicDaoProvider, TopicMapperFactory.create(), TopicDetailMapperFactory.create(),
                    TopicWorkMapperFactory.create()));
            uploadTopicWorkProvider = ReusableProviders.provider(UploadTopicWorkUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) topicRepoProvider, dispatcherProvider));
            // The upload dialog view model draws on three repositories: the network repository,
            // the gallery repository and the topic repository.
            uploadDialogProvider = UploadDialogViewModelFactory.create(getTaskRewardProvider, uploadPictureProvider,
                    uploadTopicWorkProvider);
            mediaStoreRepositoryProvider = ReusableProviders.provider(MediaStoreRepositoryFactory.create(contextProvider));
            getAlbumsProvider = ReusableProviders.provider(GetAlbumsUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) mediaStoreRepositoryProvider));
            getImagesProvider = ReusableProviders.provider(GetImagesUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) mediaStoreRepositoryProvider));
            getImageCountProvider = ReusableProviders.provider(GetImageCountUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) mediaStoreRepositoryProvider));
            // This is the last assignment of the first phase. Nothing in this method reads a field
            // that is assigned later.
            imagePickViewModelProvider = ImagePickViewModelFactory.create(getAlbumsProvider, getImagesProvider,
                    getImageCountProvider);
            // This use case is not wrapped, and neither is getTopicWorksProvider; the other topic
            // use cases are.
            getTopicInfoProvider = GetTopicInfoUseCaseFactory.create((InstanceProvider) topicRepoProvider);
            topicInfoViewModelProvider = TopicInfoViewModelFactory.create(getTopicInfoProvider);
            getTopicDetailProvider = ReusableProviders.provider(GetTopicDetailUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) topicRepoProvider));
            getTopicWorksProvider = GetTopicWorksUseCaseFactory.create((InstanceProvider) topicRepoProvider);
            collectTopicProvider = ReusableProviders.provider(
                    CollectTopicUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) topicRepoProvider));
            likeTopicWorkProvider = ReusableProviders.provider(LikeTopicWorkUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) topicRepoProvider, dispatcherProvider));
            unlikeTopicWorkProvider = ReusableProviders.provider(UnlikeTopicWorkUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) topicRepoProvider, dispatcherProvider));
            deleteTopicWorkProvider = ReusableProviders.provider(DeleteTopicWorkUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) topicRepoProvider, dispatcherProvider));
            getTopicWorkProvider = ReusableProviders.provider(
                    GetTopicWorkUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) topicRepoProvider));
            // All seven use cases passed here are built from topicRepoProvider.
            topicDetailViewModelProvider = TopicDetailViewModelFactory.create(getTopicDetailProvider,
                    getTopicWorksProvider, collectTopicProvider, likeTopicWorkProvider, unlikeTopicWorkProvider,
                    deleteTopicWorkProvider, getTopicWorkProvider);
            getPaintingsProvider = ReusableProviders.provider(GetPaintingsUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) paintingRepositoryProvider));
            itemInfoUseCaseProvider = ReusableProviders.provider(ItemInfoUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) paintingRepositoryProvider));
            savePaintingProvider = ReusableProviders.provider(SavePaintingUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) paintingRepositoryProvider));
            getLocalPicturesProvider = ReusableProviders.provider(GetLocalPicturesUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            saveLocalPictureProvider = ReusableProviders.provider(SaveLocalPictureUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            deleteLocalPictureProvider = ReusableProviders.provider(DeleteLocalPictureUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            // PictureViewModel takes loadByNameProvider and getUserProvider2 from initializeFirst,
            // plus the six use cases above.
            pictureViewModelProvider = PictureViewModelFactory.create(getPaintingsProvider, itemInfoUseCaseProvider,
                    savePaintingProvider, loadByNameProvider, getLocalPicturesProvider, saveLocalPictureProvider,
                    deleteLocalPictureProvider, getUserProvider2);
            getDrawingProvider = ReusableProviders.provider(
                    GetDrawingUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) drawingRepositoryProvider));
            saveDrawingProvider = ReusableProviders.provider(SaveDrawingUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) drawingRepositoryProvider));
            getDraftProvider = ReusableProviders.provider(
                    GetDraftUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) drawingRepositoryProvider));
            fileUploadProvider = ReusableProviders.provider(FileUploadUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) drawingRepositoryProvider));
            getPaletteProvider = ReusableProviders.provider(
                    GetPaletteUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) drawingRepositoryProvider));
            getColorsProvider = ReusableProviders.provider(
                    GetColorsUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) drawingRepositoryProvider));
            // itemInfoUseCaseProvider is shared with PictureViewModel and DrawPaletteViewModel.
            drawViewModelProvider = DrawViewModelFactory.create(getDrawingProvider, saveDrawingProvider,
                    itemInfoUseCaseProvider, getDraftProvider, fileUploadProvider, getPaletteProvider, getColorsProvider);
            // savePaintingProvider and getPaletteProvider are shared with PictureViewModel and
            // DrawViewModel respectively.
            drawPaletteViewModelProvider = DrawPaletteViewModelFactory.create(itemInfoUseCaseProvider, savePaintingProvider,
                    getPaletteProvider, getUserProvider2);
            // This provider reads userPrefsRepoProvider from the first phase. Its result is shared
            // by the settings and points view models.
            getUserPreferencesProvider = ReusableProviders.provider(
                    GetUserPreferencesUseCaseFactory.create((InstanceProvider) userPrefsRepoProvider));
            vipInfoProvider = ReusableProviders.provider(
                    VipInfoUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            // This field holds a PictureCleanupUseCase despite its name.
            pictureRepoThreeProvider = ReusableProviders.provider(PictureCleanupUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            // deleteLocalPictureProvider is shared with PictureViewModel.
            userSettingsViewModelProvider = UserSettingsViewModelFactory.create(getUserPreferencesProvider,
                    vipInfoProvider, deleteLocalPictureProvider, pictureRepoThreeProvider);
            // syncPicturesProvider is shared by SearchViewModel and CollectionViewModel.
            syncPicturesProvider = ReusableProviders.provider(
                    SyncPicturesUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            searchViewModelProvider = SearchViewModelFactory.create(syncPicturesProvider);
            getCollectedPicturesProvider = ReusableProviders.provider(GetCollectedPicturesUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            getRecentDrawingsProvider = ReusableProviders.provider(GetRecentDrawingsUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) drawingRepositoryProvider));
            collectionViewModelProvider = CollectionViewModelFactory.create(getCollectedPicturesProvider,
                    getRecentDrawingsProvider, syncPicturesProvider, getUserProvider2);
            feedbackRepositoryProvider = ReusableProviders.provider(
                    FeedbackRepositoryFactory.create(contextProvider, retrofitProvider));
            contactUseCaseProvider = ReusableProviders.provider(
                    ContactUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) feedbackRepositoryProvider));
            feedbackViewModelProvider = FeedbackViewModelFactory.create(contactUseCaseProvider);
            getLocalUserProvider = ReusableProviders.provider(
                    GetLocalUserUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) userStoreProvider));
            // Login needs communityRepositoryProvider and tokenRepoProvider from initializeFirst.
            loginProvider = ReusableProviders.provider(LoginUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) communityRepositoryProvider, (InstanceProvider) tokenRepoProvider, dispatcherProvider));
            checkLoginProvider = ReusableProviders.provider(
                    CheckLoginUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) tokenRepoProvider));
            getUserIdProvider = ReusableProviders.provider(
                    GetUserIdUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) userStoreProvider));
            getPointsProvider = ReusableProviders.provider(GetPointsUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) pointsRepositoryProvider, sharedPreferencesProvider));
            // AuthViewModel takes eight inputs. Three of them, likePictureProvider,
            // pictureRepoTwoProvider and syncUserPreferencesProvider, come from initializeFirst.
            authViewModelProvider = AuthViewModelFactory.create(getLocalUserProvider, loginProvider, checkLoginProvider,
                    getUserIdProvider, likePictureProvider, pictureRepoTwoProvider, syncUserPreferencesProvider,
                    getPointsProvider);
            createOrderProvider = ReusableProviders.provider(CreateOrderUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) accountRepositoryProvider, dispatcherProvider));
            // getPayConfigProvider is shared by RechargeViewModel and VipViewModel.
            getPayConfigProvider = ReusableProviders.provider(
                    GetPayConfigUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) configRepoProvider));
            rechargeViewModelProvider = RechargeViewModelFactory.create(createOrderProvider, getPayConfigProvider);
            // This is the GetUserUseCase provider. VipViewModel is its only consumer in this file.
            getUserProvider = ReusableProviders.provider(GetUserUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) accountRepositoryProvider, dispatcherProvider));
            // VipViewModel receives both getUserProvider2 (a GetUserInfoUseCase) and
            // getUserProvider (a GetUserUseCase). The names are close but the types differ, and
            // each must stay in its own parameter slot.
            vipViewModelProvider = VipViewModelFactory.create(getUserProvider2, getUserProvider, logoutProvider,
                    getUserIdProvider, getPayConfigProvider);
            followUserProvider = ReusableProviders.provider(FollowUserUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) communityRepositoryProvider, (InstanceProvider) userStoreProvider, dispatcherProvider));
            // Takes eight dependencies, including syncUserPreferencesProvider from
            // initializeFirst. Several of them are raw casts with the same erased type, so check
            // the argument order against DeleteAccountUseCaseFactory.create.
            deleteAccountProvider = ReusableProviders.provider(DeleteAccountUseCaseFactory.create(
                    IoDispatcherFactory.create(), (InstanceProvider) communityRepositoryProvider,
                    (InstanceProvider) userStoreProvider, (InstanceProvider) tokenRepoProvider, dispatcherProvider,
                    (InstanceProvider) drawingRepositoryProvider, (InstanceProvider) pictureStoreProvider,
                    syncUserPreferencesProvider));
            updateProfileProvider = ReusableProviders.provider(UpdateProfileUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) userStoreProvider, dispatcherProvider));
            // getTaskRewardProvider comes from the first phase and is shared with
            // UploadDialogViewModel.
            profileViewModelProvider = ProfileViewModelFactory.create(followUserProvider, deleteAccountProvider,
                    getTaskRewardProvider, updateProfileProvider);
            getAvatarCategoriesProvider = ReusableProviders.provider(
                    GetAvatarCategoriesUseCaseFactory.create((InstanceProvider) avatarRepositoryProvider));
            avatarListViewModelProvider = AvatarListViewModelFactory.create(getAvatarCategoriesProvider);
            getAvatarsProvider = ReusableProviders.provider(
                    GetAvatarsUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) avatarRepositoryProvider));
            getAvatarFramesProvider = ReusableProviders.provider(
                    GetAvatarFramesUseCaseFactory.create((InstanceProvider) avatarRepositoryProvider));
            setAvatarProvider = ReusableProviders.provider(
                    SetAvatarUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) avatarRepositoryProvider));
            avatarViewModelProvider = AvatarViewModelFactory.create(getUserProvider2, getAvatarsProvider,
                    getAvatarFramesProvider, setAvatarProvider);
            getPointsTasksProvider = ReusableProviders.provider(
                    GetPointsTasksUseCaseFactory.create((InstanceProvider) pointsRepositoryProvider));
            signInProvider = ReusableProviders.provider(
                    SignInUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) pointsRepositoryProvider));
            getPointsHistoryProvider = ReusableProviders.provider(
                    GetPointsHistoryUseCaseFactory.create((InstanceProvider) pointsRepositoryProvider));
            // This field holds a CreationRewardUseCase despite its name.
            creationUseCaseTwoProvider = ReusableProviders.provider(CreationRewardUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) pointsRepositoryProvider));
            watchAdRewardProvider = ReusableProviders.provider(WatchAdRewardUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) pointsRepositoryProvider));
            shareRewardProvider = ReusableProviders.provider(ShareRewardUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) pointsRepositoryProvider));
            // syncUserPreferencesProvider here is the same provider the application receives
            // lazily.
            pointsViewModelProvider = PointsViewModelFactory.create(getUserPreferencesProvider, getPointsTasksProvider,
                    signInProvider, getPointsHistoryProvider, creationUseCaseTwoProvider, watchAdRewardProvider,
                    shareRewardProvider, syncUserPreferencesProvider);
            exchangePointsProvider = ReusableProviders.provider(ExchangePointsUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) pointsRepositoryProvider));
            // The exchange and exchange record view models take the same three providers.
            exchangeViewModelProvider = ExchangeViewModelFactory.create(getPointsProvider, exchangePointsProvider,
                    syncUserPreferencesProvider);
            exchangeRecordViewModelProvider = ExchangeRecordViewModelFactory.create(getPointsProvider,
                    exchangePointsProvider, syncUserPreferencesProvider);
            getVerificationStatusProvider = ReusableProviders.provider(GetVerificationStatusUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) communityRepositoryProvider));
            submitVerificationProvider = ReusableProviders.provider(SubmitVerificationUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) communityRepositoryProvider));
            identityVerificationViewModelProvider = IdentityVerificationViewModelFactory
                    .create(getVerificationStatusProvider, submitVerificationProvider);
            // Most activity and fragment injectors read this provider. It is set here, inside the
            // constructor, before any subcomponent can exist.
            saveLaunchInfoProvider = ReusableProviders.provider(DefaultLaunchInfoSaverFactory.create());

// ---- view model map
            // The builder is sized for 28 entries, the exact number of put calls. To add a view
            // model, assign its provider above this line, add its put here and raise the size. A
            // view model class left out of this map has no provider in userStateProvider2.
                    .put(CategoryViewModel.class, categoryConverterProvider).put(TaskViewModel.class, taskViewModelProvider)
                    .put(StudioViewModel.class, studioViewModelProvider).put(GalleryViewModel.class, galleryViewModelProvider)
                    .put(UploadsViewModel.class, uploadsViewModelProvider)
                    .put(UploadDialogViewModel.class, uploadDialogProvider)
                    .put(ImagePickViewModel.class, imagePickViewModelProvider)
                    .put(TopicInfoViewModel.class, topicInfoViewModelProvider)
                    .put(TopicDetailViewModel.class, topicDetailViewModelProvider)
                    .put(PictureViewModel.class, pictureViewModelProvider).put(DrawViewModel.class, drawViewModelProvider)
                    .put(DrawPaletteViewModel.class, drawPaletteViewModelProvider)
                    .put(UserSettingsViewModel.class, userSettingsViewModelProvider)
                    .put(SearchViewModel.class, searchViewModelProvider)
                    .put(CollectionViewModel.class, collectionViewModelProvider)
                    .put(FeedbackViewModel.class, feedbackViewModelProvider)
                    .put(RechargeViewModel.class, rechargeViewModelProvider).put(VipViewModel.class, vipViewModelProvider)
                    .put(ProfileViewModel.class, profileViewModelProvider)
                    .put(AvatarListViewModel.class, avatarListViewModelProvider)
                    .put(AvatarViewModel.class, avatarViewModelProvider).put(PointsViewModel.class, pointsViewModelProvider)
                    .put(ExchangeViewModel.class, exchangeViewModelProvider)
                    .put(ExchangeRecordViewModel.class, exchangeRecordViewModelProvider)
                    .put(IdentityVerificationViewModel.class, identityVerificationViewModelProvider).build();

// ---- PainterSpace members
        /**
         * Sets six members in a fixed order and returns the same object it was given.
         */
            // The provider itself is handed over, not its value, so injection does not call get()
            // on appInitializerProvider. The initializer is created only when the application asks
            // for it.
            PainterSpaceInjector.injectAppInitializer(space, appInitializerProvider);
            PainterSpaceInjector.injectEventLogger(space, eventLoggerProvider.get());
            // Both dependencies are wrapped with CachedProviders.lazy instead of being resolved.
            // Injection therefore calls get() on neither appWorkerFactoryProvider nor
            // syncUserPreferencesProvider.
            PainterSpaceInjector.injectWorkerFactory(space, CachedProviders.lazy(appWorkerFactoryProvider));
            PainterSpaceInjector.injectSyncUserPreferences(space, CachedProviders.lazy(syncUserPreferencesProvider));

// ---- class:AvatarActivity
    /**
     * Per-activity subcomponent for AvatarActivity. It holds only the parent component and reads
     * that component's fields each time it injects.
     */
    public static final class AvatarActivitySubcomponentImpl implements AvatarActivitySubcomponent {
        public final AvatarActivitySubcomponentImpl avatarActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(AvatarActivity activity) {
            injectAvatarActivity(activity);
        }
        public final AvatarActivity injectAvatarActivity(AvatarActivity activity) {
            // This passes the application-level injector, whose map holds only activity classes. A
            // fragment hosted in AvatarActivity has no injector factory there. Only MainActivity
            // and FeedbackActivity pass maps that include fragment rows.
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            // The cast is checked at run time. userStateProvider2 must keep returning a
            // ViewModelProvider.Factory for every injector in this file.
            AvatarActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            // The cast is checked at run time. It relies on DefaultLaunchInfoSaver being a
            // LaunchInfoSaver, and every injector that sets a launch info saver depends on the
            // same fact.
            AvatarActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            return activity;
        }
        public AvatarActivitySubcomponentImpl(AppComponentImpl appComponentImpl, AvatarActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * The builder holds only the parent component. create checks the activity and returns a new
     * subcomponent on every call.
     */
    public static final class AvatarActivitySubcomponentBuilder implements AvatarActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public AvatarActivitySubcomponent create(AvatarActivity activity) {
            // A null activity is rejected here, before the subcomponent is built. The Impl
            // constructor does not check it again.
            NullChecks.checkNotNull(activity);
            return new AvatarActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public AvatarActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

// ---- class:MoneyActivity
    /**
     * Per-activity subcomponent for MoneyActivity. It sets the android injector and the view model
     * factory only.
     */
    public static final class MoneyActivitySubcomponentImpl implements MoneyActivitySubcomponent {
        public final MoneyActivitySubcomponentImpl moneyActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(MoneyActivity activity) {
            injectMoneyActivity(activity);
        }
        public final MoneyActivity injectMoneyActivity(MoneyActivity activity) {
            // This uses the same activity-only application map as AvatarActivity, so it has no
            // fragment rows.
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
     * Same shape as the AvatarActivity builder: the null check comes first, then a new
     * subcomponent.
     */
    public static final class MoneyActivitySubcomponentBuilder implements MoneyActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public MoneyActivitySubcomponent create(MoneyActivity activity) {
            NullChecks.checkNotNull(activity);
            return new MoneyActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public MoneyActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

// ---- class:FeedbackActivity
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
            // The size of 15 is the 14 activity rows copied from AppComponentImpl.map plus one
            // FeedbackFragment row. That row points to this subcomponent's own fragment builder,
            // not to the one MainActivity uses.
            return SizedMapBuilder.<Class<?>, InstanceProvider<ComponentInjector.Factory<?>>>newMapBuilder(15)
                    .put(UploadActivity.class, appComponentImpl.uploadBuilderProvider)
                    .put(TrackingActivity.class, appComponentImpl.trackingBuilderProvider)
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
     * Creates a new FeedbackActivity subcomponent on each call, which in turn builds its own
     * fragment builder provider.
     */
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

// ---- class:FeedbackFragment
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
        /**
         * This mirrors MainFeedbackFragmentSubcomponentImpl.injectFeedbackFragment. Keep the two
         * sets of members identical, because the same fragment class reaches either one depending
         * on its host activity.
         */
        public final FeedbackFragment injectFeedbackFragment(FeedbackFragment fragment) {
            FeedbackFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            // ChannelFactory.provideChannel() is called directly on each injection, with no
            // provider field. The request headers get their channel through
            // ChannelFactory.create() instead.
            FeedbackFragmentInjector.injectChannel(fragment, ChannelFactory.provideChannel());
            return fragment;
        }
        public FeedbackFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                FeedbackActivitySubcomponentImpl feedbackActivitySubcomponentImpl, FeedbackFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.feedbackActivitySubcomponentImpl = feedbackActivitySubcomponentImpl;
        }
    }
    /**
     * This subcomponent injects FeedbackFragment when it is hosted by MainActivity. Its name
     * differs from the fragment class so that it does not clash with
     * FeedbackFragmentSubcomponentImpl, which serves FeedbackActivity.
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
         * FeedbackFragment is injected by two subcomponents. This one is used under MainActivity,
         * and FeedbackFragmentSubcomponentImpl is used under FeedbackActivity. Both set the same
         * two members, so a member added to one injection must also be added to the other.
         */
        public final FeedbackFragment injectFeedbackFragment(FeedbackFragment fragment) {
            FeedbackFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            FeedbackFragmentInjector.injectChannel(fragment, ChannelFactory.provideChannel());
            return fragment;
        }
        public MainFeedbackFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, FeedbackFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * This builder is bound to a FeedbackActivity subcomponent as well as the parent. The
     * fragments it serves share that activity's map.
     */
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
    /**
     * The factory type is MainFeedbackFragmentSubcomponent, but it builds for FeedbackFragment,
     * the same class that FeedbackFragmentSubcomponentBuilder builds for.
     */
    public static final class MainFeedbackFragmentSubcomponentBuilder implements MainFeedbackFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public MainFeedbackFragmentSubcomponent create(FeedbackFragment fragment) {
            // This builder is the only place where FeedbackFragment is null-checked on the
            // MainActivity path.
            NullChecks.checkNotNull(fragment);
            return new MainFeedbackFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public MainFeedbackFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:VipActivity
    /**
     * Per-activity subcomponent for VipActivity.
     */
    public static final class VipActivitySubcomponentImpl implements VipActivitySubcomponent {
        public final VipActivitySubcomponentImpl vipActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(VipActivity activity) {
            injectVipActivity(activity);
        }
        public final VipActivity injectVipActivity(VipActivity activity) {
            // This uses the activity-only application map; there are no fragment rows for VIP
            // screens.
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            VipActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            VipActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            return activity;
        }
        public VipActivitySubcomponentImpl(AppComponentImpl appComponentImpl, VipActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Builder for the VIP activity subcomponent. It null-checks the activity, then creates the
     * subcomponent.
     */
    public static final class VipActivitySubcomponentBuilder implements VipActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public VipActivitySubcomponent create(VipActivity activity) {
            NullChecks.checkNotNull(activity);
            return new VipActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public VipActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

// ---- class:AuthActivity
    /**
     * Per-activity subcomponent for AuthActivity. It sets only the android injector and the view
     * model factory.
     */
    public static final class AuthActivitySubcomponentImpl implements AuthActivitySubcomponent {
        public final AuthActivitySubcomponentImpl authActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(AuthActivity activity) {
            injectAuthActivity(activity);
        }
        public final AuthActivity injectAuthActivity(AuthActivity activity) {
            // This uses the activity-only application map.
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
     * Builder for the auth activity subcomponent.
     */
    public static final class AuthActivitySubcomponentBuilder implements AuthActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public AuthActivitySubcomponent create(AuthActivity activity) {
            NullChecks.checkNotNull(activity);
            return new AuthActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public AuthActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

// ---- Splash members
            SplashActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            // The cast relies on DefaultEventLogger being an EventLogger, and it is checked at run
            // time.
            SplashActivityInjector.injectEventLogger(activity, (EventLogger) appComponentImpl.eventLoggerProvider.get());

// ---- class:SaveActivity
    /**
     * Per-activity subcomponent for SaveActivity.
     */
    public static final class SaveActivitySubcomponentImpl implements SaveActivitySubcomponent {
        public final SaveActivitySubcomponentImpl saveActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(SaveActivity activity) {
            injectSaveActivity(activity);
        }
        public final SaveActivity injectSaveActivity(SaveActivity activity) {
            // This uses the activity-only application map.
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            SaveActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            SaveActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            SaveActivityInjector.injectEventLogger(activity, (EventLogger) appComponentImpl.eventLoggerProvider.get());
            return activity;
        }
        public SaveActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SaveActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Builder for the save activity subcomponent.
     */
    public static final class SaveActivitySubcomponentBuilder implements SaveActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public SaveActivitySubcomponent create(SaveActivity activity) {
            NullChecks.checkNotNull(activity);
            return new SaveActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public SaveActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

// ---- class:ImagePickActivity
    /**
     * Per-activity subcomponent for ImagePickActivity.
     */
    public static final class ImagePickActivitySubcomponentImpl implements ImagePickActivitySubcomponent {
        public final ImagePickActivitySubcomponentImpl imagePickActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(ImagePickActivity activity) {
            injectImagePickActivity(activity);
        }
        public final ImagePickActivity injectImagePickActivity(ImagePickActivity activity) {
            // This uses the activity-only application map.
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            ImagePickActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            // A new PermissionHelper is constructed on every injection. DrawActivity instead
            // receives one through a lazy wrapper over PermissionHelperFactory.
            ImagePickActivityInjector.injectPermissionHelper(activity, new PermissionHelper());
            return activity;
        }
        public ImagePickActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ImagePickActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Builder for the image pick activity subcomponent.
     */
    public static final class ImagePickActivitySubcomponentBuilder implements ImagePickActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public ImagePickActivitySubcomponent create(ImagePickActivity activity) {
            NullChecks.checkNotNull(activity);
            return new ImagePickActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public ImagePickActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

// ---- class:DrawPaletteActivity
    /**
     * Per-activity subcomponent for DrawPaletteActivity.
     */
    public static final class DrawPaletteActivitySubcomponentImpl implements DrawPaletteActivitySubcomponent {
        public final DrawPaletteActivitySubcomponentImpl drawPaletteActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(DrawPaletteActivity activity) {
            injectDrawPaletteActivity(activity);
        }
        public final DrawPaletteActivity injectDrawPaletteActivity(DrawPaletteActivity activity) {
            // This uses the activity-only application map.
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            DrawPaletteActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            DrawPaletteActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            // A new lazy wrapper over SoundEffectsFactory.create() is made on every injection.
            // MainActivity and DrawActivity do the same, so each activity instance gets its own
            // wrapper.
            DrawPaletteActivityInjector.injectSoundEffects(activity, CachedProviders.lazy(SoundEffectsFactory.create()));
            return activity;
        }
        public DrawPaletteActivitySubcomponentImpl(AppComponentImpl appComponentImpl, DrawPaletteActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Builder for the draw palette activity subcomponent.
     */
    public static final class DrawPaletteActivitySubcomponentBuilder implements DrawPaletteActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public DrawPaletteActivitySubcomponent create(DrawPaletteActivity activity) {
            NullChecks.checkNotNull(activity);
            return new DrawPaletteActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public DrawPaletteActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

// ---- class:DrawActivity
    /**
     * Per-activity subcomponent for DrawActivity. It is the only activity given both a lazy
     * permission helper and lazy sound effects.
     */
    public static final class DrawActivitySubcomponentImpl implements DrawActivitySubcomponent {
        public final DrawActivitySubcomponentImpl drawActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(DrawActivity activity) {
            injectDrawActivity(activity);
        }
        public final DrawActivity injectDrawActivity(DrawActivity activity) {
            // This uses the activity-only application map.
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            DrawActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            DrawActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            // This is wrapped with CachedProviders.lazy, unlike the direct new PermissionHelper()
            // used by ImagePickActivity and ProfileFragment.
            DrawActivityInjector.injectPermissionHelper(activity, CachedProviders.lazy(PermissionHelperFactory.create()));
            DrawActivityInjector.injectSoundEffects(activity, CachedProviders.lazy(SoundEffectsFactory.create()));
            return activity;
        }
        public DrawActivitySubcomponentImpl(AppComponentImpl appComponentImpl, DrawActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Builder for the draw activity subcomponent.
     */
    public static final class DrawActivitySubcomponentBuilder implements DrawActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public DrawActivitySubcomponent create(DrawActivity activity) {
            NullChecks.checkNotNull(activity);
            return new DrawActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public DrawActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

// ---- class:PictureActivity
    /**
     * Per-activity subcomponent for PictureActivity.
     */
    public static final class PictureActivitySubcomponentImpl implements PictureActivitySubcomponent {
        public final PictureActivitySubcomponentImpl pictureActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(PictureActivity activity) {
            injectPictureActivity(activity);
        }
        public final PictureActivity injectPictureActivity(PictureActivity activity) {
            // This uses the activity-only application map.
            BaseActivityInjector.injectAndroidInjector(activity, appComponentImpl.childFragmentInjector());
            PictureActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            PictureActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            return activity;
        }
        public PictureActivitySubcomponentImpl(AppComponentImpl appComponentImpl, PictureActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Builder for the picture activity subcomponent.
     */
    public static final class PictureActivitySubcomponentBuilder implements PictureActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public PictureActivitySubcomponent create(PictureActivity activity) {
            NullChecks.checkNotNull(activity);
            return new PictureActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public PictureActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

// ---- class:IdentityVerificationFragment
    /**
     * Fragment subcomponent for IdentityVerificationFragment under MainActivity.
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
            // Fragments set no android injector. This one receives only the view model factory and
            // the launch info saver.
            IdentityVerificationFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            IdentityVerificationFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            return fragment;
        }
        public IdentityVerificationFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, IdentityVerificationFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    /**
     * Fragment builders hold both the parent and the MainActivity subcomponent, and pass both to
     * every subcomponent they create.
     */
    public static final class IdentityVerificationFragmentSubcomponentBuilder implements IdentityVerificationFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public IdentityVerificationFragmentSubcomponent create(IdentityVerificationFragment fragment) {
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

// ---- class:PointsRulesFragment
    /**
     * Fragment subcomponent for PointsRulesFragment. It keeps both parents even though it injects
     * nothing.
     */
    public static final class PointsRulesFragmentSubcomponentImpl implements PointsRulesFragmentSubcomponent {
        public final PointsRulesFragmentSubcomponentImpl pointsRulesFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        public PointsRulesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, PointsRulesFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
        // The fragment has no members to inject.
        @Override
        public void inject(PointsRulesFragment fragment) {}
    }
    public static final class PointsRulesFragmentSubcomponentBuilder implements PointsRulesFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public PointsRulesFragmentSubcomponent create(PointsRulesFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new PointsRulesFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public PointsRulesFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:PointsFragment
    /**
     * Fragment subcomponent for PointsFragment. It sets only the view model factory.
     */
    public static final class PointsFragmentSubcomponentImpl implements PointsFragmentSubcomponent {
        public final PointsFragmentSubcomponentImpl pointsFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(PointsFragment fragment) {
            injectPointsFragment(fragment);
        }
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
    public static final class PointsFragmentSubcomponentBuilder implements PointsFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public PointsFragmentSubcomponent create(PointsFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new PointsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public PointsFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:ExchangeRecordFragment
    /**
     * Fragment subcomponent for ExchangeRecordFragment. It sets only the view model factory.
     */
    public static final class ExchangeRecordFragmentSubcomponentImpl implements ExchangeRecordFragmentSubcomponent {
        public final ExchangeRecordFragmentSubcomponentImpl exchangeRecordFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(ExchangeRecordFragment fragment) {
            injectExchangeRecordFragment(fragment);
        }
        public final ExchangeRecordFragment injectExchangeRecordFragment(ExchangeRecordFragment fragment) {
            ExchangeRecordFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            return fragment;
        }
        public ExchangeRecordFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, ExchangeRecordFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class ExchangeRecordFragmentSubcomponentBuilder implements ExchangeRecordFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public ExchangeRecordFragmentSubcomponent create(ExchangeRecordFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new ExchangeRecordFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public ExchangeRecordFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:ExchangeFragment
    /**
     * Fragment subcomponent for ExchangeFragment. It sets the view model factory and the launch
     * info saver.
     */
    public static final class ExchangeFragmentSubcomponentImpl implements ExchangeFragmentSubcomponent {
        public final ExchangeFragmentSubcomponentImpl exchangeFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(ExchangeFragment fragment) {
            injectExchangeFragment(fragment);
        }
        public final ExchangeFragment injectExchangeFragment(ExchangeFragment fragment) {
            ExchangeFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            ExchangeFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            return fragment;
        }
        public ExchangeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, ExchangeFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class ExchangeFragmentSubcomponentBuilder implements ExchangeFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public ExchangeFragmentSubcomponent create(ExchangeFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new ExchangeFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public ExchangeFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:AvatarListFragment
    /**
     * Fragment subcomponent for AvatarListFragment. It is the only fragment given shared
     * preferences.
     */
    public static final class AvatarListFragmentSubcomponentImpl implements AvatarListFragmentSubcomponent {
        public final AvatarListFragmentSubcomponentImpl avatarListFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(AvatarListFragment fragment) {
            injectAvatarListFragment(fragment);
        }
        public final AvatarListFragment injectAvatarListFragment(AvatarListFragment fragment) {
            AvatarListFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            AvatarListFragmentInjector.injectSharedPreferences(fragment,
                    (SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());
            AvatarListFragmentInjector.injectEventLogger(fragment, (EventLogger) appComponentImpl.eventLoggerProvider.get());
            return fragment;
        }
        public AvatarListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, AvatarListFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class AvatarListFragmentSubcomponentBuilder implements AvatarListFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public AvatarListFragmentSubcomponent create(AvatarListFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new AvatarListFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public AvatarListFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:ProfileFragment
    /**
     * Fragment subcomponent for ProfileFragment. It constructs a new PermissionHelper on each
     * injection.
     */
    public static final class ProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent {
        public final ProfileFragmentSubcomponentImpl profileFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(ProfileFragment fragment) {
            injectProfileFragment(fragment);
        }
        public final ProfileFragment injectProfileFragment(ProfileFragment fragment) {
            ProfileFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            ProfileFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            ProfileFragmentInjector.injectPermissionHelper(fragment, new PermissionHelper());
            return fragment;
        }
        public ProfileFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, ProfileFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class ProfileFragmentSubcomponentBuilder implements ProfileFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public ProfileFragmentSubcomponent create(ProfileFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new ProfileFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public ProfileFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:SettingsFragment
    /**
     * Fragment subcomponent for SettingsFragment. It sets four members, which is the most of any
     * fragment here.
     */
    public static final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
        public final SettingsFragmentSubcomponentImpl settingsFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }
        public final SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
            SettingsFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            SettingsFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            SettingsFragmentInjector.injectEventLogger(fragment, (EventLogger) appComponentImpl.eventLoggerProvider.get());
            // This follows the same direct ChannelFactory.provideChannel() call as the two
            // FeedbackFragment injectors.
            SettingsFragmentInjector.injectChannel(fragment, ChannelFactory.provideChannel());
            return fragment;
        }
        public SettingsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, SettingsFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class SettingsFragmentSubcomponentBuilder implements SettingsFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public SettingsFragmentSubcomponent create(SettingsFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new SettingsFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public SettingsFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:SearchFragment
    /**
     * Fragment subcomponent for SearchFragment. It sets only the view model factory.
     */
    public static final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
        public final SearchFragmentSubcomponentImpl searchFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }
        public final SearchFragment injectSearchFragment(SearchFragment fragment) {
            SearchFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            return fragment;
        }
        public SearchFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, SearchFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class SearchFragmentSubcomponentBuilder implements SearchFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public SearchFragmentSubcomponent create(SearchFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new SearchFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public SearchFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:UserFragment
    /**
     * Fragment subcomponent for UserFragment. It sets the view model factory, launch info saver
     * and event logger.
     */
    public static final class UserFragmentSubcomponentImpl implements UserFragmentSubcomponent {
        public final UserFragmentSubcomponentImpl userFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(UserFragment fragment) {
            injectUserFragment(fragment);
        }
        public final UserFragment injectUserFragment(UserFragment fragment) {
            UserFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            UserFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            UserFragmentInjector.injectEventLogger(fragment, (EventLogger) appComponentImpl.eventLoggerProvider.get());
            return fragment;
        }
        public UserFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, UserFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class UserFragmentSubcomponentBuilder implements UserFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public UserFragmentSubcomponent create(UserFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new UserFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public UserFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:TopicDetailFragment
    /**
     * Fragment subcomponent for TopicDetailFragment.
     */
    public static final class TopicDetailFragmentSubcomponentImpl implements TopicDetailFragmentSubcomponent {
        public final TopicDetailFragmentSubcomponentImpl topicDetailFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(TopicDetailFragment fragment) {
            injectTopicDetailFragment(fragment);
        }
        public final TopicDetailFragment injectTopicDetailFragment(TopicDetailFragment fragment) {
            TopicDetailFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            TopicDetailFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            return fragment;
        }
        public TopicDetailFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, TopicDetailFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class TopicDetailFragmentSubcomponentBuilder implements TopicDetailFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public TopicDetailFragmentSubcomponent create(TopicDetailFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new TopicDetailFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public TopicDetailFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:TopicFragment
    /**
     * Fragment subcomponent for TopicFragment. It sets only the view model factory.
     */
    public static final class TopicFragmentSubcomponentImpl implements TopicFragmentSubcomponent {
        public final TopicFragmentSubcomponentImpl topicFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(TopicFragment fragment) {
            injectTopicFragment(fragment);
        }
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
    public static final class TopicFragmentSubcomponentBuilder implements TopicFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public TopicFragmentSubcomponent create(TopicFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new TopicFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public TopicFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:UploadFragment
    /**
     * Fragment subcomponent for UploadFragment. It sets only the view model factory.
     */
    public static final class UploadFragmentSubcomponentImpl implements UploadFragmentSubcomponent {
        public final UploadFragmentSubcomponentImpl uploadFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(UploadFragment fragment) {
            injectUploadFragment(fragment);
        }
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
    public static final class UploadFragmentSubcomponentBuilder implements UploadFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public UploadFragmentSubcomponent create(UploadFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new UploadFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public UploadFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:GalleryDetailFragment
    /**
     * Fragment subcomponent for GalleryDetailFragment.
     */
    public static final class GalleryDetailFragmentSubcomponentImpl implements GalleryDetailFragmentSubcomponent {
        public final GalleryDetailFragmentSubcomponentImpl galleryDetailFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(GalleryDetailFragment fragment) {
            injectGalleryDetailFragment(fragment);
        }
        public final GalleryDetailFragment injectGalleryDetailFragment(GalleryDetailFragment fragment) {
            GalleryDetailFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            GalleryDetailFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            return fragment;
        }
        public GalleryDetailFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, GalleryDetailFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class GalleryDetailFragmentSubcomponentBuilder implements GalleryDetailFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public GalleryDetailFragmentSubcomponent create(GalleryDetailFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new GalleryDetailFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public GalleryDetailFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:GalleryFragment
    /**
     * Fragment subcomponent for GalleryFragment.
     */
    public static final class GalleryFragmentSubcomponentImpl implements GalleryFragmentSubcomponent {
        public final GalleryFragmentSubcomponentImpl galleryFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(GalleryFragment fragment) {
            injectGalleryFragment(fragment);
        }
        public final GalleryFragment injectGalleryFragment(GalleryFragment fragment) {
            GalleryFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            GalleryFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            return fragment;
        }
        public GalleryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, GalleryFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class GalleryFragmentSubcomponentBuilder implements GalleryFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public GalleryFragmentSubcomponent create(GalleryFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new GalleryFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public GalleryFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:StudioFragment
    /**
     * Fragment subcomponent for StudioFragment.
     */
    public static final class StudioFragmentSubcomponentImpl implements StudioFragmentSubcomponent {
        public final StudioFragmentSubcomponentImpl studioFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(StudioFragment fragment) {
            injectStudioFragment(fragment);
        }
        public final StudioFragment injectStudioFragment(StudioFragment fragment) {
            StudioFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            StudioFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            return fragment;
        }
        public StudioFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, StudioFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class StudioFragmentSubcomponentBuilder implements StudioFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public StudioFragmentSubcomponent create(StudioFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new StudioFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public StudioFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:CreationFragment
    /**
     * Fragment subcomponent for CreationFragment. It gets the event logger but no launch info
     * saver.
     */
    public static final class CreationFragmentSubcomponentImpl implements CreationFragmentSubcomponent {
        public final CreationFragmentSubcomponentImpl creationFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(CreationFragment fragment) {
            injectCreationFragment(fragment);
        }
        public final CreationFragment injectCreationFragment(CreationFragment fragment) {
            CreationFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            CreationFragmentInjector.injectEventLogger(fragment, (EventLogger) appComponentImpl.eventLoggerProvider.get());
            return fragment;
        }
        public CreationFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, CreationFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class CreationFragmentSubcomponentBuilder implements CreationFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public CreationFragmentSubcomponent create(CreationFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new CreationFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public CreationFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:Category2Fragment
    /**
     * Fragment subcomponent for Category2Fragment. It gets a launch info saver, unlike
     * CategoryFragment.
     */
    public static final class Category2FragmentSubcomponentImpl implements Category2FragmentSubcomponent {
        public final Category2FragmentSubcomponentImpl category2FragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(Category2Fragment fragment) {
            injectCategory2Fragment(fragment);
        }
        public final Category2Fragment injectCategory2Fragment(Category2Fragment fragment) {
            Category2FragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            Category2FragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            return fragment;
        }
        public Category2FragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, Category2Fragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class Category2FragmentSubcomponentBuilder implements Category2FragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public Category2FragmentSubcomponent create(Category2Fragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new Category2FragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public Category2FragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:CategoryFragment
    /**
     * Fragment subcomponent for CategoryFragment. It sets only the view model factory.
     */
    public static final class CategoryFragmentSubcomponentImpl implements CategoryFragmentSubcomponent {
        public final CategoryFragmentSubcomponentImpl categoryFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(CategoryFragment fragment) {
            injectCategoryFragment(fragment);
        }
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
    public static final class CategoryFragmentSubcomponentBuilder implements CategoryFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public CategoryFragmentSubcomponent create(CategoryFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new CategoryFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public CategoryFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:ChallengeFragment
    /**
     * Fragment subcomponent for ChallengeFragment.
     */
    public static final class ChallengeFragmentSubcomponentImpl implements ChallengeFragmentSubcomponent {
        public final ChallengeFragmentSubcomponentImpl challengeFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(ChallengeFragment fragment) {
            injectChallengeFragment(fragment);
        }
        public final ChallengeFragment injectChallengeFragment(ChallengeFragment fragment) {
            ChallengeFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            ChallengeFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            return fragment;
        }
        public ChallengeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, ChallengeFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class ChallengeFragmentSubcomponentBuilder implements ChallengeFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public ChallengeFragmentSubcomponent create(ChallengeFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new ChallengeFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public ChallengeFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:PictureListFragment
    /**
     * Fragment subcomponent for PictureListFragment.
     */
    public static final class PictureListFragmentSubcomponentImpl implements PictureListFragmentSubcomponent {
        public final PictureListFragmentSubcomponentImpl pictureListFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(PictureListFragment fragment) {
            injectPictureListFragment(fragment);
        }
        public final PictureListFragment injectPictureListFragment(PictureListFragment fragment) {
            PictureListFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            PictureListFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            return fragment;
        }
        public PictureListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, PictureListFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class PictureListFragmentSubcomponentBuilder implements PictureListFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public PictureListFragmentSubcomponent create(PictureListFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new PictureListFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public PictureListFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:MainFragment
    /**
     * Fragment subcomponent for MainFragment. It sets the view model factory, launch info saver
     * and event logger.
     */
    public static final class MainFragmentSubcomponentImpl implements MainFragmentSubcomponent {
        public final MainFragmentSubcomponentImpl mainFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(MainFragment fragment) {
            injectMainFragment(fragment);
        }
        public final MainFragment injectMainFragment(MainFragment fragment) {
            MainFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            MainFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            MainFragmentInjector.injectEventLogger(fragment, (EventLogger) appComponentImpl.eventLoggerProvider.get());
            return fragment;
        }
        public MainFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, MainFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }
    public static final class MainFragmentSubcomponentBuilder implements MainFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public MainFragmentSubcomponent create(MainFragment fragment) {
            NullChecks.checkNotNull(fragment);
            return new MainFragmentSubcomponentImpl(appComponentImpl, mainActivitySubcomponentImpl, fragment);
        }
        public MainFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
    }

// ---- class:TrackingActivity
    /**
     * Subcomponent for TrackingActivity. It needs only the event logger.
     */
    public static final class TrackingActivitySubcomponentImpl implements TrackingActivitySubcomponent {
        public final TrackingActivitySubcomponentImpl trackingActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(TrackingActivity activity) {
            injectTrackingActivity(activity);
        }
        public final TrackingActivity injectTrackingActivity(TrackingActivity activity) {
            // Unlike the other activity injectors, this one sets no android injector. The event
            // logger is the only member it sets.
            TrackingActivityInjector.injectEventLogger(activity, (EventLogger) appComponentImpl.eventLoggerProvider.get());
            return activity;
        }
        public TrackingActivitySubcomponentImpl(AppComponentImpl appComponentImpl, TrackingActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Builder for the tracking activity subcomponent.
     */
    public static final class TrackingActivitySubcomponentBuilder implements TrackingActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public TrackingActivitySubcomponent create(TrackingActivity activity) {
            NullChecks.checkNotNull(activity);
            return new TrackingActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public TrackingActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

// ---- class:UploadActivity
    /**
     * Subcomponent for UploadActivity. It needs only the view model factory.
     */
    public static final class UploadActivitySubcomponentImpl implements UploadActivitySubcomponent {
        public final UploadActivitySubcomponentImpl uploadActivitySubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        @Override
        public void inject(UploadActivity activity) {
            injectUploadActivity(activity);
        }
        public final UploadActivity injectUploadActivity(UploadActivity activity) {
            // Only the view model factory is set. No android injector is set for this activity.
            UploadActivityInjector.injectViewModelFactory(activity,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            return activity;
        }
        public UploadActivitySubcomponentImpl(AppComponentImpl appComponentImpl, UploadActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Builder for the upload activity subcomponent.
     */
    public static final class UploadActivitySubcomponentBuilder implements UploadActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        @Override
        public UploadActivitySubcomponent create(UploadActivity activity) {
            NullChecks.checkNotNull(activity);
            return new UploadActivitySubcomponentImpl(appComponentImpl, activity);
        }
        public UploadActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

