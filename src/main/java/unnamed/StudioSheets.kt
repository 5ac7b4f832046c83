package unnamed

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Opens the sheet fully expanded and closes it without a half-open step. */
fun BottomSheetDialog.applyExpandedFit() {
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    behavior.skipCollapsed = true
}

/** A view model message as the text a toast shows. */
fun String.text(): CharSequence = this
