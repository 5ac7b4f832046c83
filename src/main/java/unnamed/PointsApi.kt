package unnamed

import com.mellarel.painterspace.data.datas.DailyBonusData
import com.mellarel.painterspace.data.datas.PointsAvatarFrameData
import com.mellarel.painterspace.data.datas.PointsPictureData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PointsApi {
    @GET("gold/signin")
    suspend fun getDailyBonus(): DailyBonusData

    @FormUrlEncoded
    @POST("gold/signin")
    suspend fun dailyBonus(@Field("signinId") id: String)

    /**
     * Doubles the coins of a daily sign-in.
     */
    @FormUrlEncoded
    @POST("gold/receive")
    suspend fun claimBonus(@Field("signinId") id: String, @Field("times") times: Int)

    /**
     * Claims a reward for signing in on several days.
     */
    @FormUrlEncoded
    @POST("gold/receive")
    suspend fun claimBonus(@Field("rewardId") cumulativeId: String)

    @GET("gold/template")
    suspend fun loadPictures(@Query("index") page: Int, @Query("count") size: Int): List<PointsPictureData>

    @GET("gold/headimgdecoration")
    suspend fun loadAvatarFrames(@Query("index") page: Int, @Query("count") size: Int): List<PointsAvatarFrameData>

    @FormUrlEncoded
    @POST("gold/unlock")
    suspend fun unlock(@Field("goldProductId") storeId: Long)

    @FormUrlEncoded
    @POST("user/headimgdecoration")
    suspend fun setAvatarFrame(@Field("headimgDecorationId") id: Long)
}
