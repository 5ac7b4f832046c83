/*
 * Loads the signed-in user's profile. The user-info body is read as text inside requestWithRetry
 * and then parsed by a Moshi adapter that is built on each call. Any exception, including a null
 * parse result, becomes a Failure through toUserError.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.mellarel.painterspace.data.datas.UserData
import com.squareup.moshi.Moshi

/**
 * The signed-in user's account on the server.
 */
class CommunityRepository(
    private val context: Context,
    private val retrofit: Retrofit,
    private val preferences: SharedPreferences,
) {
    /**
     * The user's profile.
     */
    suspend fun fetchUser(): Result<UserData> = try {
        val json = requestWithRetry {
            // A null body makes requireNotNull throw IllegalArgumentException with the message "No
            // Body was null.".
            requireNotNull(retrofit.create(UserApi::class.java).getUserInfo().execute().body()?.string()) {
                "%s was null.".format("No Body")
            }
        }
        Result.Success(requireNotNull(Moshi.Builder().build().adapter(UserData::class.java).fromJson(json)))
    } catch (e: Exception) {
        Result.Failure(e.toUserError(context))
    }
}
