package com.mellarel.painterspace.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import unnamed.ThirdPartyAuth

/**
 * Where WeChat Pay answers the app (the WeChat SDK starts `<package>.wxapi.WXPayEntryActivity`):
 * the result goes to the payment screen as the local broadcast `action_we_chat` with
 * `extra_result`, true only when WeChat reports the payment done.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, ThirdPartyAuth.WECHAT_APP_ID, false).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) = Unit

    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                Intent("action_we_chat").putExtra("extra_result", resp.errCode == BaseResp.ErrCode.ERR_OK)
            )
        }
    }
}
