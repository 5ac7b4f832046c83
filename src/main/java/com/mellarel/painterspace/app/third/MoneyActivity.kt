/*
 * Shows a bottom-anchored purchase sheet for one product, whose id and display name arrive as
 * intent extras, and lets the user pay through one of three routes. Each route first asks the
 * TreasureViewModel to create an order, then hands it to PaymentHelper. The direct route gets its
 * result back from the call itself; the WeChat and QQ routes get theirs later through a
 * LocalBroadcastManager receiver kept in payReceiver. A result of success sets RESULT_OK and
 * finishes. When the caller passes a purchase_directly code, the chooser is hidden, one route is
 * clicked at once, and any failure closes the screen.
 */
package com.mellarel.painterspace.app.third

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ErrorLogger
import unnamed.InjectableActivity
import unnamed.MainRefreshStore
import unnamed.MessageFormatter
import unnamed.PaymentInfo
import unnamed.PaymentHelper
import unnamed.Toast2
import unnamed.TreasureViewModel
import unnamed.createOrder
import unnamed.payDirectly
import unnamed.payWithQq
import unnamed.qqAppId
import unnamed.setToken
import unnamed.observeNotNull

class MoneyActivity : InjectableActivity() {

    companion object {
        /** The companion, under the name the VIP screen calls it by. */
        val INTENT_FACTORY get() = this

        /**
         * Leaving purchaseDirectly at -1 shows the chooser, and a null fromPosition makes
         * reportPosition log nothing.
         */
        fun createIntent(
            context: Context,
            productId: String,
            productName: String,
            fromPosition: String? = null,
            purchaseDirectly: Int = -1
        ) =
            Intent(context, MoneyActivity::class.java)
                .putExtra("product_id", productId)
                .putExtra("product_name", productName)
                .putExtra("from_position", fromPosition)
                .putExtra("purchase_directly", purchaseDirectly)
    }

    /**
     * This must be assigned before onCreate first touches payViewModel, or the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Holds at most one pending result receiver, shared by the WeChat and QQ routes, so a new tap
     * or onDestroy can unregister it.
     */
    var payReceiver: BroadcastReceiver? = null

    /**
     * The view model is created lazily on first access, using viewModelFactory at that moment.
     */
    val payViewModel by viewModels<TreasureViewModel>(
        factoryProducer = { viewModelFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_money)

        // Makes the activity window fill the width, sit at the bottom and dim the content behind
        // it, so it looks like a bottom sheet.
        window.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL) //设置对话框位置
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) //设置窗口背景变暗
            setDimAmount(0.5f)
        }

        payViewModel.observeMessage(this) { message ->
            Toast2.makeText(this, MessageFormatter.format(message), Toast.LENGTH_SHORT).show()
        }
        // This logs an order event only when the caller supplied from_position.
        reportPosition("order")

        // Without a product id no order can be created, so the screen closes before any listener
        // is attached.
        val productId = intent.getStringExtra("product_id") ?: run {
            finish()
            return
        }
        val productName = intent.getStringExtra("product_name")
        val purchaseDirectly = intent.getIntExtra("purchase_directly", -1)
        // Any value other than -1 counts as a direct purchase; it also becomes finishOnFailure,
        // because the chooser is hidden and the user has nothing left to retry with.
        val needPurchaseDirectly = purchaseDirectly != -1

        findViewById<TextView>(R.id.t).text = productName

        findViewById<ImageView>(R.id.l).setOnClickListener {
            payDirect(
                this, productId, needPurchaseDirectly,
                it
            )
        }

        // 微信
        findViewById<ImageView>(R.id.n).setOnClickListener {
            payWithWeChat(this, productId, needPurchaseDirectly, it)
        }

        // QQ
        findViewById<ImageView>(R.id.m).setOnClickListener {
            payWithQq(this, productId, needPurchaseDirectly, it)
        }

        // The click is issued before paymentConfig has delivered anything, and performClick runs
        // the listener even on a view that is later set to GONE. A non -1 code other than 0, 1 or
        // 2 hides the panel without clicking anything.
        if (needPurchaseDirectly) {
            findViewById<RelativeLayout>(R.id.q).visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            when (purchaseDirectly) {
                0 -> findViewById<ImageView>(R.id.n).performClick() // 微信
                1 -> findViewById<ImageView>(R.id.m).performClick() // QQ
                2 -> findViewById<ImageView>(R.id.l).performClick()
            }
        }

        // Each of the three flags shows or hides one payment button together with its label, so a
        // route that is switched off cannot be tapped from the chooser.
        observeNotNull(payViewModel.paymentConfig) { config ->
            MainRefreshStore.setToken(config.qqAppId)
            config.isWeChatOn.let {
                findViewById<ImageView>(R.id.n).visibility = if (it) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.u).visibility = if (it) View.VISIBLE else View.GONE
            }
            config.isAliOn.let {
                findViewById<ImageView>(R.id.l).visibility = if (it) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.r).visibility = if (it) View.VISIBLE else View.GONE
            }
            config.isQqOn.let {
                findViewById<ImageView>(R.id.m).visibility = if (it) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.s).visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    // The payment result is returned synchronously, so the call runs off the main thread
    private fun payDirect(
        activity: MoneyActivity,
        productId: String,
        finishOnFailure: Boolean,
        view: View
    ) {
        activity.reportPosition("buy")
        // The callback receives null when no order could be made, and then the failure path runs
        // straight away.
        activity.payViewModel.createOrder(productId, 1) { order: PaymentInfo.Alipay? ->
            if (order != null) {
                try {
                    // If the IO work throws, it is turned into false below, so an exception in the
                    // payment call follows the same failure path as a declined payment.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        val success = try {
                            PaymentHelper.payDirectly(activity, order)
                        } catch (e: Exception) {
                            false
                        }
                        // Toasts and finish must run on the main thread, so the result is handed
                        // back here.
                        withContext(Dispatchers.Main) {
                            if (success) {
                                activity.finishWithResult()
                            } else {
                                Toast2.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show()
                                if (finishOnFailure) {
                                    activity.finish()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // This only catches exceptions thrown while launching the coroutine, not
                    // anything thrown inside it.
                    Toast2.makeText(activity, "支付失败 " + e.localizedMessage, Toast.LENGTH_SHORT).show()
                    if (finishOnFailure) {
                        activity.finish()
                    }
                }
            } else {
                Toast2.makeText(activity, "获取订单信息失败了，请重试一下", Toast.LENGTH_SHORT).show()
                if (finishOnFailure) {
                    activity.finish()
                }
            }
        }
    }

    private fun payWithWeChat(
        activity: MoneyActivity,
        productId: String,
        finishOnFailure: Boolean,
        view: View
    ) {
        activity.reportPosition("buy")
        // Unregistering the earlier receiver on each tap keeps repeated taps from stacking
        // receivers that would each react to one broadcast.
        activity.payReceiver?.let {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(it)
        }
        // The receiver ignores every action except action_we_chat. On the first match it
        // unregisters itself and clears payReceiver, so one payment yields exactly one outcome.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "action_we_chat") {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(this)
                    activity.payReceiver = null
                    if (intent.getBooleanExtra("extra_result", false)) {
                        activity.finishWithResult()
                    } else {
                        if (context != null) {
                            Toast2.makeText(context, "支付失败", Toast.LENGTH_SHORT).show()
                        }
                        if (finishOnFailure) {
                            activity.finish()
                        }
                    }
                }
            }
        }
        // The receiver is registered before the order request starts, so a result broadcast sent
        // while the order is in flight is not lost.
        activity.payReceiver = receiver
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(receiver, IntentFilter("action_we_chat"))
        // The result comes later through the receiver above. A null order still leaves that
        // receiver registered until the next tap or onDestroy.
        activity.payViewModel.createOrder(productId, 2) { order: PaymentInfo.WeChat? ->
            if (order != null) {
                PaymentHelper.payWithWeChat(activity, order)
            } else {
                Toast2.makeText(activity, "获取订单信息失败了，请重试一下", Toast.LENGTH_SHORT).show()
                if (finishOnFailure) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Works the same way as payWithWeChat, but listens for action_qq and hands a PaymentInfo.QQ
     * order to PaymentHelper.payWithQq.
     */
    private fun payWithQq(
        activity: MoneyActivity,
        productId: String,
        finishOnFailure: Boolean,
        view: View
    ) {
        activity.reportPosition("buy")
        activity.payReceiver?.let {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(it)
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "action_qq") {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(this)
                    activity.payReceiver = null
                    if (intent.getBooleanExtra("extra_result", false)) {
                        activity.finishWithResult()
                    } else {
                        if (context != null) {
                            Toast2.makeText(context, "支付失败", Toast.LENGTH_SHORT).show()
                        }
                        if (finishOnFailure) {
                            activity.finish()
                        }
                    }
                }
            }
        }
        activity.payReceiver = receiver
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(receiver, IntentFilter("action_qq"))
        // As in the WeChat route, a failed order leaves the receiver registered until the next tap
        // or onDestroy.
        activity.payViewModel.createOrder(productId, 3) { order: PaymentInfo.QQ? ->
            if (order != null) {
                PaymentHelper.payWithQq(activity, order)
            } else {
                Toast2.makeText(activity, "获取订单信息失败了，请重试一下", Toast.LENGTH_SHORT).show()
                if (finishOnFailure) {
                    activity.finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the screen closes before any result broadcast arrives, this removes the pending
        // receiver so LocalBroadcastManager stops holding the activity.
        payReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        payReceiver = null
    }

    /**
     * The event name comes from the argument and the position from the intent, for example event
     * buy with the caller's from_position value.
     */
    private fun reportPosition(string: String) {
        intent.getStringExtra("from_position")
            ?.let { position -> ErrorLogger.event(string).position(position) }
    }

    private fun finishWithResult() {
        // The caller sees RESULT_OK only through this path; a plain finish after a failure leaves
        // the default result in place.
        setResult(RESULT_OK)
        finish()
    }

}
