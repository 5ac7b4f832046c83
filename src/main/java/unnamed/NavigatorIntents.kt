package unnamed

import android.content.Context
import android.content.Intent

/**
 * The screen that shows, saves and shares a finished image ([source]), under [title].
 */
fun Navigator.createIntent(context: Context, source: ImageSource, title: String? = null): Intent =
    Intent().setClassName(context, "com.mellarel.painterspace.app.picture.save.SaveActivity")
        .putExtra("share_entity", source)
        .putExtra("title", title)
