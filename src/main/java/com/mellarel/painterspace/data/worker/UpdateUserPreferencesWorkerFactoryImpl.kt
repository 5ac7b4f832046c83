/*
 * Wraps a new WorkerFactory2 in an InstanceProvider; the lambda builds one each time it runs,
 * passing on the two providers themselves, not their values.
 */
package com.mellarel.painterspace.data.worker

import android.content.Context
import unnamed.InstanceProvider
import unnamed.RefreshUserPreferences

/**
 * The graph's provider of the factory that creates [UpdateUserPreferencesWorker].
 */
object UpdateUserPreferencesWorkerFactoryImpl {
    @JvmStatic
    fun create(
        contextProvider: InstanceProvider<Context>,
        repositoryProvider: InstanceProvider<RefreshUserPreferences>,
    ): InstanceProvider<UpdateUserPreferencesWorker.WorkerFactory2> =
        InstanceProvider { UpdateUserPreferencesWorker.WorkerFactory2(contextProvider, repositoryProvider) }
}
