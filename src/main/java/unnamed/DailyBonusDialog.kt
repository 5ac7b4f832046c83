/*
 * Shows the daily bonus dialog: it fills seven daily item views and three cumulative item views
 * from the fragment-scoped view model's bonus result, and routes taps on the item views to bonus
 * requests. Daily items in state 0 ask for confirmation first, while cumulative items are
 * requested at once. A successful request dismisses this dialog and opens a points dialog;
 * failures show a toast. On dismiss, if the view model reports a claimed bonus and the
 * activity-scoped user state has no user, login starts.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.mellarel.painterspace.app.points.DailyBonusCumulativeItemView
import com.mellarel.painterspace.app.points.DailyBonusItemView
import com.mellarel.painterspace.app.points.DailyBonusLongItemView
import com.mellarel.painterspace.app.points.R
import javax.inject.Inject

class DailyBonusDialog : BindingDialogFragment<DailyBonusDialogBinding>() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var loginHelper: LoginHelper

    /**
     * Created lazily through the injected factory, so it must not be read before injection has set
     * viewModelFactory.
     */
    private val pointsViewModel by viewModels<DailyBonusViewModel> { viewModelFactory }

    /**
     * Scoped to the host activity, so the user state is shared with it rather than owned by this
     * dialog.
     */
    private val cumulativeViewModel by activityViewModels<MainViewModel> { viewModelFactory }

    override val dimAmount: Float = 0.5f

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (pointsViewModel.isBonusClaimed) {
            val userInfo = cumulativeViewModel.userState.value
            // A null state and a state without a user both count as logged out.
            if (userInfo?.user == null) {
                loginHelper.login(requireActivity())
            }
        }
    }

    override fun bindViews(binding: DailyBonusDialogBinding) {
        val context = binding.root.context
        // Tapping the root sets bonusClaimed and closes the dialog, the same as the close button.
        binding.root.setOnClickListener { pointsViewModel.bonusClaimed = true; dismiss() }
        // The empty listener makes this button take its taps without doing anything.
        binding.noOpButton.setOnClickListener { /* no op */ }
        binding.closeButton.setOnClickListener { pointsViewModel.bonusClaimed = true; dismiss() }
        pointsViewModel.bonusLiveData.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    binding.rewardContainer.clear()
                    // The daily list needs at least seven entries and the cumulative list at least
                    // three; shorter lists throw IndexOutOfBoundsException below.
                    val (items, cumulativeItems) = result.data
                    binding.day1Item.setEntity(items[0])
                    binding.day2Item.setEntity(items[1])
                    binding.day3Item.setEntity(items[2])
                    binding.day4Item.setEntity(items[3])
                    binding.day5Item.setEntity(items[4])
                    binding.day6Item.setEntity(items[5])
                    binding.day7Item.setEntity(items[6])
                    binding.cumulative1Item.setEntity(cumulativeItems[0])
                    binding.cumulative2Item.setEntity(cumulativeItems[1])
                    binding.cumulative3Item.setEntity(cumulativeItems[2])
                }

                is Result.Failure -> {
                    Toast2.makeText(
                        context, ErrorMessages.messageOf(result.exception, context).wrap(), Toast.LENGTH_SHORT
                    ).show()
                    dismiss()
                }
            }
        }

        // Only direct children of the root are visited, so item views nested deeper get no request
        // handler.
        binding.root.children.forEach { child ->
            when (child) {
                is DailyBonusItemView -> {
                    child.setOnRequestBonus { item -> onRequest(context, this, item) }
                }

                is DailyBonusLongItemView -> {
                    child.setOnRequestBonus { item -> onRequest(context, this, item) }
                }

                is DailyBonusCumulativeItemView -> {
                    child.setOnRequestBonus { item -> pointsViewModel.requestCumulativeBonus(item) }
                }
            }
        }
        pointsViewModel.cumulativeBonus.apply {
            // Observers are removed first so that binding again does not add a second observer for
            // the same owner.
            removeObservers(this@DailyBonusDialog)
            observe(this@DailyBonusDialog, EventObserver { item ->
                dismiss()
                PointsDialogFragment().apply {
                    // The cumulative bonus passes 0 here and the daily bonus passes 1 below.
                    arguments = PointsDialogFragment.createArguments(0, item)
                }.show(parentFragmentManager, null)
            })
        }
        pointsViewModel.bonus.apply {
            removeObservers(this@DailyBonusDialog)
            observe(this@DailyBonusDialog, EventObserver { item ->
                dismiss()
                PointsDialogFragment().apply {
                    arguments = PointsDialogFragment.createArguments(1, item)
                }.show(parentFragmentManager, null)
            })
        }
        pointsViewModel.error.apply {
            removeObservers(this@DailyBonusDialog)
            // Request errors only show a toast; the dialog stays open.
            observe(this@DailyBonusDialog, EventObserver { e ->
                Toast2.makeText(requireContext(), ErrorMessages.messageOf(e, context).wrap(), Toast.LENGTH_SHORT).show()
            })
        }
    }

    private fun onRequest(context: Context, fm: DailyBonusDialog, item: DailyBonusItemEntity) {
        // State 1 requests at once, state 0 asks for confirmation first, and any other state does
        // nothing.
        when (item.state) {
            1 -> pointsViewModel.requestDailyBonus(item)
            0 -> {
                val dialog = ConfirmDialog(context)
                dialog.setup(getString(R.string.daily_bonus_request_title), dimAmount)
                // The negative block only closes the confirm dialog; the trailing block closes it
                // and then requests the bonus.
                fm.requireActivity().dialog(
                    id = 1,
                    body = { dialog.setText(it.toString()) },
                    negative = { dialog.dismiss() }
                ) {
                    dialog.dismiss()
                    pointsViewModel.requestDailyBonus(item)
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater) =
        DailyBonusDialogBinding.inflate(inflater)
}
