/*
 * Handles four-digit parental password entry in two modes chosen by the MODE argument. Mode 0
 * creates a password by asking for it twice, and mode 1 checks the typed value against the stored
 * one and clears it on a match. Each mode attaches a TextWatcher to the single input field that
 * acts only when the text is exactly four characters long. On a match it saves or clears the
 * password through AppPreferences, hides the keyboard and navigates to m; on a mismatch it resets
 * the field. Callers build the arguments with newInstance, and any other mode value attaches no
 * watcher, so typing does nothing.
 */
package com.mellarel.painterspace.app.parent

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import unnamed.AppPreferences
import unnamed.NavAnimations
import unnamed.ParentalControlsPasswordBinding
import unnamed.Toast2
import unnamed.ViewCacheFragment
import unnamed.ViewUtils

class ParentalControlsPasswordFragment : ViewCacheFragment(R.layout.parental_controls_password) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        val binding = ParentalControlsPasswordBinding.bind(view)
        binding.titleText.setText(R.string.parental_password_enter)
        // Defaults to 0 when the key is absent, so a bundle without MODE opens the creation flow.
        val mode = requireArguments().getInt(MODE, 0)
        if (mode == 0) {
            // The forgot-password link is hidden while creating a password and stays visible in
            // mode 1.
            binding.forgotPasswordText.visibility = View.GONE
            // These locals persist across watcher calls: setState 0 means the first entry is
            // awaited, and 1 means the confirmation is awaited.
            var setState = 0
            var firstPassword = ""
            binding.passwordInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The check needs exactly four characters, so the extra callback caused by
                    // setText(null) below sees length 0 and does nothing.
                    val input = binding.passwordInput.text.toString()
                    if (input.length == 4) {
                        // Example: typing 1234 stores it and clears the field, and typing 1234
                        // again saves it. Typing 1235 instead shows the toast, clears the field
                        // and leaves setState at 1, so the next four digits are compared with 1234
                        // again.
                        if (setState == 0) {
                            firstPassword = input
                            setState = 1
                            binding.passwordInput.setText(null)
                            binding.titleText.setText(R.string.parental_password_again)
                        } else if (input == firstPassword) {
                            AppPreferences.setParentalPassword(context, firstPassword)
                            // The insets controller may be null, in which case the keyboard is
                            // left alone and only the navigation happens.
                            ViewCompat.getWindowInsetsController(view)
                                ?.hide(WindowInsetsCompat.Type.ime())
                            // setPopUpTo(m, true) removes an existing m entry, and everything
                            // above it, from the back stack before m is pushed again.
                            findNavController().navigate(
                                R.id.m, null, NavAnimations.applyAnimations(
                                    NavOptions.Builder()
                                ).setPopUpTo(R.id.m, true).build()
                            )
                        } else {
                            Toast2.makeText(context, R.string.parental_password_wrong, Toast.LENGTH_SHORT).show()
                            binding.passwordInput.setText(null)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        } else if (mode == 1) {
            // The stored value is read once here, so later changes to preferences while this
            // screen is open are not seen by the comparison.
            val parentalPassword = AppPreferences.getParentalPassword(context)
            binding.passwordInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val input = binding.passwordInput.text.toString()
                    if (input.length == 4) {
                        // Only the stored password is accepted
                        if (input == parentalPassword) {
                            // A correct entry removes the stored password and reports RESULT_OK to
                            // the hosting activity before navigating away.
                            AppPreferences.setParentalPassword(context, null)
                            requireActivity().setResult(Activity.RESULT_OK)
                            ViewCompat.getWindowInsetsController(view)
                                ?.hide(WindowInsetsCompat.Type.ime())
                            findNavController().navigate(
                                R.id.m, null, NavAnimations.applyAnimations(
                                    NavOptions.Builder()
                                ).setPopUpTo(R.id.m, true).build()
                            )
                        } else {
                            Toast2.makeText(context, R.string.parental_password_wrong, Toast.LENGTH_SHORT).show()
                            binding.passwordInput.setText(null)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
        // This runs in every mode, after any watcher has been attached.
        ViewUtils.focusAndShowKeyboard(binding.passwordInput)
        binding.forgotPasswordText.paintFlags =
            binding.forgotPasswordText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Hides the keyboard and opens l with the default navigation options; the link is
        // reachable only when mode is not 0.
        binding.forgotPasswordText.setOnClickListener {
            ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
            findNavController().navigate(R.id.l, null, NavAnimations.defaultNavOptions())
        }
    }

    companion object {
        const val MODE = "mode"

        /**
         * Builds the arguments read in onViewCreated: pass 0 to create a password or 1 to verify
         * and remove it.
         */
        fun newInstance(mode: Int): Bundle = bundleOf(MODE to mode)
    }
}
