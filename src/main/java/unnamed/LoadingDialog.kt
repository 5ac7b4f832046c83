package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.mellarel.painterspace.R

/**
 * A small modal dialog with a text, shown while work runs; showError replaces the text with the
 * error and lets the user close it.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    init {
        setContentView(R.layout.dialog_loading)
        setCancelable(false)
    }

    fun show(text: String) {
        findViewById<TextView>(R.id.loadingText).text = text
        show()
    }

    fun showError(text: String) {
        findViewById<TextView>(R.id.loadingText).text = text
        setCancelable(true)
        if (!isShowing) show()
    }
}

typealias ProgressDialog = LoadingDialog
