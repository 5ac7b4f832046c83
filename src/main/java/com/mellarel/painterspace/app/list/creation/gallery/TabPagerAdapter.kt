/*
 * Supplies the two gallery pages to a ViewPager2: an AvatarGalleryFragment created with argument 1
 * for the first tab and with 2 for the second.
 */
package com.mellarel.painterspace.app.list.creation.gallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import unnamed.AvatarGalleryFragment

class TabPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Position must stay within 0..1 to match getItemCount; anything else throws.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> AvatarGalleryFragment.newInstance(1)
            1 -> AvatarGalleryFragment.newInstance(2)
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
