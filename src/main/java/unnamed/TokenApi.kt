package unnamed

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET

/**
 * The signed-in user's access token.
 */
interface TokenApi {
    /** {"token": ...}; 401 when the user is not signed in. */
    @GET("account/token")
    fun fetchToken(): Call<ResponseBody>
}
