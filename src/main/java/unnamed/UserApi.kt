/*
 * Declares the Retrofit endpoints for the user profile, gold balance, account authorization and
 * deletion, and real-name identity checks. Call-returning methods run only when the caller
 * executes or enqueues them. Suspend methods return the parsed body directly.
 */
package unnamed

import com.mellarel.painterspace.data.datas.IdentityVerificationData
import com.mellarel.painterspace.data.datas.IdentityVerificationResultData
import com.mellarel.painterspace.data.datas.UserPreferencesData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface UserApi {
    @GET("user/profile")
    fun getUserInfo(): Call<ResponseBody?>

    /**
     * The same path as getUserInfo, but sent as a form-encoded POST that updates nickname and
     * headImg.
     */
    @FormUrlEncoded
    @POST("user/profile")
    fun updateProfile(
        @Field("nickname") nickname: String?,
        @Field("headImg") headImg: String?
    ): Call<Unit>

    @FormUrlEncoded
    @POST("user/profile/nickname")
    fun updateNickname(@Field("content") nickname: String?): Call<Unit>

    @GET("user/gold")
    suspend fun getUserGold(): UserPreferencesData

    /**
     * The form fields pid, puid, nickname and headimg are sent together in one POST.
     */
    @FormUrlEncoded
    @POST("account/authorization")
    fun authorizeAccount(
        @Field("pid") pid: String?,
        @Field("puid") puid: String?,
        @Field("nickname") nickname: String?,
        @Field("headimg") headimg: String?
    ): Call<ResponseBody?>

    @DELETE("account/destroy")
    fun deleteAccount(): Call<Unit>

    /**
     * Sends the name and ID card number as form fields and returns the verification result.
     */
    @FormUrlEncoded
    @POST("certification/realname")
    suspend fun verifyIdentity(
        @Field("name") name: String?,
        @Field("idcardno") idcardno: String?
    ): IdentityVerificationResultData

    @GET("certification/realname")
    suspend fun getIdentityVerification(): IdentityVerificationData
}
