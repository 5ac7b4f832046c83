/*
 * Routes log calls: throwables and warnings go to Bugly as caught exceptions, and other tagged
 * messages become Umeng events under a mapped event id.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent

class UmengLogTree(private val context: Context) : ErrorLogger.Tree() {
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // The branch order matters: a throwable wins over a warning, and an untagged non-warning
        // message with no throwable is dropped.
        when {
            throwable != null -> CrashReport.postCatchedException(throwable)
            priority == Log.WARN -> CrashReport.postCatchedException(IllegalStateException("$tag => $message"))
            tag != null -> {
                // 将事件名称统一成Umeng Keys
                val eventId = PortraitKeys.mapper.map(tag)
                // A blank message sends the event without a label, so whitespace-only text is not
                // recorded.
                if (message.isBlank()) {
                    MobclickAgent.onEvent(context, eventId)
                } else {
                    MobclickAgent.onEvent(context, eventId, message)
                }
            }
        }
    }
}
