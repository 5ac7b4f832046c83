/*
 * Saves a bitmap through ProcessBitmapUseCase in viewModelScope and reports the outcome through
 * callbacks, with share as an alias. The launched Job is returned. When the view model is cleared,
 * the scope is cancelled, so a save still in progress never calls back.
 */
package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 作品
 */
class ShareViewModel @Inject constructor(
    private val processBitmapUseCase: ProcessBitmapUseCase,
) : BaseViewModel() {

    /**
     * 保存图片到指定位置
     */
    fun savePictureToExternal(pic: Bitmap, onSuccess: () -> Unit, onError: (String) -> Unit) = viewModelScope.launch {
        processBitmapUseCase.invoke(pic).also { result ->
            when (result) {
                is Result.Success -> {
                    onSuccess()
                }
                is Result.Failure -> {
                    // localizedMessage can be null, and the template then passes the text "null"
                    // to onError.
                    onError("${result.exception.localizedMessage}")
                }
            }
        }
    }

    /**
     * Saves [bitmap] to the device for the share dialog.
     */
    fun share(bitmap: Bitmap, onSuccess: () -> Unit, onFailure: (String) -> Unit) =
        savePictureToExternal(bitmap, onSuccess, onFailure)
}
