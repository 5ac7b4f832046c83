/*
 * Shows an identity check form that collects a name and ID number when no identity is stored,
 * submits them through the view model and, once verification succeeds, stores the identity and
 * switches to a masked read-only view. updateView picks the form or the verified view from the
 * identity held in AppPreferences, and while no identity has been checked yet it asks the view
 * model to load one. updateSubmitButton enables submission only for plausible input. Both result
 * observers write back to AppPreferences and then call updateView again, so the stored preferences
 * alone decide which view is shown.
 */
package com.mellarel.painterspace.app.parent

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import javax.inject.Inject
import unnamed.AppNavigator
import unnamed.AppPreferences
import unnamed.ErrorMessageMapper
import unnamed.EventObserver
import unnamed.IdNumberValidator
import unnamed.IdentityInfo
import unnamed.IdentityVerificationBinding
import unnamed.IdentityVerificationViewModel
import unnamed.MessageResolver
import unnamed.Result
import unnamed.Toast2
import unnamed.ViewCacheFragment2
import unnamed.idNumber

/**
 * 身份验证页面
 */
class IdentityVerificationFragment : ViewCacheFragment2(R.layout.identity_verification) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily, so the injected viewModelFactory must already be set when onViewCreated
     * first touches it.
     */
    private val viewModel: IdentityVerificationViewModel by viewModels { viewModelFactory }

    // 导航器
    @Inject
    lateinit var navigator: AppNavigator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        val binding = IdentityVerificationBinding.bind(view)

        // 返回按钮事件处理
        fun onBackClicked(view: View) {
            findNavController().popBackStack()
        }
        binding.backButton.setOnClickListener(::onBackClicked)

        // 输入框内容变化时更新提交按钮状态
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton(binding)
            }
            override fun afterTextChanged(s: Editable?) {}
        }

        binding.nameInput.addTextChangedListener(textWatcher)
        binding.idNumberInput.addTextChangedListener(textWatcher)

        // Runs before the submit listener and observer are attached; with no stored identity and
        // no earlier check, it also starts the identity load.
        updateView(binding, context)

        // 提交按钮事件处理
        fun onSubmitClicked(view: View) {
            // Disabled at once so a second tap cannot submit again while the request is pending;
            // on failure, updateSubmitButton restores it from the current inputs.
            binding.submitButton.isEnabled = false

            val name = binding.nameInput.text?.toString().toString().trim()
            val idNumber = binding.idNumberInput.text?.toString().toString().trim()

            viewModel.submit(IdentityInfo(name, idNumber))
        }
        binding.submitButton.setOnClickListener(::onSubmitClicked)

        // 观察提交结果
        viewModel.submitResult.removeObservers(viewLifecycleOwner)
        viewModel.submitResult.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is Result.Success -> {
                    val result = it.value
                    if (result.isTeenager()) {
                        startActivity(navigator.createTeenagerIntent(context))
                    }
                    Toast2.makeText(context, R.string.identity_verified, Toast.LENGTH_SHORT).show()
                    // Stores the view model's current identity rather than the typed text;
                    // updateView then reads it back and shows it masked.
                    AppPreferences.setIdentity(context, viewModel.currentIdentity.value)
                    updateView(binding, context)
                }

                is Result.Failure -> {
                    updateSubmitButton(binding)
                    val error = it.error
                    val errorMessage = ErrorMessageMapper.getMessage(error, context)
                    // 显示提示信息
                    val text = MessageResolver.resolve(errorMessage)
                    val toast = Toast2.create(context, text, Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        })
    }

// 根据输入内容更新提交按钮是否可用
private fun updateSubmitButton(binding: IdentityVerificationBinding) {
    val nameText = binding.nameInput.text
    if (nameText.isNullOrBlank()) {
        binding.submitButton.isEnabled = false
        return
    }

    val idNumber = binding.idNumberInput.text?.toString()
    // Null, blank or one-character input disables the button without calling the validator.
    if (idNumber.isNullOrBlank() || idNumber.length <= 1) {
        binding.submitButton.isEnabled = false
        return
    }

    // Any exception from the validator counts as invalid and leaves the button disabled.
    val isValid = try {
        IdNumberValidator.isValid(idNumber)
    } catch (e: Exception) {
        false
    }

    // 如果验证不通过，按钮也是灰色的且不可点击
    binding.submitButton.isEnabled = isValid
}

// 根据是否已有身份信息更新视图
private fun updateView(binding: IdentityVerificationBinding, context: Context) {
    // Animates the visibility and text changes made below.
    TransitionManager.beginDelayedTransition(binding.root)

    val identity = AppPreferences.getIdentity(context)
    if (identity != null) {
        binding.inputGroup.isVisible = false
        binding.verifiedGroup.isVisible = true

        val name = identity.name
        // Keeps the first character and masks the rest, so a three-character name becomes its
        // first character plus "**"; an empty name yields an empty string.
        val nameStr = buildString {
            if (name.isNotEmpty()) append(name.first())
            repeat(name.length - 1) { append("*") }
        }
        binding.nameInput.setText(nameStr)
        binding.nameInput.isEnabled = false

        val idNumber = identity.idNumber
        // Keeps the first six characters, so an 18-character number shows six characters and 12
        // stars; with six or fewer characters, repeat gets a count of zero or less and appends
        // nothing.
        val idNumberStr = buildString {
            append(idNumber.take(6))
            repeat(idNumber.length - 6) { append("*") }
        }
        binding.idNumberInput.setText(idNumberStr)
        binding.idNumberInput.isEnabled = false

        binding.submitButton.isVisible = false
    } else {
        binding.inputGroup.isVisible = true
        binding.verifiedGroup.isVisible = false

        binding.nameInput.setText(null)
        binding.nameInput.isEnabled = true
        binding.idNumberInput.setText(null)
        binding.idNumberInput.isEnabled = true
        binding.submitButton.isVisible = true

        // The checked flag is set only after a successful load, so after a failure each updateView
        // call with no stored identity tries again.
        if (!AppPreferences.isIdentityChecked(context)) {
            viewModel.loadIdentity()

            // 观察是否获取了身份
            viewModel.identityResult.removeObservers(viewLifecycleOwner)
            viewModel.identityResult.observe(viewLifecycleOwner) {
                when (it) {
                    is Result.Success -> {
                        AppPreferences.setIdentity(context, it.value)
                        AppPreferences.setIdentityChecked(context, true)
                        // The recursion stops here because the identity is now stored, so this
                        // call takes the verified branch.
                        updateView(binding, context)
                    }

                    is Result.Failure -> {
                        val error = it.error
                        val errorMessage = ErrorMessageMapper.getMessage(error, context)
                        // 显示提示信息
                        val text = MessageResolver.resolve(errorMessage)
                        val toast = Toast2.create(context, text, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            }
        }
    }

    // Runs on both branches; in the verified branch the button is hidden, so only its enabled
    // state changes.
    updateSubmitButton(binding)
}
}
