/*
 * Qiniu upload progress handler that drops every report; uploadAvatar passes it.
 */
package unnamed

import com.qiniu.android.storage.UpProgressHandler

/**
 * 忽略进度的上传进度处理器
 */
object ProgressIgnorer : UpProgressHandler {
    override fun progress(key: String?, percent: Double) {
    }
}
