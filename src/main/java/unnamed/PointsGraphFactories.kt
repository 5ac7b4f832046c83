// The object graph's factories of the points shop and the daily bonus, in the style Dagger
// generates them: each creates its type from the providers it is given (see DaggerAppComponent).
package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher

class PicturePagingSourceFactory(private val repository: InstanceProvider<PointsRepo>) : InstanceProvider<PicturePagingSource> {
    override fun get(): PicturePagingSource = PicturePagingSource(repository.get())

    companion object {
        @JvmStatic
        fun create(repository: InstanceProvider<PointsRepo>): PicturePagingSourceFactory = PicturePagingSourceFactory(repository)
    }
}

class AvatarFramePagingSourceFactory(private val repository: InstanceProvider<PointsRepo>) : InstanceProvider<AvatarFramePagingSource> {
    override fun get(): AvatarFramePagingSource = AvatarFramePagingSource(repository.get())

    companion object {
        @JvmStatic
        fun create(repository: InstanceProvider<PointsRepo>): AvatarFramePagingSourceFactory = AvatarFramePagingSourceFactory(repository)
    }
}

class UnlockPictureUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PointsRepo>) : InstanceProvider<FetchUseCase> {
    override fun get(): FetchUseCase = FetchUseCase(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PointsRepo>): UnlockPictureUseCaseFactory = UnlockPictureUseCaseFactory(dispatcher, repository)
    }
}

class UnlockAvatarFrameUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PointsRepo>) : InstanceProvider<CreationUseCase> {
    override fun get(): CreationUseCase = CreationUseCase(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PointsRepo>): UnlockAvatarFrameUseCaseFactory = UnlockAvatarFrameUseCaseFactory(dispatcher, repository)
    }
}

class UseAvatarFrameUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PointsRepo>) : InstanceProvider<UploadSubmitter> {
    override fun get(): UploadSubmitter = UploadSubmitter(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PointsRepo>): UseAvatarFrameUseCaseFactory = UseAvatarFrameUseCaseFactory(dispatcher, repository)
    }
}

class StopUsingAvatarFrameUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PointsRepo>) : InstanceProvider<StopUsingAvatarFrameUseCase> {
    override fun get(): StopUsingAvatarFrameUseCase = StopUsingAvatarFrameUseCase(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PointsRepo>): StopUsingAvatarFrameUseCaseFactory = StopUsingAvatarFrameUseCaseFactory(dispatcher, repository)
    }
}

class PointsViewModelFactory(private val preferences: InstanceProvider<UserPreferencesRepository>, private val pictures: InstanceProvider<PicturePagingSource>, private val unlockPicture: InstanceProvider<FetchUseCase>, private val avatarFrames: InstanceProvider<AvatarFramePagingSource>, private val unlockAvatarFrame: InstanceProvider<CreationUseCase>, private val useAvatarFrame: InstanceProvider<UploadSubmitter>, private val stopUsingAvatarFrame: InstanceProvider<StopUsingAvatarFrameUseCase>, private val refreshPoints: InstanceProvider<RefreshUserPreferences>) : InstanceProvider<PointsViewModel> {
    override fun get(): PointsViewModel = PointsViewModel(preferences.get(), pictures.get(), unlockPicture.get(), avatarFrames.get(), unlockAvatarFrame.get(), useAvatarFrame.get(), stopUsingAvatarFrame.get(), refreshPoints.get())

    companion object {
        @JvmStatic
        fun create(preferences: InstanceProvider<UserPreferencesRepository>, pictures: InstanceProvider<PicturePagingSource>, unlockPicture: InstanceProvider<FetchUseCase>, avatarFrames: InstanceProvider<AvatarFramePagingSource>, unlockAvatarFrame: InstanceProvider<CreationUseCase>, useAvatarFrame: InstanceProvider<UploadSubmitter>, stopUsingAvatarFrame: InstanceProvider<StopUsingAvatarFrameUseCase>, refreshPoints: InstanceProvider<RefreshUserPreferences>): PointsViewModelFactory =
            PointsViewModelFactory(preferences, pictures, unlockPicture, avatarFrames, unlockAvatarFrame, useAvatarFrame, stopUsingAvatarFrame, refreshPoints)
    }
}

class GetDailyBonusUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PointsRepo>, private val preferences: InstanceProvider<SharedPreferences>) : InstanceProvider<DailyBonusUseCase> {
    override fun get(): DailyBonusUseCase = DailyBonusUseCase(dispatcher.get(), repository.get(), preferences.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PointsRepo>, preferences: InstanceProvider<SharedPreferences>): GetDailyBonusUseCaseFactory = GetDailyBonusUseCaseFactory(dispatcher, repository, preferences)
    }
}

class RequestDailyBonusUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PointsRepo>) : InstanceProvider<LoadEntityUseCase> {
    override fun get(): LoadEntityUseCase = LoadEntityUseCase(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PointsRepo>): RequestDailyBonusUseCaseFactory = RequestDailyBonusUseCaseFactory(dispatcher, repository)
    }
}

class DailyBonusViewModelFactory(private val dailyBonus: InstanceProvider<DailyBonusUseCase>, private val requestBonus: InstanceProvider<LoadEntityUseCase>, private val refreshPoints: InstanceProvider<RefreshUserPreferences>) : InstanceProvider<DailyBonusViewModel> {
    override fun get(): DailyBonusViewModel = DailyBonusViewModel(dailyBonus.get(), requestBonus.get(), refreshPoints.get())

    companion object {
        @JvmStatic
        fun create(dailyBonus: InstanceProvider<DailyBonusUseCase>, requestBonus: InstanceProvider<LoadEntityUseCase>, refreshPoints: InstanceProvider<RefreshUserPreferences>): DailyBonusViewModelFactory = DailyBonusViewModelFactory(dailyBonus, requestBonus, refreshPoints)
    }
}
