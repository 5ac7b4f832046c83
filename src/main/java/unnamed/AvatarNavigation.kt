package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Leaves the avatar editor for the main screen, which is started when it isn't on the stack. */
fun Navigator.navigate(activity: Activity) = openMain(activity, null, ensureMainActivityOnStack = true)

/**
 * The save screen showing an exported image; the avatar editor's export is neither a draft nor
 * watermarked and is kept as PNG.
 */
fun Navigator.navigateToPreview(
    context: Context,
    source: ImageSource,
    fromDraft: Boolean,
    openRepaint: Boolean,
): Intent = Intent().setClassName(context, "com.mellarel.painterspace.app.picture.save.SaveActivity")
    .putExtra("share_entity", source)
    .putExtra("show_watermark", fromDraft && !openRepaint)
    .putExtra("save_to_device", false)
    .putExtra("save_as_png", true)
