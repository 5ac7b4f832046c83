/*
 * Shows a non-cancelable upload dialog whose arguments come from newInstance. onViewCreated passes
 * them to the view model, observes its uploadResult to update the progress, message and button
 * views, and starts the upload only once per view model. When the dialog closes after a successful
 * upload, onDismiss calls onFinished on the first ImageExporter.Listener found.
 */
package unnamed

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.mellarel.painterspace.app.third.R
import java.util.Collections
import java.util.WeakHashMap
import javax.inject.Inject

class UploadDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<UploadDialogViewModel> { viewModelFactory }

    companion object {
        /**
         * A set backed by a WeakHashMap keyed by view model: a recreated view reuses the same view
         * model and skips a second upload, and entries vanish once the view model is garbage
         * collected.
         */
        private val uploadStarted =
            Collections.newSetFromMap(WeakHashMap<UploadDialogViewModel, Boolean>())

        fun newInstance(
            uri: Uri,
            uploadType: Int,
            id: Long,
            closeAfterDone: Boolean
        ): UploadDialogFragment =
            UploadDialogFragment().apply {
                arguments = bundleOf(
                    "uri" to uri,
                    "upload_type" to uploadType,
                    "id" to id,
                    "close_after_done" to closeAfterDone
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.dialog_upload, container, false)

    /**
     * Looks for the listener on the parent fragment, then the context, then the activity, and
     * throws IllegalStateException if none matches; nothing is called unless the result is
     * Success.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        if (viewModel.uploadResult.value is Result.Success) {
            (parentFragment as? ImageExporter.Listener
                ?: context as? ImageExporter.Listener
                ?: activity as? ImageExporter.Listener
                ?: error("Cannot find callback ${ImageExporter.Listener::class.java}"))
                .onFinished()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context

        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // The button stays disabled until a successful result enables it.
        requireView().findViewById<MaterialButton>(R.id.i).isEnabled = false

        viewModel.uploadType = requireArguments().getInt("upload_type")
        // The "id" argument is what the view model receives as fileSize.
        viewModel.fileSize = requireArguments().getLong("id")

        // Blocks back presses and outside taps until a result arrives.
        isCancelable = false

        viewModel.apply {
            observeInViewLifecycle(uploadResult) {
                when (it) {
                    is Result.Success -> {
                        isCancelable = true
                        requireView().findViewById<ProgressBar>(R.id.p).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.v).visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.o).visibility = View.VISIBLE
                        requireView().findViewById<MaterialButton>(R.id.i).isEnabled = true
                        // dismissAllowingStateLoss does not throw when the result arrives after
                        // the state has been saved.
                        if (arguments?.getBoolean("close_after_done") == true) {
                            dismissAllowingStateLoss()
                            return@observeInViewLifecycle
                        }
                    }

                    is Result.Failure -> {
                        isCancelable = true
                        requireView().findViewById<ProgressBar>(R.id.p).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.v).text =
                            getString(R.string.upload_failed)
                                .format(it.exception.localizedMessage)
                    }
                }
            }

            // add returns false when this view model already started an upload, so rotation does
            // not upload twice; the lambda hands file and size to FileUploader with the view's
            // context.
            if (uploadStarted.add(this)) {
                upload(requireArguments().getParcelable("uri")) { file, fileSize ->
                    FileUploader.uploadFile(context, file, fileSize)
                }
            }
        }

        view.findViewById<MaterialButton>(R.id.i).setOnClickListener(::onCancelClicked)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }
}
