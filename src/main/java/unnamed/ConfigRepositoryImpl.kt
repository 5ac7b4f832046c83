/*
 * Handles launch-time configuration. loadConfig runs its request at most once, guarded by
 * preference flags. getDefaultConfig returns a fixed payment config. requestGlobalConfig fetches
 * the launch config through requestWithRetry, then writes flags and layer exclusion pairs into
 * AvatarGlobals.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import unnamed.LaunchConfigApi
import unnamed.PaymentConfig
import unnamed.requestWithRetry
import unnamed.ConfigRepository
import unnamed.Retrofit

class ConfigRepositoryImpl(
    private val context: Context,
    private val apiClient: Retrofit,
    private val preferences: SharedPreferences
) : ConfigRepository {
    /**
     * Skips when either the request flag or the terms dialog flag is already set in preferences.
     */
    override suspend fun loadConfig() {
        if (preferences.getBoolean(
                "has_first_launch_config_requested",
                false
            ) || preferences.getBoolean("pp_tos_dialog_shown", false)
        ) {
            return
        }
        // The flag is stored before the request, so a failed request is never attempted again on a
        // later launch.
        preferences.edit {
            putBoolean("has_first_launch_config_requested", true)
        }
        try {
            requestWithRetry {
            }
        } catch (e: Exception) {
            // Failures are ignored
        }
    }

    override suspend fun getDefaultConfig(): Result<PaymentConfig> {
        return Result.Success(
            PaymentConfig(
                isAliPayEnable = true,
                isAliPayH5Enable = false,
                isWeChatEnable = true,
                priceDescriptionId = "YOUR_APP_ID"
            )
        )
    }

    override suspend fun requestGlobalConfig() {
        try {
            val result = requestWithRetry {
                val api = apiClient.create(LaunchConfigApi::class.java)
                val resp = api.fetchLaunchConfig().execute()
                // An empty body throws NullPointerException. Since that is not an IOException,
                // requestWithRetry rethrows it at once and the catch below handles it.
                resp.body()!!
            }
            // Sets loadingFlag to true only if it is currently false.
            unnamed.AvatarGlobals.loadingFlag.compareAndSet(
                false,
                true
            )
            // refreshingFlag becomes true only when it was false and popupType is 2. Otherwise the
            // flag is left unchanged, so this call never resets it to false.
            unnamed.AvatarGlobals.refreshingFlag.compareAndSet(
                false,
                result.popupType == 2
            )

            // Each layer index is paired with each of its exclusion indices, so layer 1 with [2,
            // 3] gives (1, 2) and (1, 3). The set drops duplicate pairs.
            val pairs = mutableSetOf<Pair<Long, Long>>()
            for (obj in result.exclusionLayerIndexConf) {
                for (exclusionIndex in obj.exclusionlayerIndex) {
                    pairs.add(obj.layerIndex.toLong() to exclusionIndex.toLong())
                }
            }
            // Replaces the previous set, and only when the fetch and parsing succeeded.
            unnamed.AvatarGlobals.exclusivePairs = pairs
        } catch (e: Exception) {
            // Flags already set before a later failure stay set.
            e.printStackTrace()
        }
    }
}
