package unnamed

import android.view.View

/**
 * Shows and hides a screen's own loading view.
 */
object LoadingHelper {

    fun showLoading(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hideLoading(view: View) {
        view.visibility = View.GONE
    }
}
