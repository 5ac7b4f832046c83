/*
 * Use case that hands its string argument to the APK loader; a null argument throws
 * IllegalArgumentException before any loading starts.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class DownloadApkUseCase(context: CoroutineContext,
        private val apkDownloader: SuspendLoader)
    : UseCase<String, Unit>(context) {

    override suspend fun run(arg: String?) {
        apkDownloader.load(requireNotNull(arg))
    }
}
