/*
 * Loads the current user into userState as soon as the view model is created, and decodes a bitmap
 * for an image source on request. Both run in viewModelScope. Failures set the message value from
 * BaseViewModel and are not passed to callers.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveViewModel(
    private val pictureSource: LoadLocalPictureUseCase,
    private val creationSource: LoadBitmapUseCase,
    private val bitmapSink: ProcessBitmapUseCase,
    private val userSink: GetUser
) : BaseViewModel() {

    /**
     * Set at the start of loadBitmap, so it holds the last requested source even when loading
     * fails.
     */
    var entity: ImageSource? = null

    val userState: MutableLiveData<GetUser.Result> = MutableLiveData<GetUser.Result>()

    init {
        loadUser()
    }

    fun loadUser() = viewModelScope.launch {
        userSink().also { result ->
            when (result) {
                is Result.Success -> userState.value = result.value
                is Result.Failure -> message.value = result.exception.localizedMessage
            }
        }
    }

    fun loadBitmap(entity: ImageSource, onComplete: (Bitmap?) -> Unit) = viewModelScope.launch {
        this@SaveViewModel.entity = entity
        val result: Result<Bitmap?> = when (entity) {
            is ImageSource.Picture -> pictureSource(entity.id)
            is ImageSource.Creation -> creationSource(entity.id)
            is ImageSource.CacheFile -> withContext(Dispatchers.IO) {
                // decodeFile returns null for a file it cannot read or decode, and that null still
                // reaches onComplete as a success.
                Result.Success(BitmapFactory.decodeFile(entity.path))
            }
        }
        // onComplete runs only on success; on failure it is never called and only message changes.
        when (result) {
            is Result.Success -> onComplete(result.value)
            is Result.Failure -> message.value = result.exception.localizedMessage
        }
    }

}
