/*
 * Shows a remote image in a dialog, loaded with a Glide cross-fade, with a hint chosen by a type
 * argument. The companion builds the argument Bundle. bindView reads the same keys back and closes
 * at once if the arguments are missing. A tap on the root closes the dialog, while taps on the
 * content are absorbed. Confirm always closes the dialog; only for the face type does it also
 * notify a ResultCallback host.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.mellarel.painterspace.app.points.R

class ImagePreviewDialog : BindingDialogFragment<DialogImagePreviewBinding>() {

    /**
     * Implemented by the host that should learn a face image was confirmed.
     */
    fun interface ResultCallback {
        fun onResult()
    }

    override fun widthRatio() = 0.8F

    override fun bindView(binding: DialogImagePreviewBinding) {
        val context = binding.root.context
        binding.root.setOnClickListener(this::dismissView)
        binding.layoutContent.setOnClickListener(this::onNoopClick)

        val imageUrl = arguments?.getString("image_url")
        // getInt returns 0 for an absent key, so type is null only when arguments is null; a
        // missing type therefore acts as TYPE_FACE.
        val type = arguments?.getInt("type")
        if (imageUrl == null || type == null) {
            dismiss()
            return
        }

        Glide.with(binding.imageView).load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.imageView)

        // Any other type value keeps the layout's default hint and styling.
        when (type) {
            TYPE_FACE -> {
                binding.textHint.setText(R.string.image_preview_type_face)
            }

            TYPE_PORTRAIT -> {
                binding.textHint.setText(R.string.image_preview_type_portrait)
                // 1.5 dp is converted to pixels for the current screen density.
                binding.imageView.setStrokeWidth(DimenUtils.dpToPx(context, 1.5F))
                binding.imageView.setBackgroundColor(Color.parseColor("#FFF7FB"))
            }
        }

        binding.btnConfirm.setOnClickListener { view ->
            onConfirmClick(type, view)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater) = DialogImagePreviewBinding.inflate(inflater)

    private fun dismissView(v: View) {
        dismiss()
    }

    // Consumes clicks on the content so they don't reach the dismissing root.
    private fun onNoopClick(v: View) {

    }

    private fun onConfirmClick(type: Int, view: View) {
        dismiss()
        // The lookup tries the parent fragment first, then the context, then the activity; if none
        // implements the callback, nothing is notified.
        if (type == TYPE_FACE) {
            val resultCallback =
                parentFragment as? ResultCallback ?: context as? ResultCallback ?: activity as?
                ResultCallback
            resultCallback?.onResult()
        }
    }

    companion object {
        /**
         * These keys must match the string literals that bindView reads.
         */
        private const val IMAGE_URL = "image_url"
        private const val TYPE = "type"
        private const val TYPE_FACE = 0
        private const val TYPE_PORTRAIT = 1

        /**
         * Same Bundle as createArguments.
         */
        fun argumentsOf(imageUrl: String, type: Int): Bundle = createArguments(imageUrl, type)

        fun createArguments(imageUrl: String, type: Int): Bundle = bundleOf(
            IMAGE_URL to imageUrl,
            TYPE to type
        )

    }
}
