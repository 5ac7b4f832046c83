package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject

/**
 * Opens the screens a topic leads to: the drawing screen for a work for the topic, and the share
 * sheet for a downloaded work.
 */
class IntentFactory @Inject constructor() {

    /**
     * The drawing screen for a new work for the topic [topicId]; after saving, it offers the upload
     * to that topic.
     */
    fun create(context: Context, topicId: Long, topicName: String): Intent =
        Intent().setClassName(context, DRAW_ACTIVITY).putExtra("topic_id", topicId)

    /**
     * The share sheet for the image at [path], with the watermark when [watermark] is set.
     */
    fun startUpload(fragmentManager: FragmentManager, path: String, watermark: Boolean) {
        val dialog = fragmentManager.fragmentFactory
            .instantiate(IntentFactory::class.java.classLoader!!, SHARE_FRAGMENT) as DialogFragment
        dialog.arguments = bundleOf("file_path" to path, "watermark" to watermark)
        dialog.show(fragmentManager, SHARE_FRAGMENT)
    }

    companion object {
        private const val DRAW_ACTIVITY = "com.mellarel.painterspace.app.draw.DrawActivity"
        private const val SHARE_FRAGMENT = "unnamed.ShareFragment"
    }
}
