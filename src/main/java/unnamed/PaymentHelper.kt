/*
 * Starts payments through three payment SDKs. The WeChat and QQ paths copy PaymentInfo fields into
 * an SDK request and hand it off without returning a result. The Alipay path blocks inside the SDK
 * call, so it must run off the main thread, and it turns the returned resultStatus into a Boolean.
 * The two top-level extensions only forward to the Alipay and QQ methods.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.widget.Toast
import android.widget.Toast.makeText
import androidx.annotation.WorkerThread
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mobileqq.openpay.api.OpenApiFactory
import com.tencent.mobileqq.openpay.data.pay.PayApi

object PaymentHelper {

    fun payWithWeChat(context: Context, weChat: PaymentInfo.WeChat) {
        val api = WXAPIFactory.createWXAPI(context, null)
        api.registerApp("YOUR_WECHAT_APP_ID")
        val request = PayReq().apply {
            appId = weChat.appId
            partnerId = weChat.partnerId
            prepayId = weChat.prepayId
            packageValue = weChat.packageValue
            nonceStr = weChat.nonceStr
            timeStamp = weChat.timeStamp
            sign = weChat.sign
        }
        api.sendReq(request)
    }

    @WorkerThread
    fun payWithAlipay(activity: Activity, alipay: PaymentInfo.Alipay): Boolean {
        val task = PayTask(activity)
        // payV2 blocks until the SDK returns a result map. A missing resultStatus becomes the
        // string "null", which falls through to the else branch.
        val result = task.payV2(alipay.orderInfo, true)["resultStatus"].toString()
        return when (result) {
            "9000" -> true
            "6004" -> {
                makeText(activity, "支付结果未知，请重启应用", Toast.LENGTH_SHORT).show()
                false
            }
            "8000" -> {
                makeText(activity, "订单处理中，请重启应用", Toast.LENGTH_SHORT).show()
                false
            }
            else -> false
        }
    }

    fun payWithQQ(context: Context, qq: PaymentInfo.QQ) {
        val api = OpenApiFactory.getInstance(context, MainRefreshStore.getToken())
        // Returns with a toast, before any request is built, when QQ is not installed.
        if (!api.isMobileQQInstalled) {
            makeText(context, "没有安装QQ", Toast.LENGTH_SHORT).show()
            return
        }
        val params = PayApi().apply {
            appId = qq.appId
            // The serial number and the timestamp both come from the current clock, not from the
            // order.
            serialNumber = System.currentTimeMillis().toString()
            callbackScheme = "qwalletYOUR_QQ_APP_ID"
            tokenId = qq.tokenId
            pubAcc = qq.pubAcc
            nonce = qq.nonce
            timeStamp = System.currentTimeMillis()
            bargainorId = qq.bargainorId
            sig = qq.sig
            sigType = "MD5"
        }
        api.execApi(params)
    }
}

/** Pays [order] with Alipay; true when Alipay reports it paid. */
@WorkerThread
fun PaymentHelper.payDirectly(activity: Activity, order: PaymentInfo.Alipay): Boolean =
    payWithAlipay(activity, order)

fun PaymentHelper.payWithQq(context: Context, order: PaymentInfo.QQ) = payWithQQ(context, order)
