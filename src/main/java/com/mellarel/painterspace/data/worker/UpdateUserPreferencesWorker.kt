/*
 * Runs the RefreshUserPreferences call as a WorkManager background job and maps its outcome to a
 * work result. A nested factory builds the worker from providers when WorkManager asks for one.
 */
package com.mellarel.painterspace.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.ChildWorkerFactory
import unnamed.InstanceProvider
import unnamed.Outcome
import unnamed.RefreshUserPreferences

class UpdateUserPreferencesWorker(
    context: Context,
    params: WorkerParameters,
    private val repository: RefreshUserPreferences,
) : CoroutineWorker(
    context,
    params
) {

    /**
     * Runs on the background dispatcher. Success completes the work, while Failure returns retry,
     * so WorkManager reschedules it under its backoff policy instead of marking it failed.
     */
    override suspend fun doWork(): Result = withContext(AppDispatchers.background()) {
        when (repository()) {
            is unnamed.Result.Success -> Result.success()
            is unnamed.Result.Failure -> Result.retry()
        }
    }

    class WorkerFactory2(
        private val contextProvider: InstanceProvider<Context>,
        private val repositoryProvider: InstanceProvider<RefreshUserPreferences>,
    ) : ChildWorkerFactory<UpdateUserPreferencesWorker> {
        /**
         * Calls get on both providers on every create, so each worker receives whatever instances
         * they return at that moment.
         */
        override fun create(params: WorkerParameters): UpdateUserPreferencesWorker =
            UpdateUserPreferencesWorker(
                contextProvider.get(),
                params,
                repositoryProvider.get(),
            )
    }
}
