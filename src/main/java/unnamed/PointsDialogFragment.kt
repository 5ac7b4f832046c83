/*
 * A dialog that shows a points item's image and coin amount, with the claim button hidden for type
 * 1. Closing it through the background or the cancel button reopens DailyBonusDialog. Claiming
 * goes through DailyBonusViewModel: a claimedItem event closes the dialog, and an errors event
 * hides the progress and shows a toast.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.mellarel.painterspace.app.points.R
import javax.inject.Inject

class PointsDialogFragment : BindingDialogFragment<PointsDialogBinding>() {
    companion object {
        /**
         * Both factory methods build the same bundle, and bindViews requires its item entry.
         */
        fun createArguments(type: Int, item: Entity2) = newArguments(type, item)

        fun newArguments(type: Int, item: Entity2) = bundleOf(
            "type" to type,
            "item" to item
        )
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<DailyBonusViewModel> {
        viewModelFactory
    }

    /**
     * Type 0 dims the background at 0.49. Any other type gives 0.8, as do null arguments; a
     * missing type key reads as 0.
     */
    override val dimAmount: Float
        get() = if (arguments?.getInt("type") == 0) 0.49f else 0.8f

    override fun createBinding(inflater: LayoutInflater) = PointsDialogBinding.inflate(inflater)

    override fun bindViews(binding: PointsDialogBinding) {
        val context = binding.root.context
        val type = arguments?.getInt("type") ?: 0
        // A missing item throws IllegalArgumentException, so the dialog must be created with these
        // arguments.
        val item = requireNotNull(arguments?.getParcelable<Entity2>("item"))
        if (type == 1) {
            binding.infoIcon.setImageResource(R.drawable.points_claimed)
            binding.payButton.isGone = true
        }
        binding.root.setOnClickListener {
            dismiss()
            DailyBonusDialog().show(parentFragmentManager, null)
        }
        binding.infoIcon.setOnClickListener {}
        binding.coinText.text = context.getString(R.string.points_coins, item.coinAmount)
        Glide.with(binding.image)
            .load(item.imageUrl)
            .apply(GlideOptions.options())
            .into(binding.image)

        binding.cancelButton.setOnClickListener {
            dismiss()
            DailyBonusDialog().show(parentFragmentManager, null)
        }
        binding.payButton.setOnClickListener {
            // When errors holds an event whose peek is non-null, the button claims directly.
            // Otherwise a loading message dialog opens, and claim runs only from the confirm
            // callback.
            if (viewModel.errors.value?.peek() != null) {
                viewModel.claim(item)
                binding.progress.show()
            } else {
                val messageDialog = MessageDialog(context)
                messageDialog.setup(getString(R.string.points_double_ad_loading), dimAmount)
                ConfirmationHelper.showConfirm(
                    requireActivity(),
                    1,
                    success = {
                        messageDialog.setMessage("$it")
                    },
                    cancel = {
                        messageDialog.dismiss()
                    },
                    confirm = {
                        messageDialog.dismiss()
                        viewModel.claim(item)
                        binding.progress.show()
                    }
                )
            }
        }

        // Removing this fragment's observers first means repeated bindViews calls do not add
        // duplicate observers.
        viewModel.claimedItem.removeObservers(this)
        viewModel.claimedItem.observe(this, EventObserver {
            dismiss()
            DailyBonusDialog().show(parentFragmentManager, null)
        })
        viewModel.errors.removeObservers(this)
        viewModel.errors.observe(this, EventObserver {
            binding.progress.hide()
            val errorMessage = ErrorMessages.format(it, context)
            SafeToast.makeText(requireContext(), errorMessage.wrap(), Toast.LENGTH_SHORT).show()
        })
    }
}
