/*
 * Runs profile actions in viewModelScope and publishes each outcome as a Result on that action's
 * own LiveEvent. The avatar flow runs its steps in order: it fetches upload parameters, uploads
 * the image with the caller's function on the IO dispatcher, then saves the returned URL.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel(
    private val nicknameUseCase: UpdateNicknameUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val uploadUseCase: UploadUseCase,
    private val avatarUseCase: UpdateAvatarUseCase,
) : ViewModel() {

    val nicknameResult = LiveEvent<Result<Unit>>()

    val avatarResult = LiveEvent<Result<Unit>>()

    val deleteResult = LiveEvent<Result<Unit>>()

    fun nickname(name: String) {
        viewModelScope.launch {
            nicknameResult.send(nicknameUseCase(name))
        }
    }

    fun avatar(uri: Uri, upload: suspend (Uri, UploadParam) -> String) {
        viewModelScope.launch {
            val p = uploadUseCase(1)
            // A Failure is forwarded to avatarResult. Any other Result that is not a Success ends
            // the flow without sending anything.
            if (p !is Result.Success) {
                if (p is Result.Failure) avatarResult.send(p)
                return@launch
            }

            try {
                val url = withContext(Dispatchers.IO) {
                    upload(uri, p.value)
                }
                avatarUseCase(url)

                avatarResult.send(Result.Success(Unit))
            } catch (e: Exception) {
                e.printStackTrace()
                avatarResult.send(Result.Failure(e))
            }
        }
    }

    fun delete() {
        viewModelScope.launch {
            deleteResult.send(deleteAccountUseCase())
        }
    }
}
