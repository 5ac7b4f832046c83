package unnamed

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/**
 * Receives QQ share callbacks and ignores every outcome: completion, cancel, error and warning all
 * do nothing.
 */
class QqShareListener : IUiListener {
    override fun onComplete(response: Any?) {

    }

    override fun onCancel() {

    }

    override fun onError(error: UiError?) {

    }

    override fun onWarning(warningCode: Int) {

    }
}
