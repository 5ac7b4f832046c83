package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.mellarel.painterspace.data.worker.UpdateUserPreferencesWorker

/**
 * Has the coins and the avatar frame fetched into the preferences in the background
 * ([UpdateUserPreferencesWorker]), once the network is there; a new request replaces one still
 * waiting.
 */
class SyncUserPreferences(private val context: Context) {
    operator fun invoke() {
        val request = OneTimeWorkRequestBuilder<UpdateUserPreferencesWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    private companion object {
        const val WORK_NAME = "update_user_preferences"
    }
}
