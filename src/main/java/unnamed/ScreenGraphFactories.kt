// The object graph's factories for the view models of the screens MainActivity and the other
// activities show, in the style Dagger generates them: each creates its view model, and the use
// cases it alone takes, from the providers it is given (see DaggerAppComponent).
package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit

/**
 * Holds providers rather than instances, so nothing is resolved until get runs. Each get builds a
 * new VipViewModel along with three new use cases.
 */
class VipViewModelFactory(private val io: InstanceProvider<CoroutineDispatcher>, private val getUser: InstanceProvider<GetUser>, private val payments: InstanceProvider<PaymentRepository2>, private val fetchFillDb: InstanceProvider<FetchFillDb>, private val users: InstanceProvider<SelectionStore>, private val config: InstanceProvider<ConfigRepository>, private val requestDispatcher: InstanceProvider<RequestDispatcher>) : InstanceProvider<VipViewModel> {
    /**
     * io is read once for each use case that needs it, three times here. Whether those reads
     * return one dispatcher depends on the provider passed in. GetVipProductUseCase is the only
     * one here that is given the RequestDispatcher.
     */
    override fun get(): VipViewModel = VipViewModel(getUser.get(), GetVipProductUseCase(io.get(), payments.get(), requestDispatcher.get()), fetchFillDb.get(), ClearCacheUseCase(io.get(), users.get()), GetPaymentConfig(io.get(), config.get()))

    companion object {
        // Static on the class for Java callers through @JvmStatic. It only forwards to the
        // constructor and keeps the argument order.
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, getUser: InstanceProvider<GetUser>, payments: InstanceProvider<PaymentRepository2>, fetchFillDb: InstanceProvider<FetchFillDb>, users: InstanceProvider<SelectionStore>, config: InstanceProvider<ConfigRepository>, requestDispatcher: InstanceProvider<RequestDispatcher>): VipViewModelFactory = VipViewModelFactory(io, getUser, payments, fetchFillDb, users, config, requestDispatcher)
    }
}

class TreasureViewModelFactory(private val io: InstanceProvider<CoroutineDispatcher>, private val payments: InstanceProvider<PaymentRepository2>, private val config: InstanceProvider<ConfigRepository>, private val requestDispatcher: InstanceProvider<RequestDispatcher>) : InstanceProvider<TreasureViewModel> {
    /**
     * Each get pairs a new CreateOrderUseCase, which also takes the RequestDispatcher, with a new
     * GetPaymentConfig.
     */
    override fun get(): TreasureViewModel = TreasureViewModel(CreateOrderUseCase(io.get(), payments.get(), requestDispatcher.get()), GetPaymentConfig(io.get(), config.get()))

    companion object {
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, payments: InstanceProvider<PaymentRepository2>, config: InstanceProvider<ConfigRepository>, requestDispatcher: InstanceProvider<RequestDispatcher>): TreasureViewModelFactory = TreasureViewModelFactory(io, payments, config, requestDispatcher)
    }
}

/**
 * Internal, unlike the factories around it, so it can be built only from within this module.
 */
internal class AuthViewModelFactory(private val io: InstanceProvider<CoroutineDispatcher>, private val context: InstanceProvider<Context>, private val retrofit: InstanceProvider<Retrofit>, private val preferences: InstanceProvider<SharedPreferences>, private val users: InstanceProvider<SelectionStore>, private val tokens: InstanceProvider<ProfileDataSource>) : InstanceProvider<AuthViewModel> {
    /**
     * Each get wraps the SharedPreferences in a new TokenStore, and LoginUseCase gets its own
     * StoreUserUseCase. users and tokens are each read twice: once for a use case and once handed
     * straight to the view model. The two places share one object only when the provider returns
     * the same instance.
     */
    override fun get(): AuthViewModel = AuthViewModel(
        LoginUseCase(io.get(), retrofit.get(), TokenStore(preferences.get()), StoreUserUseCase(io.get(), users.get())),
        tokens.get(), ClearTokenUseCase(io.get(), tokens.get()), users.get(), SyncUserPreferences(context.get())
    )

    companion object {
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, context: InstanceProvider<Context>, retrofit: InstanceProvider<Retrofit>, preferences: InstanceProvider<SharedPreferences>, users: InstanceProvider<SelectionStore>, tokens: InstanceProvider<ProfileDataSource>): AuthViewModelFactory = AuthViewModelFactory(io, context, retrofit, preferences, users, tokens)
    }
}

class SaveViewModelFactory(private val io: InstanceProvider<CoroutineDispatcher>, private val pictures: InstanceProvider<PictureRepository2>, private val drawing: InstanceProvider<DrawRepository>, private val getUser: InstanceProvider<GetUser>) : InstanceProvider<SaveViewModel> {
    /**
     * Both picture use cases take PictureRepository2, and the provider is read separately for each
     * of them.
     */
    override fun get(): SaveViewModel = SaveViewModel(LoadLocalPictureUseCase(io.get(), pictures.get()), LoadBitmapUseCase(io.get(), drawing.get()), ProcessBitmapUseCase(io.get(), pictures.get()), getUser.get())

    companion object {
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, pictures: InstanceProvider<PictureRepository2>, drawing: InstanceProvider<DrawRepository>, getUser: InstanceProvider<GetUser>): SaveViewModelFactory = SaveViewModelFactory(io, pictures, drawing, getUser)
    }
}

/**
 * Builds a repository, not a view model. Both mappers are created new on every get, while the
 * context and Retrofit come from providers.
 */
class GalleryRepositoryFactory(private val context: InstanceProvider<Context>, private val retrofit: InstanceProvider<Retrofit>) : InstanceProvider<GalleryRepository> {
    override fun get(): GalleryRepository = GalleryRepository(context.get(), retrofit.get(), GalleryMapper(), UploaderMapper())

    companion object {
        @JvmStatic
        fun create(context: InstanceProvider<Context>, retrofit: InstanceProvider<Retrofit>): GalleryRepositoryFactory = GalleryRepositoryFactory(context, retrofit)
    }
}

/**
 * Takes no providers, because GalleryViewModel is built with no arguments.
 */
class GalleryViewModelFactory() : InstanceProvider<GalleryViewModel> {
    override fun get(): GalleryViewModel = GalleryViewModel()

    companion object {
        @JvmStatic
        fun create(): GalleryViewModelFactory = GalleryViewModelFactory()
    }
}

class AvatarGalleryViewModelFactory(private val gallery: InstanceProvider<GalleryRepository>) : InstanceProvider<AvatarGalleryViewModel> {
    /**
     * If gallery is a bare GalleryRepositoryFactory, each view model gets its own new repository.
     * If it is wrapped by ReusableProviders.provider, every view model shares the first repository
     * created.
     */
    override fun get(): AvatarGalleryViewModel = AvatarGalleryViewModel(GalleryFetcher(gallery.get()))

    companion object {
        @JvmStatic
        fun create(gallery: InstanceProvider<GalleryRepository>): AvatarGalleryViewModelFactory = AvatarGalleryViewModelFactory(gallery)
    }
}

class UploadViewModelFactory(private val io: InstanceProvider<CoroutineDispatcher>, private val gallery: InstanceProvider<GalleryRepository>, private val requestDispatcher: InstanceProvider<RequestDispatcher>) : InstanceProvider<UploadViewModel> {
    /**
     * One use case per view model, built around the gallery repository and the RequestDispatcher.
     */
    override fun get(): UploadViewModel = UploadViewModel(GetUploadsUseCase(io.get(), gallery.get(), requestDispatcher.get()))

    companion object {
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, gallery: InstanceProvider<GalleryRepository>, requestDispatcher: InstanceProvider<RequestDispatcher>): UploadViewModelFactory = UploadViewModelFactory(io, gallery, requestDispatcher)
    }
}

class UploadDialogViewModelFactory(private val io: InstanceProvider<CoroutineDispatcher>, private val network: InstanceProvider<NetworkRepository>, private val gallery: InstanceProvider<GalleryRepository>, private val topics: InstanceProvider<PaymentRepository>, private val requestDispatcher: InstanceProvider<RequestDispatcher>) : InstanceProvider<UploadDialogViewModel> {
    /**
     * Three use cases, each reading io, its own repository and the RequestDispatcher once.
     * UploadTopicUseCase works over the PaymentRepository from topics.
     */
    override fun get(): UploadDialogViewModel = UploadDialogViewModel(
        UploadParamUseCase(io.get(), network.get(), requestDispatcher.get()),
        UploadGalleryWork(io.get(), gallery.get(), requestDispatcher.get()),
        UploadTopicUseCase(io.get(), topics.get(), requestDispatcher.get())
    )

    companion object {
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, network: InstanceProvider<NetworkRepository>, gallery: InstanceProvider<GalleryRepository>, topics: InstanceProvider<PaymentRepository>, requestDispatcher: InstanceProvider<RequestDispatcher>): UploadDialogViewModelFactory = UploadDialogViewModelFactory(io, network, gallery, topics, requestDispatcher)
    }
}

class ImagePickViewModelFactory(private val io: InstanceProvider<CoroutineDispatcher>, private val context: InstanceProvider<Context>) : InstanceProvider<ImagePickViewModel> {
    override fun get(): ImagePickViewModel {
        // One MediaStoreRepository per view model, created here rather than provided. All three
        // objects below share it, so they read the same media source.
        val media = MediaStoreRepository(context.get())
        return ImagePickViewModel(ImageRepository(io.get(), media), FetchItemsUseCase(io.get(), media), FetchCategoryImagesUseCase(io.get(), media))
    }

    companion object {
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, context: InstanceProvider<Context>): ImagePickViewModelFactory = ImagePickViewModelFactory(io, context)
    }
}

class Category2ViewModelFactory(private val retrofit: InstanceProvider<Retrofit>, private val preferences: InstanceProvider<SharedPreferences>) : InstanceProvider<Category2ViewModel> {
    /**
     * retrofit.create runs on every get, so each view model gets a new PictureCategoryApi proxy.
     * The repository also keeps the SharedPreferences.
     */
    override fun get(): Category2ViewModel = Category2ViewModel(PictureCategoryRepository(retrofit.get().create(PictureCategoryApi::class.java), PictureMapper2(), preferences.get()))

    companion object {
        @JvmStatic
        fun create(retrofit: InstanceProvider<Retrofit>, preferences: InstanceProvider<SharedPreferences>): Category2ViewModelFactory = Category2ViewModelFactory(retrofit, preferences)
    }
}

class PointsViewModelFactory(private val io: InstanceProvider<CoroutineDispatcher>, private val preferences: InstanceProvider<UserPreferencesRepository>, private val points: InstanceProvider<PointsRepo>, private val refresh: InstanceProvider<RefreshUserPreferences>) : InstanceProvider<PointsViewModel> {
    override fun get(): PointsViewModel {
        // This local val shadows the points field, so the rest of get uses this one PointsRepo.
        // Both paging sources and the four other objects built from it share the same instance.
        val points = points.get()
        return PointsViewModel(
            preferences.get(), PicturePagingSource(points), FetchUseCase(io.get(), points), AvatarFramePagingSource(points),
            CreationUseCase(io.get(), points), UploadSubmitter(io.get(), points), StopUsingAvatarFrameUseCase(io.get(), points), refresh.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, preferences: InstanceProvider<UserPreferencesRepository>, points: InstanceProvider<PointsRepo>, refresh: InstanceProvider<RefreshUserPreferences>): PointsViewModelFactory = PointsViewModelFactory(io, preferences, points, refresh)
    }
}
