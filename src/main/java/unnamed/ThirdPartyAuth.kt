package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

/** The account a platform signed the user in with: its open id, and the name and picture if given. */
data class AuthInfo(val openId: String, val nickname: String? = null, val headImg: String? = null)

/**
 * Sign-in with QQ (Tencent's open SDK) and WeChat (its open SDK), and sign-out of both.
 */
object ThirdPartyAuth {
    private const val QQ_APP_ID = "YOUR_QQ_APP_ID"
    const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"

    /** The listener of the QQ sign-in under way; QQ's answer comes back through [onActivityResult]. */
    private var qqListener: IUiListener? = null

    /** The callback of the WeChat sign-in under way; WeChat's answer comes back through [onWeChatAuth]. */
    private var weChatCallback: ((AuthInfo) -> Unit)? = null

    fun loginWithQq(activity: Activity, callback: (AuthInfo) -> Unit) {
        val listener = object : IUiListener {
            override fun onComplete(response: Any?) {
                val json = response as? JSONObject ?: return
                callback(AuthInfo(json.getString("openid")))
            }

            override fun onError(error: UiError?) = Unit

            override fun onCancel() = Unit

            override fun onWarning(code: Int) = Unit
        }
        qqListener = listener
        Tencent.createInstance(QQ_APP_ID, activity.applicationContext).login(activity, "all", listener)
    }

    /**
     * Asks WeChat to sign the user in; WeChat answers the app's entry activity
     * (`wxapi.WXEntryActivity`), which hands the code on to [callback] through [onWeChatAuth].
     */
    fun loginWithWeChat(activity: Activity, callback: (AuthInfo) -> Unit) {
        weChatCallback = callback
        val api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID, true)
        api.registerApp(WECHAT_APP_ID)
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "painterspace"
        })
    }

    /** WeChat's answer to the sign-in: the code it gave goes to the sign-in's callback, as the account to sign in with. */
    fun onWeChatAuth(resp: SendAuth.Resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            weChatCallback?.invoke(AuthInfo(resp.code))
        }
    }

    fun logOutQq(context: Context) {
        Tencent.createInstance(QQ_APP_ID, context.applicationContext).logout(context)
    }

    fun logOutWeChat(context: Context) {
        WXAPIFactory.createWXAPI(context, WECHAT_APP_ID).unregisterApp()
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
    }
}
