/*
 * Uploads a file in two stages and posts the outcome to uploadResult. First the config use case
 * fetches upload parameters for uploadType: a Failure is posted, and any other result that is not
 * a Success ends the upload silently. Then the caller's getPathOnServer runs on the IO dispatcher.
 * Its path is recorded through the gallery use case for type 2 or the topic use case for type 3,
 * and other types post nothing. A null path and any thrown exception are posted as Failure.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UploadDialogViewModel(
    private val configUseCase: UploadParamUseCase,
    private val ossUploadUseCase: GalleryUploadUseCase,
    private val cosUploadUseCase: UploadTopicUseCase
) : BaseViewModel() {
    /**
     * Both are read when upload's coroutine runs, so set them before calling upload.
     */
    var uploadType = 0
    var fileSize = 0L

    val uploadResult = MutableLiveData<Result<Unit>>()

    fun upload(
        uri: Uri,
        getPathOnServer: suspend (Uri, UploadParam) -> String?
    ) = viewModelScope.launch {
        val result = configUseCase(uploadType)

        if (result !is Result.Success) {
            if (result is Result.Failure) {
                uploadResult.value = result
            }
            return@launch
        }

        val uploadParam = result.data

        try {
            val pathOnServer = withContext(Dispatchers.IO) {
                getPathOnServer.invoke(uri, uploadParam)
            } ?: throw IllegalStateException("File upload returned no path on server")

            when (uploadType) {
                2 -> {
                    uploadResult.value = ossUploadUseCase(
                        UploadGalleryWork.Params(fileSize.toInt(), pathOnServer)
                    )
                }

                3 -> {
                    uploadResult.value = cosUploadUseCase(
                        UploadTopicUseCase.Params(fileSize, pathOnServer)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            uploadResult.value = Result.Failure(e)
        }
    }
}
