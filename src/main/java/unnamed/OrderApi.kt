/*
 * Declares Retrofit calls that create an order, fetch VIP product data and verify VIP status.
 */
package unnamed

import com.mellarel.painterspace.data.datas.ProductData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 会员接口
 */
interface OrderApi {

    /**
     * Sent as a form-encoded POST; the channel argument goes out under the field name payType.
     */
    @FormUrlEncoded
    @POST("order/create")
    fun createOrder(
        @Field("productId") productId: String,
        @Field("payType") channel: String,
    ): Call<ResponseBody>

    //获取vip商品列表
    @GET("order/vip/product")
    fun getVipProduct(): Call<ProductData.VipData>

    //校验vip
    @POST("order/vip/verification")
    fun verifyVip(): Call<ResponseBody>


}
