// The parts of unnamed/DaggerAppComponent.java that are out of the build (see README.md,
// "DaggerAppComponent: parts out of the build"): blocks of another version of the app.

// ---- fields
        public InstanceProvider<AppPreferences> appPreferencesProvider;
        public InstanceProvider<RefreshUseCase> refreshProvider;
        public InstanceProvider<SyncPicturesUseCase> syncPicturesProvider;
        public InstanceProvider<TaskViewModel> taskViewModelProvider;
        public InstanceProvider<SearchViewModel> searchViewModelProvider;
        public InstanceProvider<GetCollectedPicturesUseCase> getCollectedPicturesProvider;
        public InstanceProvider<GetRecentDrawingsUseCase> getRecentDrawingsProvider;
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
        public InstanceProvider<UploadPictureUseCase> uploadPictureProvider;
        public InstanceProvider<GetLocalUserUseCase> getLocalUserProvider;
        public InstanceProvider<LoginUseCase> loginProvider;
        public InstanceProvider<BannerUseCase> bannerProvider;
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
        public InstanceProvider<VipViewModel> vipViewModelProvider;
        public InstanceProvider<UploadActivitySubcomponent.Factory> uploadBuilderProvider;
        public InstanceProvider<TrackingActivitySubcomponent.Factory> trackingBuilderProvider;
        public InstanceProvider<PictureInfoMapper> pictureInfoProvider;
        public InstanceProvider<GetPaintingsUseCase> getPaintingsProvider;
        public InstanceProvider<ItemInfoUseCase> itemInfoUseCaseProvider;
        public InstanceProvider<GetPointsTasksUseCase> getPointsTasksProvider;
        public InstanceProvider<SavePaintingUseCase> savePaintingProvider;
        public InstanceProvider<SignInUseCase> signInProvider;
        public InstanceProvider<GetLocalPicturesUseCase> getLocalPicturesProvider;
        public InstanceProvider<GetPointsHistoryUseCase> getPointsHistoryProvider;
        public InstanceProvider<SaveLocalPictureUseCase> saveLocalPictureProvider;
        public InstanceProvider<CreationRewardUseCase> creationUseCaseTwoProvider;
        public InstanceProvider<FeedbackActivitySubcomponent.Factory> feedbackBuilderProvider;
        public InstanceProvider<DeleteLocalPictureUseCase> deleteLocalPictureProvider;
        public InstanceProvider<WatchAdRewardUseCase> watchAdRewardProvider;
        public InstanceProvider<PictureViewModel> pictureViewModelProvider;
        public InstanceProvider<ShareRewardUseCase> shareRewardProvider;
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
                    .put(MoneyActivity.class, moneyBuilderProvider).build();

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
            refreshProvider = ReusableProviders.provider(RefreshUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) networkRepoProvider, dispatcherProvider));
            taskViewModelProvider = TaskViewModelFactory.create(refreshProvider);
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
            uploadPictureProvider = ReusableProviders.provider(UploadPictureUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) galleryRepositoryProvider, dispatcherProvider));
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
                    .put(GalleryViewModel.class, galleryViewModelProvider)
                    .put(UploadsViewModel.class, uploadsViewModelProvider)
                    .put(UploadDialogViewModel.class, uploadDialogProvider)
                    .put(ImagePickViewModel.class, imagePickViewModelProvider)
                    .put(PictureViewModel.class, pictureViewModelProvider).put(DrawViewModel.class, drawViewModelProvider)
                    .put(DrawPaletteViewModel.class, drawPaletteViewModelProvider)
                    .put(UserSettingsViewModel.class, userSettingsViewModelProvider)
                    .put(SearchViewModel.class, searchViewModelProvider)
                    .put(CollectionViewModel.class, collectionViewModelProvider)
                    .put(FeedbackViewModel.class, feedbackViewModelProvider)
                    .put(RechargeViewModel.class, rechargeViewModelProvider).put(VipViewModel.class, vipViewModelProvider)
                    .put(PointsViewModel.class, pointsViewModelProvider)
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

// ---- Splash members
            SplashActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            // The cast relies on DefaultEventLogger being an EventLogger, and it is checked at run
            // time.
            SplashActivityInjector.injectEventLogger(activity, (EventLogger) appComponentImpl.eventLoggerProvider.get());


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

