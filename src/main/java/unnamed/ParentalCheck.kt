package unnamed

object ParentalCheck {

    /**
     * Told by [ParentalControlsDialog] how the parental check ended.
     */
    interface Callback {
        /** The parental password was entered correctly. */
        fun onConfirmed()

        /** The check was left while a parental password is set. */
        fun onDismiss()
    }
}
