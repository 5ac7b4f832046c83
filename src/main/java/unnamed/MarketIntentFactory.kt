/*
 * Builds an intent that opens this app's store page through a market URI. setMarketPackage tries
 * to bind the intent to the store named by the saved install channel. buildMarketIntent then sets
 * an explicit component from the activities that resolve it, drops that component if it no longer
 * resolves, and passes the result to resolveOrChooser.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object MarketIntentFactory {

    // Points the intent at the store of the install channel, if that store can handle it.
    fun setMarketPackage(context: Context, intent: Intent): Intent? {
        // A missing channel value skips all binding and returns null.
        val channel = context.preferences().getString("channel", null)
        channel?.let {
            // An unknown channel name returns null without changing the intent's package.
            when (it) {
                "yingyongbao" -> {
                    intent.setPackage("com.tencent.android.qqdownloader")
                }
                "baidu" -> {
                    intent.setPackage("com.baidu.appsearch")
                }
                "360store" -> {
                    intent.setPackage("com.qihoo.appstore")
                }
                "oppo" -> {
                    intent.setPackage("com.oppo.market")
                }
                "vivo" -> {
                    intent.setPackage("com.bbk.appstore")
                }
                "sougou" -> {
                    intent.setPackage("com.sogou.androidtool")
                }
                "meizu" -> {
                    intent.setPackage("com.meizu.mstore")
                }
                "xiaomi" -> {
                    intent.setPackage("com.xiaomi.market")
                }
                "yingyonghui" -> {
                    intent.setPackage("com.yingyonghui.market")
                }
                "huawei" -> {
                    intent.setPackage("com.huawei.appmarket")
                }
                "lenovomm" -> {
                    intent.setPackage("com.lenovo.leos.appstore")
                }
                "ali" -> {
                    intent.setPackage("com.pp.assistant")
                }
                "samsung" -> {
                    intent.setPackage("com.sec.android.app.samsungapps")
                }
                else -> return null
            }
            // The bound intent is kept only if an activity in that package handles it with
            // MATCH_DEFAULT_ONLY.
            if (context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()) {
                return intent
            }
            // Clears the package so the caller's fallback, which is this same intent object, is
            // not bound to a store that is not installed.
            intent.setPackage(null)
        }
        return null
    }

    fun buildMarketIntent(context: Context): Intent {
        val marketUri = "market://details?id=%s".format(context.packageName)
        // setMarketPackage returns either the intent it was given or null, so in both cases this
        // is the intent from MarketUriIntentFactory, possibly with a package set.
        val intent = MarketUriIntentFactory.create(marketUri).let { setMarketPackage(context, it) ?: it }
        val packageManager = context.packageManager
        packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).let {
            // With zero matches the component stays unset. With two handlers, one of them the
            // excluded package, the other one becomes the explicit target.
            when (it.size) {
                1 -> {
                    val activityInfo = it[0].activityInfo
                    intent.component = ComponentName(
                        activityInfo.packageName,
                        activityInfo.name
                    )
                }
                in 2..Int.MAX_VALUE -> {
                    // Several handlers: take the first one that is not Google Play.
                    it.first { it.activityInfo.packageName != "com.android.vending" }.let {
                        val activityInfo = it.activityInfo
                        intent.component = ComponentName(
                            activityInfo.packageName,
                            activityInfo.name
                        )
                    }
                }
            }
        }
        // Dropping an unresolvable component leaves the intent to normal implicit resolution.
        if (intent.resolveActivity(packageManager) == null) {
            intent.component = null
        }
        return intent.resolveOrChooser(context)
    }

}
