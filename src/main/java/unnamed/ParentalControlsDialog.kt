/*
 * Dialog that opens the parental controls activity and reports the outcome to a
 * ParentalCheck.Callback. The open button launches the activity through a result launcher; on
 * RESULT_OK the callback's onConfirmed runs, and the dialog is dismissed whatever the result. On
 * dismissal the callback's onDismiss runs only while a parental password is stored. The callback
 * is found from the parent fragment, then the context, then the activity, and a missing one
 * throws.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import com.mellarel.painterspace.app.parent.ParentalControlsActivity

/**
 * 家长控制对话框
 */
class ParentalControlsDialog : BaseBindingDialogFragment<ParentalControlsDialogBinding>() {

    /**
     * Registered as a field so registration happens before the fragment is created, as the
     * Activity Result API requires.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val callback = (parentFragment as? ParentalCheck.Callback)
            ?: (context as? ParentalCheck.Callback)
            ?: (activity as? ParentalCheck.Callback)
            ?: throw IllegalStateException("Cannot find callback " + ParentalCheck.Callback::class.java)
        if (it.resultCode == Activity.RESULT_OK) {
            callback.onConfirmed()
        }
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without a stored password, dismissing the dialog notifies no callback.
        if (AppPreferences.getParentalPassword(requireContext()) != null) {
            val callback = (parentFragment as? ParentalCheck.Callback)
                ?: (context as? ParentalCheck.Callback)
                ?: (activity as? ParentalCheck.Callback)
                ?: throw IllegalStateException("Cannot find callback " + ParentalCheck.Callback::class.java)
            callback.onDismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater): ParentalControlsDialogBinding {
        return ParentalControlsDialogBinding.inflate(inflater)
    }

    override fun bindView(binding: ParentalControlsDialogBinding) {
        val context = binding.root.context
        binding.btnOpen.setOnClickListener {
            launcher.launch(ParentalControlsActivity.createIntent(context))
        }
    }

}
