/*
 * A share dialog that decodes a bitmap from a file path argument on a background thread, then
 * binds share buttons that hand the bitmap to ShareViewModel. Sharing first checks the external
 * storage permissions. If they are missing, it shows a loading overlay on the PictureNavigator's
 * container and asks EasyPermissions, whose callbacks hide the overlay again. viewModelFactory
 * must be set before onCreate. bitmap stays null until loading succeeds, and a share request made
 * before then does nothing.
 */
package unnamed

import android.Manifest
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mellarel.painterspace.app.user.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareFragment : BaseDialogFragment(), EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {
    companion object {

        /**
         * The "file_path" key must match the one read in onCreate.
         */
        fun newInstance(filePath: String, watermark: Boolean) =
            ShareFragment().apply {
                arguments = bundleOf(
                    "file_path" to filePath,
                    "watermark" to watermark
                )
            }
    }

    /**
     * onCreate dereferences this with !!, so it must be assigned before the fragment is created,
     * or a NullPointerException follows.
     */
    var viewModelFactory: ViewModelProvider.Factory? = null

    var viewModel: ShareViewModel? = null

    /**
     * Written once by the loading coroutine; it remains null if decoding fails.
     */
    var bitmap: Bitmap? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The navigator is looked up as the parent fragment, then the context, then the activity; if
     * none is a PictureNavigator, nothing happens.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        (parentFragment as? PictureNavigator
            ?: context as? PictureNavigator
            ?: activity as? PictureNavigator)
            ?.container
            ?.let { LoadingOverlay.hide(it) }
    }

    override fun onRationaleAccepted(requestCode: Int) {
        (parentFragment as? PictureNavigator
            ?: context as? PictureNavigator
            ?: activity as? PictureNavigator)
            ?.container
            ?.let { LoadingOverlay.hide(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory!!)[ShareViewModel::class.java]
        // Runs in lifecycleScope, so the load is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            // A missing path throws inside the coroutine with the message "Missing file path was
            // null.".
            val filePath = arguments?.getString("file_path") ?: throw IllegalArgumentException(
                "%s was null.".format("Missing file path")
            )
            val context = requireContext()
            // The "watermark" argument is not applied when loading.
            val watermark = false
            // Decoding runs on the IO dispatcher; the assignment to bitmap happens back on the
            // coroutine's own dispatcher.
            bitmap = withContext(Dispatchers.IO) {
                try {
                    val bitmap = loadBitmap(
                        file = File(filePath),
                        context = context
                    )
                    if (watermark) {
                        WatermarkHelper.addWatermark(bitmap = bitmap, context = context)
                    } else {
                        bitmap
                    }
                } catch (throwable: Exception) {
                    // The inner try keeps an error raised while reporting or showing the toast
                    // from escaping. The block still yields null.
                    try {
                        throwable.printStackTrace()
                        ExceptionReporter.report(throwable)
                        withContext(Dispatchers.Main) {
                            SafeToast.makeText(
                                context,
                                throwable.localizedMessage.toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                            // Uses the state-loss variant because the load may finish after the
                            // fragment's state has been saved.
                            dismissAllowingStateLoss()
                        }
                    } catch (throwable2: Exception) {
                        throwable2.printStackTrace()
                    }
                    null
                }
            }
        }
        // DialogFragment applies the style when it builds its dialog, so setStyle has to run here
        // in onCreate.
        setStyle(
            /* style = */ DialogFragment.STYLE_NORMAL,
            /* theme = */ R.style.ShareDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.share, container, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so EasyPermissions can call back onPermissionsGranted,
        // onPermissionsDenied or the rationale callbacks on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onRationaleDenied(requestCode: Int) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ShareBinding.bind(view)
        val context = view.context
        // The bitmap lambda is evaluated at click time, so it sees whatever the loading coroutine
        // has stored by then.
        ShareDialogHelper.bindShareButtons(
            requireActivity(),
            binding.root,
            { bitmap },
            {
                if (EasyPermissions.hasPermissions(
                        context,
                        *arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                ) {
                    // When both permissions are already held, the share path runs directly, with
                    // request code 0 and an empty permission list.
                    onPermissionsGranted(0, listOf())
                } else {
                    (parentFragment as? PictureNavigator
                        ?: this.context as? PictureNavigator
                        ?: activity as? PictureNavigator)
                        ?.container
                        ?.let { LoadingOverlay.show(it) }
                    // Request code 0 is the same code passed on the direct path above.
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(
                            this@ShareFragment,
                            0,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).build()
                    )
                }
            }
        )
        binding.closeButton.setOnClickListener { dismiss() }
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * The overlay is hidden first, so it is cleared even when there is no bitmap to share.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        (parentFragment as? PictureNavigator
            ?: context as? PictureNavigator
            ?: activity as? PictureNavigator)
            ?.container
            ?.let { LoadingOverlay.hide(it) }
        val context = requireContext()
        // Returns without sharing if the bitmap has not loaded yet or failed to load.
        val bitmap = bitmap ?: return
        // On failure, the toast text is the failure string, a space, and the throwable's toString.
        viewModel!!.share(
            bitmap = bitmap,
            onSuccess = {
                SafeToast.makeText(context, R.string.share_success, Toast.LENGTH_SHORT).show()
            },
            onFailure = { t ->
                SafeToast.makeText(
                    context,
                    getString(R.string.share_failure) + " " + t,
                    Toast.LENGTH_SHORT
                ).show()
            }
        )
    }
}
