/*
 * Fetches a payment order, the VIP paid status and the VIP product through OrderApi, and wraps
 * each outcome in a Result. Each method makes a blocking call, requires a non-null body, and maps
 * it. On any exception it prints the trace and returns a Failure built by ExceptionMapper.
 * checkPaid also stores the paid state in preferences.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import com.mellarel.painterspace.data.datas.PaymentData

import org.json.JSONObject

class PaymentRepositoryImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val retrofit: s61,
    private val resources: Resources2,
    private val vipMapper: ProductDataMapper,
) : PaymentRepository2 {

    override suspend fun fetchPayment(payWay: String, id: Int): Result<PaymentInfo> {
        return try {
            val response = retrofit.b(OrderApi::class.java)
                .createOrder(payWay, id.toString())
                .execute()
            val body = response.a()?.string()

            // A null body throws IllegalArgumentException, which the catch below turns into a
            // Failure.
            requireNotNull(body) { "%s was null.".format("No Body") }
            val jsonObject = JSONObject(body)
            val moshi = com.squareup.moshi.Moshi.Builder().build()
            // A marker key picks the payment kind, checked in order: payStr means Alipay,
            // partnerid WeChat, bargainorId Qq. A body holding both payStr and partnerid maps as
            // Alipay. No match leaves paymentData null, so the check below fails.
            val paymentDataMapper = when {
                jsonObject.has("payStr") -> moshi.c(PaymentData.Alipay::class.java)
                jsonObject.has("partnerid") -> moshi.c(PaymentData.WeChat::class.java)
                jsonObject.has("bargainorId") -> moshi.c(PaymentData.Qq::class.java)
                else -> null
            }
            val paymentData: PaymentData? = paymentDataMapper?.c(body)

            val paymentInfo = paymentData?.let {
                EntityMapper.map(it, resources)
            }
            requireNotNull(paymentInfo) { "%s was null.".format("No Body") }
            Result.Success(paymentInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(ExceptionMapper.toUserError(e, context))
        }
    }

    override suspend fun checkPaid(): Result<Boolean> {
        return try {
            val body = retrofit.b(OrderApi::class.java).verifyVip().execute().a()?.string()
            requireNotNull(body) { "%s was null.".format("No Body") }
            val jsonObject = JSONObject(body)
            // Counts as paid only when isPayed is present and equals the string "1"; a missing key
            // counts as unpaid.
            val isPayed =
                jsonObject.has("isPayed") && jsonObject.getString("isPayed") == "1"
            // Stores the inverse of the result, so true under "physical" means not paid.
            putBoolean(preferences,"physical",!isPayed)
            Result.Success(isPayed)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(ExceptionMapper.toUserError(e, context))
        }
    }

    override suspend fun fetchVipProduct(): Result<Product.Vip> {
        return try {
            val vipData = retrofit.b(OrderApi::class.java).getVipProduct().execute().a()
            // The safe cast turns any mapped value that is not a Product.Vip into null, which then
            // fails the requireNotNull check.
            val vip = vipData?.let { EntityMapper.map(it, vipMapper) } as? Product.Vip
            requireNotNull(vip) { "%s was null.".format("No Body") }
            Result.Success(vip)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Failure(ExceptionMapper.toUserError(e, context))
        }
    }
}
