package unnamed

import android.content.Context
import androidx.core.content.edit

/**
 * The pictures unlocked by watching a rewarded ad (the "rewarded_ads" preferences).
 */
class RewardedAdCache(context: Context) {
    private val preferences = context.getSharedPreferences("rewarded_ads", Context.MODE_PRIVATE)

    fun clear() {
        preferences.edit { clear() }
    }
}
