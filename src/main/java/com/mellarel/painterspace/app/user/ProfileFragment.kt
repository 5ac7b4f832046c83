/*
 * Edits the signed-in user's nickname and avatar and deletes the account. The user shown comes
 * from the activity-wide MainViewModel, and every change goes through ProfileViewModel, which
 * answers on three result LiveData fields. On success, the shared user is reloaded, which fires
 * the userState observer again and refreshes the avatar and the nickname field. Both view models
 * are created in onCreate, before onViewCreated starts observing them.
 */
package com.mellarel.painterspace.app.user

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import javax.inject.Inject
import unnamed.CircleCrop
import unnamed.FileUploader
import unnamed.FragmentProfileBinding
import unnamed.MainViewModel
import unnamed.ProfileViewModel
import unnamed.Result
import unnamed.Toast2
import unnamed.ViewCacheFragment2
import unnamed.showDialog

/**
 * 个人资料页面：修改昵称、上传头像、注销账号
 */
class ProfileFragment : ViewCacheFragment2(R.layout.fragment_profile) {

    /**
     * Must be injected before onCreate runs, where both view models are created from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ProfileViewModel

    private lateinit var stateViewModel: MainViewModel

    /**
     * Registered as the fragment is built; a picked image is uploaded as the new avatar.
     */
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val context = context ?: return@registerForActivityResult
        // A null uri means no image was picked, and nothing is uploaded; the upload lambda
        // captures the context checked just above.
        if (uri != null) {
            viewModel.avatar(uri) { image, param -> FileUploader.uploadAvatar(context, image, param) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java]
        // Scoped to the activity, so the user shown here is the one the other screens show.
        stateViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[MainViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        val binding = FragmentProfileBinding.bind(view)

        binding.backButton.setOnClickListener { findNavController().popBackStack() }

        stateViewModel.userState.observe(viewLifecycleOwner) { state ->
            val user = state?.user ?: return@observe
            // The nickname is filled in only while the field is empty, so a later user reload does
            // not overwrite what is being typed.
            if (binding.nicknameInput.text.isNullOrEmpty()) {
                binding.nicknameInput.setText(user.userName)
            }
            // Glide.with(this) ties the load to this fragment's lifecycle; the image is cropped to
            // a circle.
            Glide.with(this).load(user.userIconUri).transform(CircleCrop()).into(binding.avatarImage)
        }

        binding.avatarImage.setOnClickListener { pickAvatar.launch("image/*") }

        binding.saveNicknameButton.setOnClickListener {
            // Surrounding spaces are trimmed, so a nickname made only of spaces counts as empty
            // and is not sent.
            val nickname = binding.nicknameInput.text?.toString()?.trim().orEmpty()
            if (nickname.isEmpty()) {
                Toast2.makeText(context, R.string.profile_nickname_empty, Toast.LENGTH_SHORT).show()
            } else {
                viewModel.nickname(nickname)
            }
        }

        binding.deleteAccountButton.setOnClickListener {
            // Deletion runs only after the user confirms the dialog.
            context.showDialog(
                message = R.string.profile_delete_confirm,
                positiveText = R.string.profile_delete,
                onPositiveClick = { viewModel.delete() }
            )
        }

        viewModel.nicknameResult.observe(viewLifecycleOwner) {
            showResult(it, R.string.profile_nickname_saved)
            // Reloading the shared user sends the new nickname to every screen that observes it,
            // this one included.
            if (it is Result.Success) stateViewModel.reloadLocalUser()
        }
        viewModel.avatarResult.observe(viewLifecycleOwner) {
            showResult(it, R.string.profile_avatar_saved)
            if (it is Result.Success) stateViewModel.reloadLocalUser()
        }
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            showResult(it, R.string.profile_deleted)
            // The account is gone and the user signed out, so the profile has nothing to show.
            if (it is Result.Success) {
                stateViewModel.reloadInfoUser()
                findNavController().popBackStack()
            }
        }
    }

    private fun showResult(result: Result<Unit>, successText: Int) {
        // A result can arrive after the fragment has detached; then no toast is shown.
        val context = context ?: return
        when (result) {
            is Result.Success -> Toast2.makeText(context, successText, Toast.LENGTH_SHORT).show()
            is Result.Failure ->
                Toast2.makeText(context, result.exception.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
