/*
 * Shows one action button; its label, and the mode it passes to the password screen, depend on
 * whether a parental password is stored.
 */
package com.mellarel.painterspace.app.parent

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import unnamed.AppPreferences
import unnamed.NavAnimations
import unnamed.ParentalControlsBinding
import unnamed.ViewCacheFragment

/**
 * 家长控制页面，用于管理家长密码。
 */
class ParentalControlsFragment : ViewCacheFragment(R.layout.parental_controls) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        val binding = ParentalControlsBinding.bind(view)

        // 设置按钮文本
        binding.actionButton.setText(if (AppPreferences.getParentalPassword(context) == null) R.string.parental_controls_set else R.string.parental_controls_close)

        // 设置按钮
        fun onActionButtonClick(v: View) {
            // Reads the password again at click time and passes mode 0 when none is stored, or 1
            // otherwise.
            findNavController().navigate(
                R.id.n,
                ParentalControlsPasswordFragment.newInstance(if (AppPreferences.getParentalPassword(context) == null) 0 else 1),
                NavAnimations.defaultNavOptions()
            )
        }
        binding.actionButton.setOnClickListener(::onActionButtonClick)
    }
}
