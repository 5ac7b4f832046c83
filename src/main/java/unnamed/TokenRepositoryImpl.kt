/*
 * Token source backed by an HTTP API and a TokenStore: fetchToken gets a JSON body through
 * requestWithRetry, reads its token field and wraps the outcome in Result. The profile properties
 * and clearProfile read and write the stored tokens directly. fetchProfile does nothing.
 */
package unnamed

import android.content.Context
import org.json.JSONObject
import unnamed.Retrofit

class TokenRepositoryImpl(
    private val context: Context,
    private val retrofit: Retrofit,
    private val tokenStorage: TokenStore,
) : ProfileDataSource {

    override suspend fun fetchProfile() {
        // Nothing to do here.
    }

    override suspend fun fetchToken(): Result<String> = try {
        val json = requestWithRetry {
            val responseBody = retrofit.create(TokenApi::class.java).fetchToken().execute().body()
            // A missing body fails with "No Body was null."; that error, and a JSONException when
            // the token key is absent, both reach the catch and come back as a Result.Failure
            // built by toUserError.
            requireNotNull(responseBody?.string()) {
                "%s was null.".format("No Body")
            }
        }

        val jsonObject = JSONObject(json)
        val token = jsonObject.getString("token")
        Result.Success(token)
    } catch (e: Exception) {
        e.printStackTrace()
        Result.Failure(e.toUserError(context))
    }

    override suspend fun clearProfile() {
        // Only authToken is cleared; accessToken, which avatarUrl reads and writes, keeps its
        // value.
        tokenStorage.authToken = null
    }

    override val nickname
        get() = tokenStorage.authToken

    override var avatarUrl: String?
        get() = tokenStorage.accessToken
        set(value) {
            tokenStorage.accessToken = value
        }
}
