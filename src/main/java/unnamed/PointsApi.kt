package unnamed

import com.mellarel.painterspace.data.datas.DailyBonusData
import com.mellarel.painterspace.data.datas.PointsAvatarFrameData
import com.mellarel.painterspace.data.datas.PointsPictureData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Coins: the daily bonus, the points shop (pictures and avatar frames) and the avatar frame in use.
 */
interface PointsApi {

    /** The seven days and the cumulative rewards. */
    @GET("gold/signin")
    suspend fun getDailyBonus(): DailyBonusData

    /** Claims today's coins of the day [id]. */
    @FormUrlEncoded
    @POST("gold/signin")
    suspend fun dailyBonus(@Field("signinId") id: String)

    /** Claims the coins of the day [id] once more, [times] over (the doubled claim). */
    @FormUrlEncoded
    @POST("gold/receive")
    suspend fun claimBonus(@Field("signinId") id: String, @Field("times") times: Int)

    /** Receives the cumulative reward [cumulativeId]. */
    @FormUrlEncoded
    @POST("gold/receive")
    suspend fun claimBonus(@Field("rewardId") cumulativeId: String)

    /** One page (1-based) of the pictures sold for coins. */
    @GET("gold/template")
    suspend fun loadPictures(@Query("index") page: Int, @Query("count") size: Int): List<PointsPictureData>

    /** One page (1-based) of the avatar frames sold for coins. */
    @GET("gold/headimgdecoration")
    suspend fun loadAvatarFrames(@Query("index") page: Int, @Query("count") size: Int): List<PointsAvatarFrameData>

    /** Buys the product [storeId] with coins; refused (403) when the coins are too few. */
    @FormUrlEncoded
    @POST("gold/unlock")
    suspend fun unlock(@Field("goldProductId") storeId: Long)

    /** Uses the avatar frame [id]; 0 stops using one. */
    @FormUrlEncoded
    @POST("user/headimgdecoration")
    suspend fun setAvatarFrame(@Field("headimgDecorationId") id: Long)
}
