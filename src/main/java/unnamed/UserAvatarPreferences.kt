package unnamed

import com.mellarel.painterspace.data.datas.UserPreferencesData

/**
 * The user's coins and the avatar frame they use.
 */
data class UserAvatarPreferences(
    val coinAmount: Int,
    val avatarFrameId: Long?,
    val avatarFrameImageUrl: String?,
)

class UserPreferencesMapper : AbstractListMapper<UserPreferencesData, UserAvatarPreferences>() {
    override fun mapItem(item: UserPreferencesData) =
        UserAvatarPreferences(item.gold, item.headimgDecorationId, item.headimgDecorationImage)
}

/**
 * The user's coins and avatar frame: stored on the device, and fetched from the server.
 */
interface UserPreferencesRepository {
    val state: MutableValue<UserAvatarPreferences>

    suspend fun saveUserPreferences(vo: UserAvatarPreferences)

    suspend fun getNewUserPreferences(): Result<UserAvatarPreferences>

    /**
     * The same as [getNewUserPreferences].
     */
    suspend fun fetchPreferences(): Result<UserAvatarPreferences> = getNewUserPreferences()

    /**
     * The same as [saveUserPreferences].
     */
    suspend fun savePreferences(preferences: UserAvatarPreferences) = saveUserPreferences(preferences)
}

typealias PreferencesRepository = UserPreferencesRepository

typealias UserRemoteDataSource = RequestDispatcher

/**
 * Fetches the user's coins and avatar frame once, when an older version's data is migrated.
 */
typealias MigrationUseCase = RefreshUserPreferences
