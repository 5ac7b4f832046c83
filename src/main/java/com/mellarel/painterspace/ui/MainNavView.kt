/*
 * Bottom navigation bar that inflates its own layout and sends its explore and sharing-group
 * buttons to a NavController. MainActivity calls setUpWithNavController once at creation and
 * updateSelectedState on each top-level destination change. Selection is set from the destination
 * id rather than from clicks.
 */
package com.mellarel.painterspace.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import unnamed.AppActions
import unnamed.DebugConfig
import unnamed.MainNavBinding
import unnamed.NavAnimations

class MainNavView constructor(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr) {

    private val binding: MainNavBinding = MainNavBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Any other id, such as homeFragment, deselects both icons and labels.
     */
    fun updateSelectedState(@IdRes destinationId: Int) {
        binding.iconExplore.isSelected = destinationId == R.id.exploreFragment
        binding.labelExplore.isSelected = destinationId == R.id.exploreFragment
        binding.iconSharingGroup.isSelected = destinationId == R.id.sharingGroupFragment
        binding.labelSharingGroup.isSelected = destinationId == R.id.sharingGroupFragment
    }

    fun setUpWithNavController(controller: NavController) {
        binding.btnExplore.setOnClickListener {
            navigateToDestination(controller, R.id.exploreFragment)
        }
        binding.btnSharingGroup.setOnClickListener {
            navigateToDestination(controller, R.id.sharingGroupFragment)
        }
        // The long-press debug menu is attached only when the debug menu is enabled.
        if (DebugConfig.isDebugMenuEnabled()) {
            binding.btnSharingGroup.setOnLongClickListener {
                AppActions.showDebugMenu(context)
                true
            }
        }
    }

    private fun navigateToDestination(controller: NavController, @IdRes destinationId: Int) {
        val current = controller.currentDestination
        // Does nothing when already at the destination; otherwise it returns to an existing
        // back-stack entry and keeps it (inclusive false), and navigates fresh with the default
        // options only when popBackStack finds no such entry.
        if (current?.id != destinationId && !controller.popBackStack(destinationId, false)) {
            controller.navigate(destinationId, null, NavAnimations.defaultNavOptions())
        }
    }
}
