/*
 * Stores the user's coin amount and avatar frame in SharedPreferences and mirrors them in an
 * observable state value. That value is loaded from preferences at construction and replaced on
 * every save. Fresh values are fetched from the user API, mapped, and returned in a Result instead
 * of throwing.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class UserRepo2Impl(
    private val context: Context,
    private val container: ServiceCreator,
    private val preferences: SharedPreferences,
    private val mapper: UserPreferencesMapper
) : UserPreferencesRepository {
    override val state = MutableValue(UserAvatarPreferences(0, null, null))

    init {
        state.value = loadUserPreferences()
    }

    override suspend fun saveUserPreferences(vo: UserAvatarPreferences) {
        preferences.edit {
            putInt("user_pref_coin_amount", vo.coinAmount)
            // A null frame id is stored as 0, so loading it back yields 0 rather than null.
            putLong("user_pref_avatar_frame_id", vo.avatarFrameId ?: 0L)
            putString("user_pref_avatar_image_url", vo.avatarFrameImageUrl)
        }
        state.value = vo
    }

    fun loadUserPreferences(): UserAvatarPreferences = UserAvatarPreferences(
        coinAmount = preferences.getInt("user_pref_coin_amount", 0),
        avatarFrameId = preferences.getLong("user_pref_avatar_frame_id", 0L),
        avatarFrameImageUrl = preferences.getString("user_pref_avatar_image_url", null)
    )

    override suspend fun getNewUserPreferences(): Result<UserAvatarPreferences> = try {
        val result = callApi { container.create(UserApi::class.java).getUserGold() }
        Result.Success(result.map(mapper))
    } catch (e: Exception) {
        Result.Failure(e)
    }
}
