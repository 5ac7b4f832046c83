/*
 * Receives the QQ SDK's share callbacks for completion, error, cancel and warning, and ignores all
 * of them.
 */
package unnamed

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class QqShareListener : IUiListener {
    override fun onComplete(o: Any?) {
    }

    override fun onError(uiError: UiError?) {
    }

    override fun onCancel() {
    }

    override fun onWarning(stage: Int) {}

}
