package unnamed

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET

interface TokenApi {
    /**
     * The signed-in user's access token, as {"token": ...}.
     */
    @GET("account/token")
    fun fetchToken(): Call<ResponseBody>
}
