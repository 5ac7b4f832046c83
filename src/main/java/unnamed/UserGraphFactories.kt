// The object graph's factories for the settings, feedback, real-name, share and profile screens, in
// the style Dagger generates them: each creates its type from the providers it is given (see
// DaggerAppComponent).
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit

/**
 * Builds a FeedbackRepositoryImpl from the context and Retrofit providers; each get() asks both
 * providers again and constructs a new repository, so any sharing of instances comes only from the
 * providers passed in.
 */
class FeedbackRepositoryFactory(private val context: InstanceProvider<Context>, private val retrofit: InstanceProvider<Retrofit>) : InstanceProvider<FeedbackRepository> {
    override fun get(): FeedbackRepository = FeedbackRepositoryImpl(context.get(), retrofit.get())

    companion object {
        // JvmStatic lets Java call create directly on the class without going through Companion;
        // create only stores the providers, and none is asked for a value until get() runs.
        @JvmStatic
        fun create(context: InstanceProvider<Context>, retrofit: InstanceProvider<Retrofit>): FeedbackRepositoryFactory = FeedbackRepositoryFactory(context, retrofit)
    }
}

/**
 * Gives each ContactUseCase the dispatcher first and the FeedbackRepository second, matching the
 * order the ContactUseCase constructor takes them.
 */
class ContactUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<FeedbackRepository>) : InstanceProvider<ContactUseCase> {
    override fun get(): ContactUseCase = ContactUseCase(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<FeedbackRepository>): ContactUseCaseFactory = ContactUseCaseFactory(dispatcher, repository)
    }
}

/**
 * Returns a new FeedbackViewModel on every get(), on a ContactUseCase taken fresh from its
 * provider.
 */
class FeedbackViewModelFactory(private val contactUseCase: InstanceProvider<ContactUseCase>) : InstanceProvider<FeedbackViewModel> {
    override fun get(): FeedbackViewModel = FeedbackViewModel(contactUseCase.get())

    companion object {
        @JvmStatic
        fun create(contactUseCase: InstanceProvider<ContactUseCase>): FeedbackViewModelFactory = FeedbackViewModelFactory(contactUseCase)
    }
}

/**
 * Has the same shape as FeedbackRepositoryFactory but yields an AccountRepositoryImpl typed as
 * AccountRepository, the type that the verification use case factories take.
 */
class UserAccountRepositoryFactory(private val context: InstanceProvider<Context>, private val retrofit: InstanceProvider<Retrofit>) : InstanceProvider<AccountRepository> {
    override fun get(): AccountRepository = AccountRepositoryImpl(context.get(), retrofit.get())

    companion object {
        @JvmStatic
        fun create(context: InstanceProvider<Context>, retrofit: InstanceProvider<Retrofit>): UserAccountRepositoryFactory = UserAccountRepositoryFactory(context, retrofit)
    }
}

/**
 * Resolves the dispatcher and the account repository on each get() and passes them in that order.
 */
class GetVerificationStatusUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<AccountRepository>) : InstanceProvider<GetVerificationStatusUseCase> {
    override fun get(): GetVerificationStatusUseCase = GetVerificationStatusUseCase(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<AccountRepository>): GetVerificationStatusUseCaseFactory = GetVerificationStatusUseCaseFactory(dispatcher, repository)
    }
}

/**
 * Builds the use case that sends verification data, from the same two kinds of provider as the
 * status use case.
 */
class SubmitVerificationUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<AccountRepository>) : InstanceProvider<SubmitVerificationUseCase> {
    override fun get(): SubmitVerificationUseCase = SubmitVerificationUseCase(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<AccountRepository>): SubmitVerificationUseCaseFactory = SubmitVerificationUseCaseFactory(dispatcher, repository)
    }
}

/**
 * The status use case goes first and the submit use case second; the constructor takes them by
 * position, so this order has to match it.
 */
class IdentityVerificationViewModelFactory(private val getVerificationStatus: InstanceProvider<GetVerificationStatusUseCase>, private val submitVerification: InstanceProvider<SubmitVerificationUseCase>) : InstanceProvider<IdentityVerificationViewModel> {
    override fun get(): IdentityVerificationViewModel = IdentityVerificationViewModel(getVerificationStatus.get(), submitVerification.get())

    companion object {
        @JvmStatic
        fun create(getVerificationStatus: InstanceProvider<GetVerificationStatusUseCase>, submitVerification: InstanceProvider<SubmitVerificationUseCase>): IdentityVerificationViewModelFactory = IdentityVerificationViewModelFactory(getVerificationStatus, submitVerification)
    }
}

/**
 * Wraps the ProcessBitmapUseCase provider; each get() builds a new ShareViewModel on whatever
 * instance that provider returns.
 */
class ShareViewModelFactory(private val processBitmap: InstanceProvider<ProcessBitmapUseCase>) : InstanceProvider<ShareViewModel> {
    override fun get(): ShareViewModel = ShareViewModel(processBitmap.get())

    companion object {
        @JvmStatic
        fun create(processBitmap: InstanceProvider<ProcessBitmapUseCase>): ShareViewModelFactory = ShareViewModelFactory(processBitmap)
    }
}

/**
 * Is one of four factories here that pair a dispatcher with a PictureRepository2, alongside
 * GetAllLocalPictures, RedrawUseCase and DeleteUseCase.
 */
class ProcessBitmapUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PictureRepository2>) : InstanceProvider<ProcessBitmapUseCase> {
    override fun get(): ProcessBitmapUseCase = ProcessBitmapUseCase(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PictureRepository2>): ProcessBitmapUseCaseFactory = ProcessBitmapUseCaseFactory(dispatcher, repository)
    }
}

/**
 * Resolves all four providers on each get(), in the order preferences, pictures, redraw, delete,
 * which is the order of UserViewModel's constructor parameters.
 */
class UserViewModelFactory(private val preferences: InstanceProvider<UserPreferencesSource>, private val pictures: InstanceProvider<GetAllLocalPictures>, private val redraw: InstanceProvider<RedrawUseCase>, private val delete: InstanceProvider<DeleteUseCase>) : InstanceProvider<UserViewModel> {
    override fun get(): UserViewModel = UserViewModel(preferences.get(), pictures.get(), redraw.get(), delete.get())

    companion object {
        @JvmStatic
        fun create(preferences: InstanceProvider<UserPreferencesSource>, pictures: InstanceProvider<GetAllLocalPictures>, redraw: InstanceProvider<RedrawUseCase>, delete: InstanceProvider<DeleteUseCase>): UserViewModelFactory = UserViewModelFactory(preferences, pictures, redraw, delete)
    }
}

/**
 * Supplies the local pictures use case that UserViewModelFactory takes as its second provider.
 */
class GetAllLocalPicturesFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PictureRepository2>) : InstanceProvider<GetAllLocalPictures> {
    override fun get(): GetAllLocalPictures = GetAllLocalPictures(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PictureRepository2>): GetAllLocalPicturesFactory = GetAllLocalPicturesFactory(dispatcher, repository)
    }
}

/**
 * Supplies the redraw use case that UserViewModelFactory takes as its third provider.
 */
class RedrawUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PictureRepository2>) : InstanceProvider<RedrawUseCase> {
    override fun get(): RedrawUseCase = RedrawUseCase(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PictureRepository2>): RedrawUseCaseFactory = RedrawUseCaseFactory(dispatcher, repository)
    }
}

/**
 * Supplies the delete use case that UserViewModelFactory takes as its fourth and last provider.
 */
class DeleteUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PictureRepository2>) : InstanceProvider<DeleteUseCase> {
    override fun get(): DeleteUseCase = DeleteUseCase(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PictureRepository2>): DeleteUseCaseFactory = DeleteUseCaseFactory(dispatcher, repository)
    }
}

