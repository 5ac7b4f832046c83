/*
 * Backs a points screen with the stored points value, the selected tab, paged pictures and avatar
 * frames, and results for unlocking pictures and for unlocking, using or stopping avatar frames.
 * Each action launches a coroutine in viewModelScope, calls its use case and posts the outcome
 * wrapped in OneShotValue to its own LiveData. It then calls refreshPointsUseCase: always after
 * using or stopping a frame, but only after a successful unlock.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.launch

class PointsViewModel(
    preferences: PreferencesRepository,
    picturePagingSource: PicturePagingSource,
    private val unlockPictureUseCase: FetchUseCase,
    avatarFramePagingSource: AvatarFramePagingSource,
    private val unlockAvatarFrameUseCase: CreationUseCase,
    private val useAvatarFrameUseCase: UploadSubmitter,
    private val stopUsingAvatarFrameUseCase: StopUsingAvatarFrameUseCase,
    private val refreshPointsUseCase: RefreshPointsUseCase
) : ViewModel() {

    /**
     * Equal consecutive emissions from the preferences flow are dropped, so observers update only
     * on a change.
     */
    val points = preferences.preferencesFlow().asLiveData().distinctUntilChanged()

    /**
     * Starts at tab 0, and only setTabIndex writes it. Assigning value requires the main thread.
     */
    private val tabIndex = MutableLiveData(0)

    fun setTabIndex(index: Int) {
        tabIndex.value = index
    }

    /**
     * Setting index 1 twice in a row notifies observers only once.
     */
    val distinctTabIndex = tabIndex.distinctUntilChanged()

    /**
     * Built on the first read of pictures. cachedIn keeps the loaded pages in viewModelScope, so
     * observing again reuses them instead of starting a new load.
     */
    private val _pictures: LiveData<PagingData<PointsPictureEntity>> by lazy {
        picturePagingSource.pagingData().cachedIn(viewModelScope).asLiveData()
    }
    val pictures: LiveData<PagingData<PointsPictureEntity>> get() = _pictures

    private val _unlockPictureResult = MutableLiveData<OneShotValue<TypedResult<PointsPictureEntity>>>()

    val unlockPictureResult: LiveData<OneShotValue<TypedResult<PointsPictureEntity>>> = _unlockPictureResult


    private val _avatarFrames: LiveData<PagingData<PointsAvatarFrameEntity>> by lazy {
        avatarFramePagingSource.pagingData()
            .cachedIn(viewModelScope).asLiveData()
    }
    val avatarFrames: LiveData<PagingData<PointsAvatarFrameEntity>> get() = _avatarFrames

    private val _avatarFrameResult = MutableLiveData<OneShotValue<TypedResult<PointsAvatarFrameEntity>>>()

    val avatarFrameResult: LiveData<OneShotValue<TypedResult<PointsAvatarFrameEntity>>> = _avatarFrameResult

    private val _useAvatarFrameResult = MutableLiveData<OneShotValue<TypedResult<Unit>>>()

    val useAvatarFrameResult: LiveData<OneShotValue<TypedResult<Unit>>> = _useAvatarFrameResult

    private val _stopUsingAvatarFrameResult = MutableLiveData<OneShotValue<TypedResult<Unit>>>()

    val stopUsingAvatarFrameResult: LiveData<OneShotValue<TypedResult<Unit>>> = _stopUsingAvatarFrameResult

    /**
     * Posts whatever the use case returns, success or failure, then refreshes points regardless.
     */
    fun stopUsingAvatarFrame() {
        viewModelScope.launch {
            val result = stopUsingAvatarFrameUseCase.invoke()
            _stopUsingAvatarFrameResult.value = OneShotValue(result)
            refreshPointsUseCase.invoke()
        }
    }

    /**
     * On success it posts the frame that was passed in, not the use case's value, and then
     * refreshes. A failure is posted unchanged with no refresh.
     */
    fun unlockAvatarFrame(avatarFrame: PointsAvatarFrameEntity) {
        viewModelScope.launch {
            val result = unlockAvatarFrameUseCase.invoke(avatarFrame)
            when (result) {
                is Result.Success -> {
                    _avatarFrameResult.value = OneShotValue(Result.Success(avatarFrame))
                    refreshPointsUseCase.invoke()
                }
                is Result.Failure -> _avatarFrameResult.value = OneShotValue(result)
            }
        }
    }

    /**
     * Mirrors unlockAvatarFrame: the picture itself is reported on success, and points refresh
     * only then.
     */
    fun unlockPicture(picture: PointsPictureEntity) {
        viewModelScope.launch {
            val result = unlockPictureUseCase.invoke(picture)
            when (result) {
                is Result.Success -> {
                    _unlockPictureResult.value = OneShotValue(Result.Success(picture))
                    refreshPointsUseCase.invoke()
                }
                is Result.Failure -> _unlockPictureResult.value = OneShotValue(result)
            }
        }
    }


    /**
     * The result is posted before the refresh call, whatever its outcome.
     */
    fun useAvatarFrame(avatarFrame: PointsAvatarFrameEntity) {
        viewModelScope.launch {
            val result = useAvatarFrameUseCase.invoke(avatarFrame)
            _useAvatarFrameResult.value = OneShotValue(result)
            refreshPointsUseCase.invoke()
        }
    }

    // The names the points screen reads these by.

    val unlockPictureResultLive get() = unlockPictureResult

    /**
     * These getters return the same LiveData instances as the public properties above.
     */
    val avatarFrameResultLive get() = avatarFrameResult

    val useAvatarFrameResultLive get() = useAvatarFrameResult

    val stopUsingAvatarFrameResultLive get() = stopUsingAvatarFrameResult

    companion object

}
