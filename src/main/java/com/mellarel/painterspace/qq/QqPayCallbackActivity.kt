/*
 * Activity that receives QQ payment callbacks. The QQ open API parses each incoming intent and
 * reports back through onOpenResponse, which broadcasts a success flag locally and closes the
 * screen.
 */
package com.mellarel.painterspace.qq

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.mobileqq.openpay.api.IOpenApi
import com.tencent.mobileqq.openpay.api.IOpenApiListener
import com.tencent.mobileqq.openpay.api.OpenApiFactory
import com.tencent.mobileqq.openpay.data.base.BaseResponse
import com.tencent.mobileqq.openpay.data.pay.PayResponse
import unnamed.MainRefreshStore
import unnamed.MainThreads
import unnamed.post

class QqPayCallbackActivity : Activity(), IOpenApiListener {

    private lateinit var openApi: IOpenApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // openApi must be set before the first handleIntent; onNewIntent reuses it for intents
        // delivered to an already running instance.
        openApi = OpenApiFactory.getInstance(this, MainRefreshStore.token)
        openApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        openApi.handleIntent(intent, this)
    }

    override fun onOpenResponse(response: BaseResponse) {
        MainThreads.post {
            // Any response that is not a PayResponse counts as failure. It is broadcast as
            // extra_result false under the action action_qq.
            val result = (response as? PayResponse)?.isSuccess() ?: false
            LocalBroadcastManager.getInstance(this@QqPayCallbackActivity)
                .sendBroadcast(Intent("action_qq").putExtra("extra_result", result))
        }
        // finish is called without waiting for the posted broadcast block.
        finish()
    }
}
