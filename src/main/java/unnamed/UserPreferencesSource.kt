package unnamed

import kotlinx.coroutines.flow.Flow

/** Where the user screen reads the user's coins and avatar frame. */
typealias UserPreferencesSource = UserPreferencesRepository

/** The stored coins and avatar frame, and every later change of them. */
fun UserPreferencesRepository.getUser(): Flow<UserAvatarPreferences> = state
