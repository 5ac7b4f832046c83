// The first commit's lines of unnamed/DaggerAppComponent.java that the built file does not hold,
// verbatim, grouped under "// ----" lines (see README.md, "DaggerAppComponent: parts out of the
// build"): the blocks of another version's screens and types, and the lines of classes that exist
// here which the built file replaces (fields, graph lines and injections in their first form).

// ---- fields
        public InstanceProvider<AppPreferences> appPreferencesProvider;
        /**
         * TaskViewModelFactory is its only reader. It is built on networkRepoProvider with an IO
         * dispatcher factory and dispatcherProvider.
         */
        public InstanceProvider<RefreshUseCase> refreshProvider;
        public InstanceProvider<SyncPicturesUseCase> syncPicturesProvider;
        /**
         * Stored in the view-model map under TaskViewModel. Its only input is refreshProvider.
         */
        public InstanceProvider<TaskViewModel> taskViewModelProvider;
        /**
         * Stored under SearchViewModel in the view-model map. It is built from
         * syncPicturesProvider alone.
         */
        public InstanceProvider<SearchViewModel> searchViewModelProvider;
        /**
         * First of CollectionViewModel's four inputs. It reads the picture store with an IO
         * dispatcher factory.
         */
        public InstanceProvider<GetCollectedPicturesUseCase> getCollectedPicturesProvider;
        /**
         * Second CollectionViewModel input. Unlike the other collection inputs, it reads the
         * drawing repository rather than the picture store.
         */
        public InstanceProvider<GetRecentDrawingsUseCase> getRecentDrawingsProvider;
        /**
         * The CollectionViewModel entry of the view-model map.
         */
        public InstanceProvider<CollectionViewModel> collectionViewModelProvider;
        public InstanceProvider<GalleryRepository> galleryRepositoryProvider;
        /**
         * Built from context and retrofit only. contactUseCaseProvider is its only reader.
         */
        public InstanceProvider<FeedbackRepository> feedbackRepositoryProvider;
        /**
         * First of GalleryViewModel's three inputs. It is built without an IO dispatcher factory
         * or dispatcherProvider.
         */
        public InstanceProvider<DailyBonusUseCase> dailyBonusProvider;
        /**
         * FeedbackViewModel's only input. It reads the feedback repository.
         */
        public InstanceProvider<ContactUseCase> contactUseCaseProvider;
        /**
         * Second GalleryViewModel input.
         */
        public InstanceProvider<LikeGalleryUseCase> likeGalleryProvider;
        /**
         * The FeedbackViewModel entry of the view-model map.
         */
        public InstanceProvider<FeedbackViewModel> feedbackViewModelProvider;
        /**
         * Third GalleryViewModel input. It is a CreationUseCase, a different type from the
         * CreationRewardUseCase held in creationUseCaseTwoProvider.
         */
        public InstanceProvider<CreationUseCase> creationUseCaseProvider;
        /**
         * The GalleryViewModel entry of the view-model map.
         */
        public InstanceProvider<GalleryViewModel> galleryViewModelProvider;
        /**
         * UploadsViewModel's only input.
         */
        public InstanceProvider<GetUploadsUseCase> getUploadsProvider;
        /**
         * The UploadsViewModel entry of the view-model map.
         */
        public InstanceProvider<UploadsViewModel> uploadsViewModelProvider;
        /**
         * Second of UploadDialogViewModel's three inputs. It reads the gallery repository.
         */
        public InstanceProvider<UploadPictureUseCase> uploadPictureProvider;
        /**
         * First of AuthViewModel's eight inputs. It reads userStoreProvider.
         */
        public InstanceProvider<GetLocalUserUseCase> getLocalUserProvider;
        /**
         * Second AuthViewModel input. It is built on both the community repository and the token
         * repository.
         */
        public InstanceProvider<LoginUseCase> loginProvider;
        /**
         * Third of HomeViewModel's thirteen inputs.
         */
        public InstanceProvider<BannerUseCase> bannerProvider;
        /**
         * Third AuthViewModel input. It reads the token repository and nothing else.
         */
        public InstanceProvider<CheckLoginUseCase> checkLoginProvider;
        /**
         * Fourth HomeViewModel input.
         */
        public InstanceProvider<PictureListUseCase> pictureMapperTwoProvider;
        /**
         * Third UploadDialogViewModel input. It reads the topic repository rather than the gallery
         * repository.
         */
        public InstanceProvider<UploadTopicWorkUseCase> uploadTopicWorkProvider;
        /**
         * Fourth input of both AuthViewModel and VipViewModel. Both read userStoreProvider through
         * it.
         */
        public InstanceProvider<GetUserIdUseCase> getUserIdProvider;
        /**
         * The UploadDialogViewModel entry of the view-model map.
         */
        public InstanceProvider<UploadDialogViewModel> uploadDialogProvider;
        /**
         * Read by three view models: it is AuthViewModel's last input, and the first input of both
         * ExchangeViewModel and ExchangeRecordViewModel.
         */
        public InstanceProvider<GetPointsUseCase> getPointsProvider;
        /**
         * Built from context alone. It backs the album, image and image-count use cases.
         */
        public InstanceProvider<MediaStoreRepository> mediaStoreRepositoryProvider;
        /**
         * The AuthViewModel entry of the view-model map.
         */
        public InstanceProvider<AuthViewModel> authViewModelProvider;
        /**
         * First of ImagePickViewModel's three inputs.
         */
        public InstanceProvider<GetAlbumsUseCase> getAlbumsProvider;
        /**
         * First RechargeViewModel input. It reads the account repository.
         */
        public InstanceProvider<CreateOrderUseCase> createOrderProvider;
        /**
         * Second ImagePickViewModel input.
         */
        public InstanceProvider<GetImagesUseCase> getImagesProvider;
        public InstanceProvider<GetPayConfigUseCase> getPayConfigProvider;
        /**
         * Third ImagePickViewModel input.
         */
        public InstanceProvider<GetImageCountUseCase> getImageCountProvider;
        /**
         * The RechargeViewModel entry of the view-model map.
         */
        public InstanceProvider<RechargeViewModel> rechargeViewModelProvider;
        /**
         * The ImagePickViewModel entry of the view-model map.
         */
        public InstanceProvider<ImagePickViewModel> imagePickViewModelProvider;
        public InstanceProvider<GetUserUseCase> getUserProvider;
        /**
         * The VipViewModel entry of the view-model map.
         */
        public InstanceProvider<VipViewModel> vipViewModelProvider;
        /**
         * Backs the UploadActivity row, the first row of each activity map in this file.
         */
        public InstanceProvider<UploadActivitySubcomponent.Factory> uploadBuilderProvider;
        /**
         * Backs the TrackingActivity row in the same activity maps.
         */
        public InstanceProvider<TrackingActivitySubcomponent.Factory> trackingBuilderProvider;
        /**
         * pictureApiProvider takes it as its fourth argument.
         */
        public InstanceProvider<PictureInfoMapper> pictureInfoProvider;
        /**
         * First of PictureViewModel's eight inputs. It reads the painting repository.
         */
        public InstanceProvider<GetPaintingsUseCase> getPaintingsProvider;
        public InstanceProvider<ItemInfoUseCase> itemInfoUseCaseProvider;
        /**
         * Second of PointsViewModel's eight inputs. It is built from the points repository with no
         * IO dispatcher factory.
         */
        public InstanceProvider<GetPointsTasksUseCase> getPointsTasksProvider;
        /**
         * Shared by two view models: it is PictureViewModel's third input and
         * DrawPaletteViewModel's second.
         */
        public InstanceProvider<SavePaintingUseCase> savePaintingProvider;
        /**
         * Third PointsViewModel input.
         */
        public InstanceProvider<SignInUseCase> signInProvider;
        /**
         * Fifth PictureViewModel input. It reads the picture store.
         */
        public InstanceProvider<GetLocalPicturesUseCase> getLocalPicturesProvider;
        /**
         * Fourth PointsViewModel input. Like the tasks use case, it is built from the repository
         * alone.
         */
        public InstanceProvider<GetPointsHistoryUseCase> getPointsHistoryProvider;
        /**
         * Sixth PictureViewModel input.
         */
        public InstanceProvider<SaveLocalPictureUseCase> saveLocalPictureProvider;
        /**
         * Fifth PointsViewModel input.
         */
        public InstanceProvider<CreationRewardUseCase> creationUseCaseTwoProvider;
        /**
         * Backs the FeedbackActivity row in the app, FeedbackActivity and MainActivity maps alike.
         */
        public InstanceProvider<FeedbackActivitySubcomponent.Factory> feedbackBuilderProvider;
        public InstanceProvider<DeleteLocalPictureUseCase> deleteLocalPictureProvider;
        /**
         * Sixth PointsViewModel input.
         */
        public InstanceProvider<WatchAdRewardUseCase> watchAdRewardProvider;
        /**
         * The PictureViewModel entry of the view-model map.
         */
        public InstanceProvider<PictureViewModel> pictureViewModelProvider;
        /**
         * Seventh PointsViewModel input.
         */
        public InstanceProvider<ShareRewardUseCase> shareRewardProvider;
        /**
         * First of DrawViewModel's seven inputs.
         */
        public InstanceProvider<GetDrawingUseCase> getDrawingProvider;
        /**
         * The PointsViewModel entry of the view-model map.
         */
        public InstanceProvider<PointsViewModel> pointsViewModelProvider;
        /**
         * Second DrawViewModel input.
         */
        public InstanceProvider<SaveDrawingUseCase> saveDrawingProvider;
        /**
         * Second input of both ExchangeViewModel and ExchangeRecordViewModel.
         */
        public InstanceProvider<ExchangePointsUseCase> exchangePointsProvider;
        /**
         * Fourth DrawViewModel input.
         */
        public InstanceProvider<GetDraftUseCase> getDraftProvider;
        /**
         * The ExchangeViewModel entry of the view-model map.
         */
        public InstanceProvider<ExchangeViewModel> exchangeViewModelProvider;
        /**
         * Fifth DrawViewModel input. It reads the drawing repository.
         */
        public InstanceProvider<FileUploadUseCase> fileUploadProvider;
        /**
         * The ExchangeRecordViewModel entry of the view-model map.
         */
        public InstanceProvider<ExchangeRecordViewModel> exchangeRecordViewModelProvider;
        public InstanceProvider<GetPaletteUseCase> getPaletteProvider;
        /**
         * First IdentityVerificationViewModel input. It reads the community repository.
         */
        public InstanceProvider<GetVerificationStatusUseCase> getVerificationStatusProvider;
        /**
         * Seventh and last DrawViewModel input.
         */
        public InstanceProvider<GetColorsUseCase> getColorsProvider;
        /**
         * Second IdentityVerificationViewModel input.
         */
        public InstanceProvider<SubmitVerificationUseCase> submitVerificationProvider;
        /**
         * The DrawViewModel entry of the view-model map.
         */
        public InstanceProvider<DrawViewModel> drawViewModelProvider;
        /**
         * The IdentityVerificationViewModel entry of the view-model map.
         */
        public InstanceProvider<IdentityVerificationViewModel> identityVerificationViewModelProvider;
        /**
         * The DrawPaletteViewModel entry of the view-model map.
         */
        public InstanceProvider<DrawPaletteViewModel> drawPaletteViewModelProvider;
        public InstanceProvider<GetUserPreferencesUseCase> getUserPreferencesProvider;
        public InstanceProvider<ApiService> apiServiceProvider;
        /**
         * Second UserSettingsViewModel input. It reads the picture store.
         */
        public InstanceProvider<VipInfoUseCase> vipInfoProvider;
        /**
         * Each activity or fragment injection in this file calls get() on it once and casts the
         * result to LaunchInfoSaver.
         */
        public InstanceProvider<DefaultLaunchInfoSaver> saveLaunchInfoProvider;
        public InstanceProvider<AppInitializer> appInitializerProvider;
        public InstanceProvider<CategoryViewModel> categoryConverterProvider;
        public InstanceProvider<PictureCleanupUseCase> pictureRepoThreeProvider;
        /**
         * Activity and fragment injectors call get() on it during injection and cast the result to
         * EventLogger.
         */
        public InstanceProvider<DefaultEventLogger> eventLoggerProvider;
        /**
         * The UserSettingsViewModel entry of the view-model map.
         */
        public InstanceProvider<UserSettingsViewModel> userSettingsViewModelProvider;
        /**
         * Read by the login, check-login and delete-account use cases. It is built from context,
         * retrofit and the device id store.
         */
        public InstanceProvider<TokenRepository> tokenRepoProvider;
        /**
         * First StudioViewModel input.
         */
        public InstanceProvider<BonusUseCase> bonusUseCaseProvider;
        /**
         * Second StudioViewModel input.
         */
        public InstanceProvider<BonusClaimUseCase> bonusClaimProvider;
        public InstanceProvider<RefreshUserPreferencesUseCase> refreshUserPreferencesProvider;
        public InstanceProvider<UpdateUserPreferencesWorker.Factory> updateWorkerFactoryProvider;
        /**
         * Read by AuthViewModel, PointsViewModel, both exchange view models and the delete-account
         * use case. It is also handed to the application as a Lazy.
         */
        public InstanceProvider<SyncUserPreferencesUseCase> syncUserPreferencesProvider;
        public InstanceProvider<LoadUseCase> loadUseCaseProvider;
        public InstanceProvider<PictureMapper> pictureMapperProvider;
        public InstanceProvider<GetConfigUseCase> getConfigProvider;
        public InstanceProvider<HomeInfoMapper> homeInfoMapperProvider;
        public InstanceProvider<ConfigUseCase> configUseCaseProvider;
        /**
         * First UploadDialogViewModel input.
         */
        public InstanceProvider<GetTaskRewardUseCase> getTaskRewardProvider;
        /**
         * First HomeViewModel input.
         */
        public InstanceProvider<LoadPicturesUseCase> loadPicturesProvider;
        public InstanceProvider<TopicDao> topicDaoProvider;
        /**
         * Read by the topic-work upload use case and the topic-info use case.
         */
        public InstanceProvider<TopicRepository> topicRepoProvider;
        /**
         * Backs eight use cases in this file: get, save and delete local pictures, VIP info,
         * cleanup, sync, collected pictures, and account deletion.
         */
        public InstanceProvider<PictureStore> pictureStoreProvider;
        /**
         * Fifth HomeViewModel input.
         */
        public InstanceProvider<ObservePicturesUseCase> observePicturesProvider;
        /**
         * Built from the event logger alone, with no wrapper.
         */
        public InstanceProvider<PaintingMapper> paintingMapperProvider;
        public InstanceProvider<PaintingDao> paintingDaoProvider;
        /**
         * Backs the painting list, item-info and save-painting use cases, each built with an IO
         * dispatcher factory.
         */
        public InstanceProvider<PaintingRepository> paintingRepositoryProvider;
        /**
         * TopicInfoViewModel's only input. It is built with no dispatcher.
         */
        public InstanceProvider<GetTopicInfoUseCase> getTopicInfoProvider;
        /**
         * The TopicInfoViewModel entry of the view-model map.
         */
        public InstanceProvider<TopicInfoViewModel> topicInfoViewModelProvider;
        /**
         * Built on the community repository and the user store, with the same argument shape as
         * pictureRepoTwoProvider.
         */
        public InstanceProvider<FollowUserUseCase> followUserProvider;
        /**
         * Last of AvatarRepository's eight arguments.
         */
        public InstanceProvider<AvatarFrameMapper> avatarFrameMapperProvider;
        public InstanceProvider<GetTopicDetailUseCase> getTopicDetailProvider;
        public InstanceProvider<DeleteAccountUseCase> deleteAccountProvider;
        /**
         * Backs the get-avatars and set-avatar use cases.
         */
        public InstanceProvider<AvatarRepository> avatarRepositoryProvider;
        public InstanceProvider<GetTopicWorksUseCase> getTopicWorksProvider;
        public InstanceProvider<UpdateProfileUseCase> updateProfileProvider;
        public InstanceProvider<RewardMapper> rewardMapperProvider;
        public InstanceProvider<CollectTopicUseCase> collectTopicProvider;
        public InstanceProvider<PointsHistoryMapper> pointsHistoryMapperProvider;
        public InstanceProvider<LikeTopicWorkUseCase> likeTopicWorkProvider;
        public InstanceProvider<GetAvatarCategoriesUseCase> getAvatarCategoriesProvider;
        public InstanceProvider<PointsTaskMapper> pointsTaskMapperProvider;
        public InstanceProvider<UnlikeTopicWorkUseCase> unlikeTopicWorkProvider;
        /**
         * The AvatarListViewModel entry of the view-model map.
         */
        public InstanceProvider<AvatarListViewModel> avatarListViewModelProvider;
        /**
         * Backs eight use cases: points, tasks, sign-in, history, creation reward, ad reward,
         * share reward and exchange.
         */
        public InstanceProvider<PointsRepository> pointsRepositoryProvider;
        public InstanceProvider<DeleteTopicWorkUseCase> deleteTopicWorkProvider;
        /**
         * Built from avatarRepositoryProvider and an IO dispatcher factory.
         */
        public InstanceProvider<GetAvatarsUseCase> getAvatarsProvider;
        public InstanceProvider<GetTopicWorkUseCase> getTopicWorkProvider;
        public InstanceProvider<GetAvatarFramesUseCase> getAvatarFramesProvider;
        /**
         * CategoryViewModel's only input. It is built on the database, preferences, retrofit and
         * the picture-info mapper.
         */
        public InstanceProvider<PictureApi> pictureApiProvider;
        /**
         * Built the same way as getAvatarsProvider, on the same avatar repository.
         */
        public InstanceProvider<SetAvatarUseCase> setAvatarProvider;
        public InstanceProvider<DrawingDao> drawingDaoProvider;
        public InstanceProvider<DraftDao> draftDaoProvider;
        /**
         * Backs the drawing get, save, draft, upload, palette, colour and recent-drawing use
         * cases, both bonus use cases and account deletion. StudioViewModel also reads it
         * directly.
         */
        public InstanceProvider<DrawingRepository> drawingRepositoryProvider;
        /**
         * Shared by VipViewModel, as its third input, and HomeViewModel, as its sixth.
         */
        public InstanceProvider<LogoutUseCase> logoutProvider;
        public InstanceProvider<MessageRepository> messageRepositoryProvider;
        /**
         * Eighth HomeViewModel input.
         */
        public InstanceProvider<GetMessagesUseCase> getMessagesProvider;
        /**
         * Ninth HomeViewModel input, next to the messages use case.
         */
        public InstanceProvider<ReadMessagesUseCase> readMessagesProvider;
        public InstanceProvider<UserMapper> userMapperProvider;
        /**
         * Backs the create-order and get-user use cases, both built with dispatcherProvider.
         */
        public InstanceProvider<AccountRepository> accountRepositoryProvider;
        /**
         * Holds a GetUserInfoUseCase. It is read by the picture, draw palette, collection, VIP and
         * home view models.
         */
        public InstanceProvider<GetUserInfoUseCase> getUserProvider2;
        /**
         * Eleventh HomeViewModel input.
         */
        public InstanceProvider<GetCurrentUserUseCase> getCurrentUserProvider;
        /**
         * Shared by AuthViewModel, as its fifth input, and HomeViewModel, as its twelfth.
         */
        public InstanceProvider<LikePictureUseCase> likePictureProvider;
        /**
         * Holds an ApiClient. The API service and the gallery, feedback, user-preferences, token,
         * avatar, picture API and network repositories all take it.
         */
        public InstanceProvider<ApiClient> retrofitProvider;
        /**
         * Holds a StudioPicturesUseCase. It is AuthViewModel's sixth input and HomeViewModel's
         * thirteenth and last.
         */
        public InstanceProvider<StudioPicturesUseCase> pictureRepoTwoProvider;
        /**
         * The HomeViewModel entry, the first put in the view-model map.
         */
        public InstanceProvider<HomeViewModel> homeViewModelProvider;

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
                // Each get() on this anonymous provider builds a new
                // UploadActivitySubcomponentBuilder around component. No builder is kept between
                // calls.
                @Override
                public UploadActivitySubcomponent.Factory get() {
                    // The builder carries only the app component, because UploadActivity injection
                    // reads nothing from an activity-level parent.
                    return new UploadActivitySubcomponentBuilder(component);
                }
            };
            /**
             * Same shape as the upload provider: each get() returns a new
             * TrackingActivitySubcomponentBuilder that holds only component.
             */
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
            /**
             * Must stay above pictureInfoProvider. That factory call copies this field's reference
             * when it runs, so if the two lines were swapped it would receive null.
             */
            eventLoggerProvider = ReusableProviders.provider(DefaultEventLoggerFactory.create());
            /**
             * UserPreferencesRepositoryFactory reads it later in this block as its fourth
             * argument.
             */
            appPreferencesProvider = ReusableProviders.provider(AppPreferencesFactory.create());
            /**
             * Reads pictureRepoProvider, which the picture-list and load-pictures use cases also
             * read. The result is HomeViewModel's third input.
             */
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
            /**
             * Assigned just before taskViewModelProvider, which takes this field's current
             * reference. Swapping the two lines would hand TaskViewModelFactory null.
             */
            refreshProvider = ReusableProviders.provider(RefreshUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) networkRepoProvider, dispatcherProvider));
            /**
             * Left without a wrapper, like every view-model provider assigned in this file. The
             * view-model map stores this exact provider.
             */
            taskViewModelProvider = TaskViewModelFactory.create(refreshProvider);
            // The gallery repository is not wrapped. The daily bonus, like gallery, creation,
            // uploads and upload picture use cases all take it.
            galleryRepositoryProvider = GalleryRepositoryFactory.create(contextProvider, retrofitProvider,
                    GalleryMapperFactory.create(), UploaderMapperFactory.create());
            // The daily bonus use case takes the repository with no dispatcher, and it is not
            // wrapped either.
            dailyBonusProvider = DailyBonusUseCaseFactory.create(galleryRepositoryProvider);
            /**
             * Same three-argument shape as the creation, uploads and upload-picture use cases: an
             * IO dispatcher factory, the gallery repository by raw cast, then dispatcherProvider.
             */
            likeGalleryProvider = ReusableProviders.provider(LikeGalleryUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) galleryRepositoryProvider, dispatcherProvider));
            /**
             * Third GalleryViewModel input. It stays separate from creationUseCaseTwoProvider,
             * which the points screen reads.
             */
            creationUseCaseProvider = ReusableProviders.provider(CreationUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) galleryRepositoryProvider, dispatcherProvider));
            /**
             * The three inputs are the providers assigned just above, in the order daily bonus,
             * like gallery, creation. Each must already be set when this line runs.
             */
            galleryViewModelProvider = GalleryViewModelFactory.create(dailyBonusProvider, likeGalleryProvider,
                    creationUseCaseProvider);
            /**
             * Reads the gallery repository. UploadsViewModel, two lines below, is its only reader.
             */
            getUploadsProvider = ReusableProviders.provider(GetUploadsUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) galleryRepositoryProvider, dispatcherProvider));
            uploadsViewModelProvider = UploadsViewModelFactory.create(getUploadsProvider);
            /**
             * Pairs with uploadTopicWorkProvider below: one reads the gallery repository and the
             * other the topic repository. UploadDialogViewModel takes both.
             */
            uploadPictureProvider = ReusableProviders.provider(UploadPictureUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) galleryRepositoryProvider, dispatcherProvider));
            uploadTopicWorkProvider = ReusableProviders.provider(UploadTopicWorkUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) topicRepoProvider, dispatcherProvider));
            // The upload dialog view model draws on three repositories: the network repository,
            // the gallery repository and the topic repository.
            uploadDialogProvider = UploadDialogViewModelFactory.create(getTaskRewardProvider, uploadPictureProvider,
                    uploadTopicWorkProvider);
            /**
             * Built from context alone. The three media use cases below all read it.
             */
            mediaStoreRepositoryProvider = ReusableProviders.provider(MediaStoreRepositoryFactory.create(contextProvider));
            /**
             * The media store use cases take no dispatcherProvider, only an IO dispatcher factory
             * and the repository.
             */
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
            /**
             * First of three painting-repository use cases, which share the same two-argument
             * shape.
             */
            getPaintingsProvider = ReusableProviders.provider(GetPaintingsUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) paintingRepositoryProvider));
            itemInfoUseCaseProvider = ReusableProviders.provider(ItemInfoUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) paintingRepositoryProvider));
            savePaintingProvider = ReusableProviders.provider(SavePaintingUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) paintingRepositoryProvider));
            /**
             * First of three picture-store use cases. Together they fill PictureViewModel's fifth
             * to seventh slots.
             */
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
            /**
             * First of six drawing-repository use cases, each built from an IO dispatcher factory
             * and the repository. DrawViewModel takes all six, plus the item-info use case.
             */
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
            /**
             * Second UserSettingsViewModel input. It reads the picture store, as the cleanup use
             * case after it does.
             */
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
            /**
             * Takes only syncPicturesProvider, which is assigned on the statement above.
             */
            searchViewModelProvider = SearchViewModelFactory.create(syncPicturesProvider);
            getCollectedPicturesProvider = ReusableProviders.provider(GetCollectedPicturesUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) pictureStoreProvider));
            getRecentDrawingsProvider = ReusableProviders.provider(GetRecentDrawingsUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) drawingRepositoryProvider));
            /**
             * The fourth input, getUserProvider2, is the GetUserInfoUseCase provider, not
             * getUserProvider.
             */
            collectionViewModelProvider = CollectionViewModelFactory.create(getCollectedPicturesProvider,
                    getRecentDrawingsProvider, syncPicturesProvider, getUserProvider2);
            /**
             * Takes only context and retrofit, unlike the repositories here that also take
             * preferences or mappers.
             */
            feedbackRepositoryProvider = ReusableProviders.provider(
                    FeedbackRepositoryFactory.create(contextProvider, retrofitProvider));
            contactUseCaseProvider = ReusableProviders.provider(
                    ContactUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) feedbackRepositoryProvider));
            feedbackViewModelProvider = FeedbackViewModelFactory.create(contactUseCaseProvider);
            /**
             * This use case and getUserIdProvider below both read userStoreProvider with an IO
             * dispatcher factory and no dispatcherProvider.
             */
            getLocalUserProvider = ReusableProviders.provider(
                    GetLocalUserUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) userStoreProvider));
            // Login needs communityRepositoryProvider and tokenRepoProvider from initializeFirst.
            loginProvider = ReusableProviders.provider(LoginUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) communityRepositoryProvider, (InstanceProvider) tokenRepoProvider, dispatcherProvider));
            /**
             * Reads the token repository alone, with no dispatcherProvider.
             */
            checkLoginProvider = ReusableProviders.provider(
                    CheckLoginUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) tokenRepoProvider));
            getUserIdProvider = ReusableProviders.provider(
                    GetUserIdUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) userStoreProvider));
            /**
             * The only points-repository use case in this file that also takes
             * sharedPreferencesProvider, as its third argument.
             */
            getPointsProvider = ReusableProviders.provider(GetPointsUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) pointsRepositoryProvider, sharedPreferencesProvider));
            // AuthViewModel takes eight inputs. Three of them, likePictureProvider,
            // pictureRepoTwoProvider and syncUserPreferencesProvider, come from initializeFirst.
            authViewModelProvider = AuthViewModelFactory.create(getLocalUserProvider, loginProvider, checkLoginProvider,
                    getUserIdProvider, likePictureProvider, pictureRepoTwoProvider, syncUserPreferencesProvider,
                    getPointsProvider);
            /**
             * Reads the account repository with dispatcherProvider, as getUserProvider further
             * down does.
             */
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
            /**
             * Takes the repository alone, with no IO dispatcher factory, like the points history
             * use case two lines down.
             */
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
            /**
             * Assigned before the two exchange view models below, which both take it as their
             * second input.
             */
            exchangePointsProvider = ReusableProviders.provider(ExchangePointsUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) pointsRepositoryProvider));
            // The exchange and exchange record view models take the same three providers.
            exchangeViewModelProvider = ExchangeViewModelFactory.create(getPointsProvider, exchangePointsProvider,
                    syncUserPreferencesProvider);
            exchangeRecordViewModelProvider = ExchangeRecordViewModelFactory.create(getPointsProvider,
                    exchangePointsProvider, syncUserPreferencesProvider);
            /**
             * Both verification use cases read the community repository with an IO dispatcher
             * factory and feed IdentityVerificationViewModel.
             */
            getVerificationStatusProvider = ReusableProviders.provider(GetVerificationStatusUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) communityRepositoryProvider));
            submitVerificationProvider = ReusableProviders.provider(SubmitVerificationUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) communityRepositoryProvider));
            identityVerificationViewModelProvider = IdentityVerificationViewModelFactory
                    .create(getVerificationStatusProvider, submitVerificationProvider);
            // Most activity and fragment injectors read this provider. It is set here, inside the
            // constructor, before any subcomponent can exist.
            saveLaunchInfoProvider = ReusableProviders.provider(DefaultLaunchInfoSaverFactory.create());
            /**
             * Its fourth argument, appPreferencesProvider, is assigned earlier in this block, so
             * the reference passed is already set.
             */
            userPrefsRepoProvider = ReusableProviders.provider(UserPreferencesRepositoryFactory.create(contextProvider,
                    retrofitProvider, sharedPreferencesProvider, appPreferencesProvider));
            /**
             * Built from context, retrofit and deviceIdStoreProvider.
             */
            tokenRepoProvider = ReusableProviders.provider(
                    TokenRepositoryFactory.create(contextProvider, retrofitProvider, deviceIdStoreProvider));
            // This mapper is not wrapped. It is shared by categoryConverterTwoProvider and
            // pictureRepoProvider, and it takes the event logger.
            pictureMapperProvider = PictureMapperFactory.create((InstanceProvider) eventLoggerProvider);
            /**
             * First HomeViewModel input. It reads pictureRepoProvider with an IO dispatcher
             * factory and dispatcherProvider.
             */
            loadPicturesProvider = ReusableProviders.provider(LoadPicturesUseCaseFactory
                    .create(IoDispatcherFactory.create(), (InstanceProvider) pictureRepoProvider, dispatcherProvider));
            /**
             * Left bare and built from the event logger alone, like pictureMapperProvider above.
             */
            paintingMapperProvider = PaintingMapperFactory.create((InstanceProvider) eventLoggerProvider);
            /**
             * Takes eight arguments in this order: context, IO dispatcher factory, database,
             * preferences, retrofit, then the category, preset and frame mappers. getAvatars and
             * setAvatar below read the result.
             */
            avatarRepositoryProvider = ReusableProviders.provider(AvatarRepositoryFactory.create(contextProvider,
                    IoDispatcherFactory.create(), databaseProvider, sharedPreferencesProvider, retrofitProvider,
                    avatarCategoryMapperProvider, avatarPresetMapperProvider, avatarFrameMapperProvider));
            /**
             * Built on the database, preferences, retrofit and pictureInfoProvider.
             * CategoryViewModel takes it as its only input.
             */
            pictureApiProvider = ReusableProviders.provider(PictureApiFactory.create(databaseProvider,
                    sharedPreferencesProvider, retrofitProvider, pictureInfoProvider));
            /**
             * Assigned before homeViewModelProvider on the next statement, which takes it as its
             * last input.
             */
            pictureRepoTwoProvider = ReusableProviders.provider(StudioPicturesUseCaseFactory.create(
                    IoDispatcherFactory.create(), (InstanceProvider) communityRepositoryProvider,
                    (InstanceProvider) userStoreProvider, dispatcherProvider));
            /**
             * Takes thirteen inputs, whose order must match HomeViewModelFactory.create's
             * parameters. getUserProvider2 and getCurrentUserProvider sit side by side and are
             * easy to swap.
             */
            homeViewModelProvider = HomeViewModelFactory.create(loadPicturesProvider, getPicturesProvider, bannerProvider,
                    pictureMapperTwoProvider, observePicturesProvider, logoutProvider, loadByNameProvider,
                    getMessagesProvider, readMessagesProvider, getUserProvider2, getCurrentUserProvider,
                    likePictureProvider, pictureRepoTwoProvider);
            /**
             * Left bare. Its two mapper factories are created inline rather than read from fields.
             */
            networkRepoProvider = NetworkRepositoryFactory.create(contextProvider, retrofitProvider,
                    TaskMapperFactory.create(), TaskRewardMapperFactory.create());
            // bonusUseCaseProvider and bonusClaimProvider both read the drawing repository, and
            // StudioViewModel also takes that repository directly.
            bonusUseCaseProvider = ReusableProviders.provider(
                    BonusUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) drawingRepositoryProvider));
            bonusClaimProvider = ReusableProviders.provider(BonusClaimUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) drawingRepositoryProvider));
            /**
             * Stored under StudioViewModel in the view-model map.
             */
            studioViewModelProvider = StudioViewModelFactory.create(bonusUseCaseProvider, bonusClaimProvider,
                    (InstanceProvider) drawingRepositoryProvider);
            /**
             * Bare and without a dispatcher. TopicInfoViewModelFactory on the next line reads it.
             */
            getTopicInfoProvider = GetTopicInfoUseCaseFactory.create((InstanceProvider) topicRepoProvider);
            topicInfoViewModelProvider = TopicInfoViewModelFactory.create(getTopicInfoProvider);
            fileUploadProvider = ReusableProviders.provider(FileUploadUseCaseFactory.create(IoDispatcherFactory.create(),
                    (InstanceProvider) drawingRepositoryProvider));
            /**
             * Same four-argument shape as pictureRepoTwoProvider: IO dispatcher factory, community
             * repository, user store, dispatcherProvider.
             */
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
            /**
             * The avatar use cases take an IO dispatcher factory and avatarRepositoryProvider,
             * which is assigned earlier in this block.
             */
            getAvatarsProvider = ReusableProviders.provider(
                    GetAvatarsUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) avatarRepositoryProvider));
            setAvatarProvider = ReusableProviders.provider(
                    SetAvatarUseCaseFactory.create(IoDispatcherFactory.create(), (InstanceProvider) avatarRepositoryProvider));

// ---- view model map
            // The builder is sized for 28 entries, the exact number of put calls. To add a view
            // model, assign its provider above this line, add its put here and raise the size. A
            // view model class left out of this map has no provider in userStateProvider2.
            viewModelProvidersProvider = ProviderMapFactory.builder(28).put(HomeViewModel.class, homeViewModelProvider)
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
                    .put(SplashViewModel.class, splashViewModelProvider).put(AuthViewModel.class, authViewModelProvider)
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
            /**
             * The logger is resolved here, during injection, so the application holds an instance
             * rather than a provider.
             */
            PainterSpaceInjector.injectEventLogger(space, eventLoggerProvider.get());
            // Both dependencies are wrapped with CachedProviders.lazy instead of being resolved.
            // Injection therefore calls get() on neither appWorkerFactoryProvider nor
            // syncUserPreferencesProvider.
            PainterSpaceInjector.injectWorkerFactory(space, CachedProviders.lazy(appWorkerFactoryProvider));
            /**
             * CachedProviders.lazy wraps DoubleCheck.lazy, so the first get() on this Lazy
             * resolves syncUserPreferencesProvider and later calls return that same instance.
             */
            PainterSpaceInjector.injectSyncUserPreferences(space, CachedProviders.lazy(syncUserPreferencesProvider));

// ---- Splash members
            SplashActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            // The cast relies on DefaultEventLogger being an EventLogger, and it is checked at run
            // time.
            SplashActivityInjector.injectEventLogger(activity, (EventLogger) appComponentImpl.eventLoggerProvider.get());

// ---- AvatarActivity members
            // The cast is checked at run time. It relies on DefaultLaunchInfoSaver being a
            // LaunchInfoSaver, and every injector that sets a launch info saver depends on the
            // same fact.
            AvatarActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());

// ---- FeedbackActivity map rows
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

// ---- FeedbackActivity builders
    /**
     * This builder is bound to a FeedbackActivity subcomponent as well as the parent. The
     * fragments it serves share that activity's map.
     */
    /**
     * Creates a new FeedbackActivity subcomponent on each call, which in turn builds its own
     * fragment builder provider.
     */

// ---- FeedbackFragment members
        /**
         * This mirrors MainFeedbackFragmentSubcomponentImpl.injectFeedbackFragment. Keep the two
         * sets of members identical, because the same fragment class reaches either one depending
         * on its host activity.
         */
            // ChannelFactory.provideChannel() is called directly on each injection, with no
            // provider field. The request headers get their channel through
            // ChannelFactory.create() instead.
            FeedbackFragmentInjector.injectChannel(fragment, ChannelFactory.provideChannel());

// ---- VipActivity members
            VipActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());

// ---- SaveActivity members
            SaveActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            /**
             * SaveActivity takes both the saver and the logger, each fetched with get() at
             * injection time.
             */
            SaveActivityInjector.injectEventLogger(activity, (EventLogger) appComponentImpl.eventLoggerProvider.get());

// ---- ImagePickActivity members
            // A new PermissionHelper is constructed on every injection. DrawActivity instead
            // receives one through a lazy wrapper over PermissionHelperFactory.
            ImagePickActivityInjector.injectPermissionHelper(activity, new PermissionHelper());

// ---- DrawPaletteActivity members
            DrawPaletteActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            // A new lazy wrapper over SoundEffectsFactory.create() is made on every injection.
            // MainActivity and DrawActivity do the same, so each activity instance gets its own
            // wrapper.
            DrawPaletteActivityInjector.injectSoundEffects(activity, CachedProviders.lazy(SoundEffectsFactory.create()));

// ---- DrawActivity members
    /**
     * Per-activity subcomponent for DrawActivity. It is the only activity given both a lazy
     * permission helper and lazy sound effects.
     */
            DrawActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            // This is wrapped with CachedProviders.lazy, unlike the direct new PermissionHelper()
            // used by ImagePickActivity and ProfileFragment.
            DrawActivityInjector.injectPermissionHelper(activity, CachedProviders.lazy(PermissionHelperFactory.create()));
            /**
             * The Lazy defers the sound effects instance until the activity first calls get();
             * after that, DoubleCheck hands back the same instance.
             */
            DrawActivityInjector.injectSoundEffects(activity, CachedProviders.lazy(SoundEffectsFactory.create()));

// ---- PictureActivity members
            PictureActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());

// ---- MainActivity fields
        public InstanceProvider<PictureListFragmentSubcomponent.Factory> pictureListFragmentBuilderProvider;
        /**
         * Backs the ChallengeFragment row of MainActivity's map.
         */
        public InstanceProvider<ChallengeFragmentSubcomponent.Factory> challengeFragmentBuilderProvider;
        /**
         * Backs the GalleryDetailFragment row.
         */
        public InstanceProvider<GalleryDetailFragmentSubcomponent.Factory> galleryDetailFragmentBuilderProvider;
        /**
         * Backs the SearchFragment row.
         */
        public InstanceProvider<SearchFragmentSubcomponent.Factory> searchFragmentBuilderProvider;
        /**
         * Backs the ExchangeFragment row.
         */
        public InstanceProvider<ExchangeFragmentSubcomponent.Factory> exchangeFragmentBuilderProvider;
        /**
         * Backs the ExchangeRecordFragment row.
         */
        public InstanceProvider<ExchangeRecordFragmentSubcomponent.Factory> exchangeRecordFragmentBuilderProvider;
        /**
         * Backs the PointsRulesFragment row. The subcomponents it leads to inject nothing.
         */
        public InstanceProvider<PointsRulesFragmentSubcomponent.Factory> pointsRulesFragmentBuilderProvider;

// ---- MainActivity builder providers
            pictureListFragmentBuilderProvider = new InstanceProvider<PictureListFragmentSubcomponent.Factory>() {
                // Each get() makes a fresh builder carrying both the app component and this
                // MainActivity subcomponent. Every fragment subcomponent that builder creates
                // keeps the same two parents.
                @Override
                public PictureListFragmentSubcomponent.Factory get() {
                    return new PictureListFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            challengeFragmentBuilderProvider = new InstanceProvider<ChallengeFragmentSubcomponent.Factory>() {
                @Override
                public ChallengeFragmentSubcomponent.Factory get() {
                    // ChallengeFragment injection sets the view-model factory and then the launch
                    // info saver.
                    return new ChallengeFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            galleryDetailFragmentBuilderProvider = new InstanceProvider<GalleryDetailFragmentSubcomponent.Factory>() {
                @Override
                public GalleryDetailFragmentSubcomponent.Factory get() {
                    // GalleryDetailFragment injection sets the same two members as
                    // ChallengeFragment, in the same order.
                    return new GalleryDetailFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            searchFragmentBuilderProvider = new InstanceProvider<SearchFragmentSubcomponent.Factory>() {
                @Override
                public SearchFragmentSubcomponent.Factory get() {
                    // SearchFragment injection sets only the view-model factory.
                    return new SearchFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            exchangeFragmentBuilderProvider = new InstanceProvider<ExchangeFragmentSubcomponent.Factory>() {
                @Override
                public ExchangeFragmentSubcomponent.Factory get() {
                    // ExchangeFragment injection sets the view-model factory and then the launch
                    // info saver.
                    return new ExchangeFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            exchangeRecordFragmentBuilderProvider = new InstanceProvider<ExchangeRecordFragmentSubcomponent.Factory>() {
                @Override
                public ExchangeRecordFragmentSubcomponent.Factory get() {
                    // ExchangeRecordFragment injection sets only the view-model factory.
                    return new ExchangeRecordFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };
            pointsRulesFragmentBuilderProvider = new InstanceProvider<PointsRulesFragmentSubcomponent.Factory>() {
                @Override
                public PointsRulesFragmentSubcomponent.Factory get() {
                    // PointsRulesFragment injection sets nothing, yet the builder still carries
                    // both parents.
                    return new PointsRulesFragmentSubcomponentBuilder(appComponentImpl, mainActivitySubcomponentImpl);
                }
            };

// ---- MainActivity members
            MainActivityInjector.injectLaunchInfoSaver(activity,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            /**
             * MainActivity's logger is fetched at injection time and cast to EventLogger after the
             * launch info saver is set.
             */
            MainActivityInjector.injectEventLogger(activity, (EventLogger) appComponentImpl.eventLoggerProvider.get());
            MainActivityInjector.injectSoundEffects(activity, CachedProviders.lazy(SoundEffectsFactory.create()));

// ---- MainActivity map rows
            return SizedMapBuilder.<Class<?>, InstanceProvider<ComponentInjector.Factory<?>>>newMapBuilder(37)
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

// ---- IdentityVerificationFragment members
            // Fragments set no android injector. This one receives only the view model factory and
            // the launch info saver.
            IdentityVerificationFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            /**
             * Set second, after the view-model factory, from the same saveLaunchInfoProvider that
             * the other injectors in this file read.
             */
            IdentityVerificationFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());

// ---- AvatarListFragment members
            AvatarListFragmentInjector.injectEventLogger(fragment, (EventLogger) appComponentImpl.eventLoggerProvider.get());

// ---- MainFeedbackFragment members
            FeedbackFragmentInjector.injectChannel(fragment, ChannelFactory.provideChannel());

// ---- ProfileFragment members
    /**
     * Fragment subcomponent for ProfileFragment. It constructs a new PermissionHelper on each
     * injection.
     */
            ProfileFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            ProfileFragmentInjector.injectPermissionHelper(fragment, new PermissionHelper());

// ---- SettingsFragment members
            SettingsFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            /**
             * SettingsFragment's logger is set between its launch info saver and its channel, each
             * through a separate static call.
             */
            SettingsFragmentInjector.injectEventLogger(fragment, (EventLogger) appComponentImpl.eventLoggerProvider.get());
            // This follows the same direct ChannelFactory.provideChannel() call as the two
            // FeedbackFragment injectors.
            SettingsFragmentInjector.injectChannel(fragment, ChannelFactory.provideChannel());

// ---- UserFragment members
    /**
     * Fragment subcomponent for UserFragment. It sets the view model factory, launch info saver
     * and event logger.
     */
            UserFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            /**
             * UserFragment's logger is set last, after the launch info saver.
             */
            UserFragmentInjector.injectEventLogger(fragment, (EventLogger) appComponentImpl.eventLoggerProvider.get());

// ---- TopicDetailFragment members
            TopicDetailFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());

// ---- GalleryFragment members
            GalleryFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());

// ---- StudioFragment members
            StudioFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());

// ---- CreationFragment members
    /**
     * Fragment subcomponent for CreationFragment. It gets the event logger but no launch info
     * saver.
     */
            CreationFragmentInjector.injectEventLogger(fragment, (EventLogger) appComponentImpl.eventLoggerProvider.get());

// ---- Category2Fragment members
    /**
     * Fragment subcomponent for Category2Fragment. It gets a launch info saver, unlike
     * CategoryFragment.
     */
            Category2FragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());

// ---- MainFragment members
    /**
     * Fragment subcomponent for MainFragment. It sets the view model factory, launch info saver
     * and event logger.
     */
            MainFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            MainFragmentInjector.injectEventLogger(fragment, (EventLogger) appComponentImpl.eventLoggerProvider.get());


// ---- class:PointsRulesFragment
    /**
     * Fragment subcomponent for PointsRulesFragment. It keeps both parents even though it injects
     * nothing.
     */
    public static final class PointsRulesFragmentSubcomponentImpl implements PointsRulesFragmentSubcomponent {
        public final PointsRulesFragmentSubcomponentImpl pointsRulesFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        /**
         * inject takes the fragment as its own argument, so the constructor keeps only the two
         * parents.
         */
        public PointsRulesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivitySubcomponentImpl mainActivitySubcomponentImpl, PointsRulesFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.mainActivitySubcomponentImpl = mainActivitySubcomponentImpl;
        }
        // The fragment has no members to inject.
        @Override
        public void inject(PointsRulesFragment fragment) {}
    }
    /**
     * A new builder is made on each get() of pointsRulesFragmentBuilderProvider. It holds the two
     * parents that each subcomponent it creates receives.
     */
    public static final class PointsRulesFragmentSubcomponentBuilder implements PointsRulesFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public PointsRulesFragmentSubcomponent create(PointsRulesFragment fragment) {
            // The fragment goes through NullChecks.checkNotNull before any subcomponent exists for
            // it.
            NullChecks.checkNotNull(fragment);
            // Each create call makes a new subcomponent; none is shared between fragments.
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
        /**
         * Supplies userStateProvider2, the only provider this class reads.
         */
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        /**
         * Delegates to the named method and drops the fragment it returns.
         */
        @Override
        public void inject(ExchangeRecordFragment fragment) {
            injectExchangeRecordFragment(fragment);
        }
        /**
         * Fetches the view-model factory on each call and casts it to ViewModelProvider.Factory, a
         * cast checked at run time. Unlike ExchangeFragment, no launch info saver is set.
         */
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
    /**
     * Made anew by exchangeRecordFragmentBuilderProvider on each get().
     */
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
        /**
         * Supplies both providers that injection reads: userStateProvider2 and
         * saveLaunchInfoProvider.
         */
        public final AppComponentImpl appComponentImpl;
        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        @Override
        public void inject(ExchangeFragment fragment) {
            injectExchangeFragment(fragment);
        }
        /**
         * Sets the view-model factory, then the launch info saver. Both get() calls happen on each
         * injection, so nothing is fetched when the subcomponent is built.
         */
        public final ExchangeFragment injectExchangeFragment(ExchangeFragment fragment) {
            ExchangeFragmentInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) appComponentImpl.userStateProvider2.get());
            ExchangeFragmentInjector.injectLaunchInfoSaver(fragment,
                    (LaunchInfoSaver) appComponentImpl.saveLaunchInfoProvider.get());
            return fragment;
        }
        /**
         * Runs inside ExchangeFragmentSubcomponentBuilder.create, after the fragment has passed
         * its null check.
         */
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
        /**
         * Only the view-model factory is set, fetched and cast at run time on each injection.
         */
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
    /**
     * Made by searchFragmentBuilderProvider, one builder per get().
     */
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
        /**
         * Sets the same two members as ExchangeFragment, in the same order: the view-model factory
         * first, then the launch info saver.
         */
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
        /**
         * Sets the view-model factory, then the launch info saver, each cast at run time. A
         * failing cast throws ClassCastException before the fragment is returned.
         */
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
        /**
         * Sets the same two members as ChallengeFragment. If the second get() or its cast throws,
         * the view-model factory has already been set on the fragment.
         */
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
        /**
         * Injection reads eventLoggerProvider from this reference, the only state the subcomponent
         * needs.
         */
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
        /**
         * As an activity-level subcomponent it keeps only the app component; the activity arrives
         * again through inject.
         */
        public TrackingActivitySubcomponentImpl(AppComponentImpl appComponentImpl, TrackingActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Builder for the tracking activity subcomponent.
     */
    public static final class TrackingActivitySubcomponentBuilder implements TrackingActivitySubcomponent.Factory {
        /**
         * Kept so that every subcomponent this builder creates shares the same app component.
         */
        public final AppComponentImpl appComponentImpl;
        @Override
        public TrackingActivitySubcomponent create(TrackingActivity activity) {
            // The activity passes NullChecks.checkNotNull, then a new subcomponent is built for
            // it.
            NullChecks.checkNotNull(activity);
            return new TrackingActivitySubcomponentImpl(appComponentImpl, activity);
        }
        /**
         * Built anew by trackingBuilderProvider on each get().
         */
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
        /**
         * Supplies userStateProvider2, which is read once per injection.
         */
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
        /**
         * Keeps only the app component; the activity reaches injection again through inject.
         */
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
            // Each create call checks the activity, then builds a fresh subcomponent for it.
            NullChecks.checkNotNull(activity);
            return new UploadActivitySubcomponentImpl(appComponentImpl, activity);
        }
        /**
         * Created by uploadBuilderProvider on every get(), so the app component is the only state
         * it carries.
         */
        public UploadActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

