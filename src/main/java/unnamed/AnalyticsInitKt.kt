/*
 * Sets up app startup, Umeng analytics and Bugly crash reporting for a PainterSpace instance.
 * preInitAnalytics only pre-initialises Umeng. initAnalytics runs Analytics.init, then the full
 * Umeng setup and share platform registration, and ends with initCrashReport. The same channel
 * string goes to both Umeng and Bugly.
 */
package unnamed

import android.os.Build
import com.mellarel.painterspace.PainterSpace
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

fun initCore(painterSpace: PainterSpace) {
    AppInitializer.init(painterSpace)
}

fun preInitAnalytics(painterSpace: PainterSpace, channel: String?) {
    // The comparison result is not used.
    channel == "googleplay"
    UMConfigure.preInit(
        painterSpace,
        "YOUR_UMENG_APP_KEY", channel
    )
}

fun initAnalytics(painterSpace: PainterSpace, channel: String?) {
    Analytics.init(painterSpace)
    // The comparison result is not used.
    channel == "googleplay"
    UMConfigure.init(
        painterSpace,
        "YOUR_UMENG_APP_KEY", channel,
        UMConfigure.DEVICE_TYPE_PHONE, ""
    )
    if (AppEnvironment.isDebug()) {
        UMConfigure.setLogEnabled(true)
    }
    // Umeng's own uncaught-exception capture is switched off, and crash reporting is set up
    // through Bugly in initCrashReport below.
    MobclickAgent.setCatchUncaughtExceptions(
        false
    )
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    ShareDialogHelper.registerPlatforms()

    // init crash report
    initCrashReport(painterSpace, channel)
}

fun initCrashReport(painterSpace: PainterSpace, channel: String?) {
    val isDebug: Boolean = AppEnvironment.isDebug()
    val strategy = CrashReport.UserStrategy(painterSpace)
    strategy.appChannel = channel
    strategy.deviceID = getDeviceId(painterSpace.preferences)
    strategy.deviceModel = Build.MODEL
    CrashReport.initCrashReport(painterSpace, "YOUR_BUGLY_APP_ID", isDebug, strategy)
    // Bugly's native crash reporting is closed right after init, so only Java-level crashes stay
    // reported.
    CrashReport.closeNativeReport()
}
