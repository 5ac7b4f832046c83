/*
 * Shows a purchase dialog for one picture, built from the arguments set by newInstance: its name,
 * image and localized price, plus buttons to close, buy, or open it as a template. A buy click
 * either requests login first or starts MoneyActivity with request code 400. onActivityResult then
 * handles codes 200 and 400: it navigates to the picture through a PictureNavigator found on the
 * parent fragment, context or activity, refreshes MainViewModel and dismisses. The activity-scoped
 * MainViewModel is shared with the host, and loginRequested carries state from the buy click to
 * the later result.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.mellarel.painterspace.app.list.R
import com.mellarel.painterspace.app.third.MoneyActivity
import java.text.NumberFormat
import javax.inject.Inject

class BuyPictureDialogFragment : BaseDialogFragment(), PurchaseNavigator.Listener {

    companion object {

        /**
         * Packs every value into the arguments bundle so it survives recreation; onViewCreated and
         * requirePictureId read them back by the same keys, and imageUrl may be null.
         */
        fun newInstance(
            pictureId: String,
            productId: String,
            name: String,
            imageUrl: String?,
            price: Double
        ): BuyPictureDialogFragment {
            return BuyPictureDialogFragment().apply {
                arguments = bundleOf(
                    "picture_id" to pictureId,
                    "product_id" to productId,
                    "name" to name,
                    "image_url" to imageUrl,
                    "price" to price
                )
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: PurchaseNavigator

    lateinit var viewModel: MainViewModel

    /**
     * Set when a buy click sends the user to login; while true, the code-200 result skips
     * navigating to the picture.
     */
    var loginRequested: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the user state read in onBuyClick and the reloads in
        // onActivityResult act on the host's shared instance.
        viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[MainViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_buy_picture, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context

        view.findViewById<ImageView>(R.id.T).setOnClickListener {
            onCloseClick(it)
        }

        val arguments = requireNotNull(arguments) { "Missing arguments in BuyPictureFragment was null." }
        val name = requireNotNull(arguments.getString("name"))
        view.findViewById<TextView>(R.id.B0).text = name
        Glide.with(this)
            .load(arguments.getString("image_url"))
            .transform(
                CenterCrop(),
                RoundedCorners(resources.getDimensionPixelSize(R.dimen.buy_picture_corner_radius))
            )
            .into(view.findViewById<ImageView>(R.id.U))
        // Formatted as currency for the default locale, so 2.5 might show as $2.50 in a US locale.
        view.findViewById<TextView>(R.id.C0).text =
            NumberFormat.getCurrencyInstance().format(arguments.getDouble("price"))

        view.findViewById<MaterialButton>(R.id.k).setOnClickListener {
            onBuyClick(context, arguments, name, it)
        }

        view.findViewById<MaterialButton>(R.id.l).setOnClickListener {
            onTemplateClick(it)
        }

        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // When a parental password is stored, identity is checked as soon as the view is created.
        if (AppPreferences.getParentalPassword(context) != null) {
            navigator.checkIdentity(childFragmentManager)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onBuyClick(context: Context, arguments: Bundle, name: String, view: View) {
        // Login is demanded only while the refreshing flag is set and no user is loaded; in every
        // other case the purchase starts directly.
        if (AvatarGlobals.refreshingFlag.get()) {
            if (viewModel.userState.value?.user == null) {
                // Not logged in, login first
                navigator.requestLogin(this)
                loginRequested = true
                return
            }
        }
        val intent = MoneyActivity.INTENT_FACTORY.createIntent(
            context,
            requireNotNull(arguments.getString("product_id")),
            name
        )
        // Code 400 is the one handled by the purchase branch of onActivityResult.
        startActivityForResult(intent, 400)
    }

    private fun onTemplateClick(view: View) {
        navigator.openPicture(requireActivity(), "template", requirePictureId())
        dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 200) {
            if (!loginRequested) {
                requireNavigator().navigateTo(requirePictureId())
            }
            // Success reloads the user and anything else reloads home info; both paths then close
            // the dialog.
            if (resultCode == Activity.RESULT_OK) {
                viewModel.reloadInfoUser()
            } else {
                viewModel.launchLoadHomeInfo()
            }
            dismissAllowingStateLoss()
        } else if (requestCode == 400) {
            if (resultCode == Activity.RESULT_OK) {
                Toast2.makeText(requireContext(), R.string.buy_picture_success, Toast.LENGTH_SHORT).show()
                val pictureId = requirePictureId()
                // The purchase succeeded but no user is loaded: the view fades out over 500 ms and
                // is then set to GONE while login is requested, and the dialog is not dismissed
                // here.
                if (viewModel.userState.value?.user == null) {
                    // logout
                    (view)?.let {
                        it.animate().alpha(0f).setDuration(500).withEndAction {
                            it.visibility = View.GONE
                        }.start()
                    }
                    navigator.requestLogin(this)
                } else {
                    requireNavigator().navigateTo(pictureId)
                    viewModel.launchLoadHomeInfo()
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun requirePictureId() = requireNotNull(arguments?.getString("picture_id"))

    /**
     * Tries the parent fragment, then the context, then the activity, and throws
     * IllegalStateException if none is a PictureNavigator.
     */
    private fun requireNavigator() = checkNotNull(
        parentFragment as? PictureNavigator ?: context as? PictureNavigator ?: activity as? PictureNavigator
    ) { "Cannot find callback ${PictureNavigator::class.java}" }

    /**
     * Allows state loss so the dismissal still goes through after the fragment state has been
     * saved.
     */
    override fun onDismiss() {
        dismissAllowingStateLoss()
    }
}
