package unnamed

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app's work runs on. */
object AppDispatchers {
    fun background(): CoroutineDispatcher = Dispatchers.IO
}

/** Makes one kind of worker with what it needs injected. */
interface ChildWorkerFactory<T : ListenableWorker> {
    fun create(params: WorkerParameters): T
}

/**
 * WorkManager's worker factory: each worker class is made by its [ChildWorkerFactory]; a class
 * with none is left to WorkManager's default.
 */
class AppWorkerFactory(
    private val factories: Map<Class<out ListenableWorker>, InstanceProvider<ChildWorkerFactory<*>>>,
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        val factory = factories.entries.firstOrNull { it.key.name == workerClassName }?.value ?: return null
        return factory.get().create(workerParameters)
    }
}
