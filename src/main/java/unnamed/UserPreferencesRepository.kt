package unnamed

import com.mellarel.painterspace.data.datas.UserPreferencesData
import kotlinx.coroutines.flow.Flow

/** The coins and the avatar frame in use, as kept in the preferences. */
typealias UserAvatarPreferences = UserPreferencesEntity

typealias PreferencesRepository = UserPreferencesRepository

/** The Retrofit the repositories create their APIs with. */
typealias ServiceCreator = Retrofit

/**
 * The coins and the avatar frame in use: kept in the preferences, fetched from the server.
 */
interface UserPreferencesRepository {
    val state: MutableValue<UserAvatarPreferences>

    suspend fun saveUserPreferences(vo: UserAvatarPreferences)

    suspend fun getNewUserPreferences(): Result<UserAvatarPreferences>

    /** The kept values, and each change to them. */
    fun preferencesFlow(): Flow<UserAvatarPreferences> = state

    suspend fun fetchPreferences(): Result<UserAvatarPreferences> = getNewUserPreferences()

    suspend fun savePreferences(preferences: UserAvatarPreferences) = saveUserPreferences(preferences)
}

/**
 * The server's coins and frame; frame id 0 is none.
 */
class UserPreferencesMapper : AbstractListMapper<UserPreferencesData, UserAvatarPreferences>() {
    override fun mapItem(item: UserPreferencesData) = UserAvatarPreferences(
        coinAmount = item.gold,
        avatarFrameId = item.headimgDecorationId.takeIf { it != 0L },
        avatarFrameImageUrl = item.headimgDecorationImage.takeIf { it.isNotBlank() },
    )
}

fun UserPreferencesData.map(mapper: UserPreferencesMapper): UserAvatarPreferences = mapper.mapItem(this)

/** [block], tried again on a network failure (see [requestWithRetry]). */
suspend fun <T : Any> callApi(block: suspend () -> T): T = requestWithRetry(block = block)

/** The check before a user's request: a signed-in user gets an access token first. */
typealias UserRemoteDataSource = RequestDispatcher
