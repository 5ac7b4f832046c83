package unnamed

import android.content.Intent
import android.net.Uri

object MarketUriIntentFactory {

    /**
     * A view intent for a market:// address, not yet bound to a store.
     */
    fun create(marketUri: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUri))
}
