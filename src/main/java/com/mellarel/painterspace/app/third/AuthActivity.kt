/*
 * Activity that either signs the user out or offers QQ and WeChat sign-in, depending on the
 * log_out extra. On sign-out, onCreate blocks the main thread in runBlocking while QQ, WeChat and
 * view-model log-out run, clears the stored identity, returns RESULT_OK and finishes. Otherwise it
 * may show a privacy dialog, builds the layout and wires both login buttons to one shared success
 * callback, which viewModel.login runs on success. onActivityResult forwards every result to
 * ThirdPartyAuth.
 */
package com.mellarel.painterspace.app.third

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import unnamed.AppPreferences
import unnamed.AuthViewModel
import unnamed.InjectableActivity
import unnamed.PrefsUtils
import unnamed.PrivacyDialogFragment
import unnamed.ThirdPartyAuth
import unnamed.Toast2

class AuthActivity : InjectableActivity(), PrivacyDialogFragment.PrivacyCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: AuthViewModel

    companion object {
        /**
         * Boolean extra; when true the activity logs out and finishes without showing any UI.
         */
        private const val KEY_LOG_OUT = "log_out"

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ThirdPartyAuth.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created before the log-out branch because that branch calls
        // viewModel.logOut.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AuthViewModel::class.java)
        if (intent.getBooleanExtra(KEY_LOG_OUT, false)) {
            // 退出登录
            runBlocking {
                ThirdPartyAuth.logOutQq(this@AuthActivity)
                ThirdPartyAuth.logOutWeChat(this@AuthActivity)
                viewModel.logOut()
                setResult(Activity.RESULT_OK)
                AppPreferences.setIdentity(this@AuthActivity, null)
                AppPreferences.setIdentityChecked(this@AuthActivity, false)
                finish()
            }
            // Returning here skips the layout and button setup for an activity that is already
            // finishing.
            return
        }
        // 未启用友盟时弹出隐私对话框
        if (!PrefsUtils.getPreferences(this).getBoolean("enable_umeng", false)) {
            // Shown when enable_umeng is false or has never been set, since the default is false.
            PrivacyDialogFragment().show(supportFragmentManager, null)
        }

        setContentView(R.layout.activity_auth)

        //沉浸式状态栏
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window?.setBackgroundDrawableResource(android.R.color.white)

        // The back arrow just delegates to the normal back handling.
        findCachedView(R.id.imageBack)!!.setOnClickListener(::onBackClick)


        //回调函数
        val backCallBackFun = {
            Toast2.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_OK)
            AppPreferences.setIdentity(this, null)
            AppPreferences.setIdentityChecked(this, false)
            finish()
        }

        (findCachedView(R.id.imageQq) as ImageView).setOnClickListener {
            this.onQqLoginClick(backCallBackFun, it)
        }
        (findCachedView(R.id.imageWeChat) as ImageView).setOnClickListener {
            this.onWeChatLoginClick(backCallBackFun, it)
        }
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    fun onQqLoginClick(callback: () -> Unit, view: View) {
        // Once a login starts, touching outside the window no longer finishes the activity.
        setFinishOnTouchOutside(false)

        val toast = Toast2.makeText(this, "正在打开QQ", Toast.LENGTH_SHORT)
        toast.show()
        ThirdPartyAuth.loginWithQq(this) {
            try {
                // Removes the "opening" toast as soon as ThirdPartyAuth calls back.
                toast.cancel()
                Toast2.makeText(this, "登陆中", Toast.LENGTH_SHORT).show()
                // On success the shared callback shows a toast, sets RESULT_OK, clears the
                // identity and finishes; on error the message stays up in a long toast.
                viewModel.login(2, it, { callback() }) { errorMessage ->
                    Toast2.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                // Catches only exceptions thrown synchronously inside this block.
                Toast2.makeText(this, "登陆失败，请重试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun onWeChatLoginClick(callback: () -> Unit, view: View) {
        setFinishOnTouchOutside(false)

        val toast = Toast2.makeText(this, "正在打开微信", Toast.LENGTH_SHORT)
        toast.show()
        ThirdPartyAuth.loginWithWeChat(this) {
            try {
                toast.cancel()
                Toast2.makeText(this, "登陆中", Toast.LENGTH_SHORT).show()
                // Same flow as the QQ login, but passes 3 instead of 2.
                viewModel.login(3, it, { callback() }) { errorMessage ->
                    Toast2.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                Toast2.makeText(this, "登陆失败，请重试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Accepting the privacy dialog changes nothing in this activity.
     */
    override fun onPrivacyAccepted() {
    }

    /**
     * Only views that were found are cached, so a missing id is looked up again on every call.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }
}
