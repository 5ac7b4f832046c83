/*
 * Hosts a two-tab ViewPager2, with tab titles from setTabTitle and pages from TabPagerAdapter, and
 * uses a view model scoped to the navigation graph R.id.w. A one-shot flag in that view model
 * moves the pager to the second tab once and is then cleared. A click on the R.id.e view navigates
 * onward, and messages from the view model appear as toasts.
 */
package com.mellarel.painterspace.app.list.creation.gallery

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mellarel.painterspace.app.list.R
import javax.inject.Inject
import unnamed.AppConfig
import unnamed.FragmentUtils
import unnamed.GalleryViewModel
import unnamed.NavAnimations
import unnamed.StringFormatter
import unnamed.Toast2
import unnamed.ViewCacheFragment2

class GalleryFragment : ViewCacheFragment2(R.layout.fragment_gallery) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var config: AppConfig

    private val viewModel by navGraphViewModels<GalleryViewModel>(R.id.w) { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewPager2 = requireView().findViewById<ViewPager2>(R.id.G0)
        // Uses the child fragment manager and the view lifecycle, so the page fragments belong to
        // this fragment and follow its view.
        viewPager2.adapter = TabPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        TabLayoutMediator(
            requireView().findViewById(R.id.m0),
            viewPager2
        ) { tab, position ->
            setTabTitle(this, tab, position)
        }.attach()
        // The flag is cleared before the switch so the switch happens only once. The switch is
        // posted so that it runs after the pager has taken its adapter.
        if (viewModel.shouldSelectSecondTab()) {
            viewModel.setShouldSelectSecondTab(false)
            viewPager2.post {
                selectSecondTab(this)
            }
        }
        requireView().findViewById<TextView>(R.id.e).setOnClickListener {
            navigateToDraw(this, it)
        }
        // Posted so that the observer attaches after setup; observeToast returns early if the view
        // has gone by then.
        view.post {
            observeToast(this)
        }
    }

    companion object {

        private fun setTabTitle(fragment: GalleryFragment, tab: TabLayout.Tab, position: Int) {
            // Positions must match TabPagerAdapter's two pages; any other position throws.
            tab.text = when (position) {
                0 -> fragment.getString(R.string.gallery_tab_colouring)
                1 -> fragment.getString(R.string.gallery_tab_drawing)
                else -> throw IllegalArgumentException()
            }
        }

        private fun selectSecondTab(fragment: GalleryFragment) {
            // Nullable lookups, because this runs from a posted callback after the view may be
            // gone; setCurrentItem(1) scrolls smoothly by default.
            fragment.view?.findViewById<ViewPager2>(R.id.G0)?.setCurrentItem(1)
        }

        private fun navigateToDraw(fragment: GalleryFragment, view: View) {
            fragment.findNavController()
                .navigate(R.id.v, null, NavAnimations.defaultNavOptions())
        }

        private fun observeToast(fragment: GalleryFragment) {
            if (!FragmentUtils.isViewAvailable(fragment)) {
                return
            }
            // Bound to the view lifecycle owner, so toasts stop when the view is destroyed.
            fragment.viewModel.observeMessage(fragment.viewLifecycleOwner) {
                Toast2.create(
                    fragment.requireContext(),
                    StringFormatter.format(it),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }
}
