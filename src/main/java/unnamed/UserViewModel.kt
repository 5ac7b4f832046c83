/*
 * Exposes the stored user as LiveData and holds the picture list shown on screen. Loading writes
 * the list directly, while delete and redraw run through runUseCase; a successful delete reloads
 * the whole list and a successful redraw only invokes the caller's callback. All three launch in
 * viewModelScope.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UserViewModel(
    userPreferencesSource: UserPreferencesSource,
    private val userUseCase: GetAllLocalPictures,
    private val redrawUseCase: RedrawUseCase,
    private val deleteUseCase: DeleteUseCase
) : BaseViewModel() {
    /**
     * Observers get no update when the source emits a user equal to the previous one.
     */
    val user: LiveData<UserAvatarPreferences> =
        userPreferencesSource.getUser().asLiveData()
            .distinctUntilChanged()
    val pictures: MutableLiveData<List<LocalPictureEntity>> = MutableLiveData()


    fun delete(pictureName: String) = viewModelScope.launch {
        runUseCase(
            useCase = { deleteUseCase.invoke(pictureName) },
            onSuccess = {
                pictures.value = userUseCase.invokeAndGet()
            }
        )
    }

    fun loadPicturesAndUser() = viewModelScope.launch {
        pictures.value = userUseCase.invokeAndGet()
    }

    fun redraw(userName: String, onFinish: () -> Unit) = viewModelScope.launch {
        runUseCase(
            useCase = {
                redrawUseCase.invoke(userName)
            },
            onSuccess = {
                onFinish.invoke()
            }
        )
    }
}
