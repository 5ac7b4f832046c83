package com.mellarel.painterspace.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import unnamed.ThirdPartyAuth

/**
 * Where WeChat answers the app (the WeChat SDK starts `<package>.wxapi.WXEntryActivity`): a
 * sign-in's answer goes on to the sign-in under way ([ThirdPartyAuth.onWeChatAuth]).
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, ThirdPartyAuth.WECHAT_APP_ID, false).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) = Unit

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            ThirdPartyAuth.onWeChatAuth(resp)
        }
    }
}
