package unnamed

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Creates one kind of worker with its dependencies.
 */
interface WorkerAssistedFactory<T : ListenableWorker> {
    fun create(params: WorkerParameters): T
}

typealias ChildWorkerFactory<T> = WorkerAssistedFactory<T>

/**
 * WorkManager's factory: each worker class is created by the factory bound to it; a worker of
 * another class is left to WorkManager's default.
 */
class AppWorkerFactory(
    private val workerFactories: Map<Class<out ListenableWorker>, InstanceProvider<WorkerAssistedFactory<out ListenableWorker>>>,
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        val factory = workerFactories.entries.firstOrNull { it.key.name == workerClassName }?.value ?: return null
        return factory.get().create(workerParameters)
    }
}

object AppDispatchers {
    fun background(): CoroutineDispatcher = Dispatchers.IO
}
