/*
 * Shows a consent dialog that can only be closed with its buttons. Agreeing stores the flag, calls
 * initAnalytics on the application and then onPrivacyAccepted on the activity. For this to work,
 * the application must implement AppCallback and the host activity must implement PrivacyCallback.
 * If either does not, the casts in onAgree throw.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import com.mellarel.painterspace.R

/**
 * Asks for consent to the user agreement and privacy policy. Agreeing turns analytics on and
 * tells the host activity; declining closes the host activity.
 */
class PrivacyDialogFragment : DialogFragment() {

    interface PrivacyCallback {
        fun onPrivacyAccepted()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and touches outside the dialog do not close it, so the user has to choose.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.privacy_title)
            .setMessage(R.string.privacy_message)
            .setPositiveButton(R.string.privacy_agree) { _, _ -> onAgree() }
            .setNegativeButton(R.string.privacy_disagree) { _, _ -> requireActivity().finish() }
            .create()

    private fun onAgree() {
        val activity = requireActivity()
        // The consent is written to the default preferences before analytics is initialised.
        PrefsUtils.getPreferences(activity).edit { putBoolean("enable_umeng", true) }
        (activity.application as AppCallback).initAnalytics()
        (activity as PrivacyCallback).onPrivacyAccepted()
    }
}
