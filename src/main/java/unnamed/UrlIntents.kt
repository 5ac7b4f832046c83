package unnamed

import android.content.Intent
import android.net.Uri

object UrlIntents {

    /**
     * An intent that shows the url in whatever app handles its scheme.
     */
    fun fromUrl(url: String?): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
