/*
 * Runs a VIP purchase screen that needs a "from_position" extra, builds its view model through the
 * injected factory, and fills the price labels and the pay button from the product live data. The
 * payment method buttons act as a single-choice group, and their visibility follows the payment
 * config. Pressing pay either starts a login and remembers the purchase, or launches MoneyActivity
 * for a result. A successful payment, or a user state reporting VIP, returns RESULT_OK; back and
 * up go through an exit prompt instead of closing directly.
 */
package com.mellarel.painterspace.app.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.buildSpannedString
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import com.mellarel.painterspace.app.third.MoneyActivity
import unnamed.ActivityVipBinding
import unnamed.AvatarGlobals
import unnamed.DensityUtils
import unnamed.ErrorLogger
import unnamed.ImageListAdapter
import unnamed.InjectableActivity
import unnamed.LoginHelper
import unnamed.MainRefreshStore
import unnamed.ParentalControl
import unnamed.PrefsUtils
import unnamed.Product
import unnamed.Toast2
import unnamed.VipViewModel
import unnamed.qqAppId
import unnamed.setToken
import unnamed.observeNotNull
import unnamed.showDialog
import unnamed.stringOf

class VipActivity : InjectableActivity(), LoginHelper.Callback {

    var userName: String? = null
    /**
     * Set when pay had to wait for login; the user observer presses pay again on the next non-VIP
     * user state and then clears it.
     */
    var pendingPurchase: Boolean = false
    /**
     * True once the user observer has stored a name, even a shortened one.
     */
    private val hasUserName: Boolean get() = userName != null
    private lateinit var binding: ActivityVipBinding
    /**
     * Must be assigned before onCreate builds the view model, or this lateinit access throws
     * UninitializedPropertyAccessException; the same holds for loginDialog when it is first used.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: VipViewModel
    lateinit var loginDialog: LoginHelper
    private lateinit var fromPosition: String

    /**
     * Marks only the clicked view as selected and clears every other entry, so at most one payment
     * method is selected at a time.
     */
    private fun selectExclusive(list: List<TextView>, view: View) {
        list.forEach { if (it == view) it.isSelected = true else it.isSelected = false }
    }

    fun showExitPrompt() {
        val sp = PrefsUtils.getPreferences(this)
        // The count is stored in preferences, so it carries over between launches, and it is
        // raised before the check. The first three prompts show the dialog; for example, a stored
        // 3 becomes 4, and the screen finishes without asking.
        val askedTimes = sp.getInt("asked_times", 0) + 1
        PrefsUtils.putInt(sp, "asked_times", askedTimes)
        if (askedTimes > 3) {
            // Stop asking
            finish()
            return
        }
        // The second action clicks the pay button, so the same login and payment method checks
        // apply as for a normal tap.
        showDialog(
                this,
                R.string.vip_leave_title,
                null,
                0,
                R.string.vip_leave_message,
                false,
                R.string.vip_leave_confirm,
                R.string.vip_leave_buy,
                { // Exit: yes
                    finish()
                }
        ) { // Exit: no
            // Purchase directly
            binding.btnPay.performClick()
        }
    }

    private fun setResultAndFinish() {
        // picture_id is copied only when the launcher supplied it; logged_in reports whether
        // userLiveData currently holds a value.
        this.setResult(Activity.RESULT_OK, Intent().apply {
            if (intent.hasExtra("picture_id")) {
                putExtra("picture_id", intent.getStringExtra("picture_id"))
            }
            putExtra("logged_in", viewModel.userLiveData.value != null)
        })
        finish()
    }

    private fun setupPaymentOptions() {

        val list = listOf(
            binding.btnWeChatPay,
            binding.btnAliPay,
            binding.btnQqPay
        )

        // One shared listener for all three buttons keeps the selection exclusive.
        val listener = View.OnClickListener { view -> selectExclusive(list, view) }
        list.forEach { it.setOnClickListener(listener) }

        observeNotNull(this, viewModel.paymentConfigLiveData) { config ->
            MainRefreshStore.setToken(config.qqAppId)
            binding.btnWeChatPay.isVisible = config.isWeChatOn
            binding.btnAliPay.isVisible = config.isAliOn
            binding.btnQqPay.isVisible = config.isQqOn
            // Auto-selects only when nothing is selected yet, so the user's choice survives later
            // config updates. If WeChat is hidden and Alipay is shown, Alipay gets the click.
            if (list.none { it.isSelected }) {
                list.firstOrNull { it.isVisible }?.performClick()
            }
        }
    }

    private fun onPayClick(info: Product.Info, fromPosition: String, view: View) {
        // While refreshingFlag is set and no user name is known, a login is started first.
        // pendingPurchase lets the user observer retry the purchase after the login.
        if (AvatarGlobals.refreshingFlag.get() && !hasUserName) {
            // Login required
            loginDialog.login(this)
            pendingPurchase = true
            return
        }
        when {
            binding.btnWeChatPay.isSelected -> 0
            binding.btnQqPay.isSelected -> 1
            binding.btnAliPay.isSelected -> 2
            else -> {
                Toast2.makeText(this, "未选择支付方式", Toast.LENGTH_SHORT)
                    .show()
                return
            }
        }.also {
            // Purchase
            startActivityForResult(
                MoneyActivity.INTENT_FACTORY.createIntent(
                    this,
                    info.id,
                    info.name,
                    fromPosition,
                    it
                ),
                REQUEST_PAYMENT
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_PAYMENT -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Refresh user isVip
                    viewModel.clearCurrentUser()
                    setResultAndFinish()
                }
            }
            // After a successful login, the main screen is flagged for refresh and the user is
            // reloaded. The user observer then updates the name and may resume a pending purchase.
            REQUEST_LOGIN -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Refresh user
                    MainRefreshStore.setShouldRefreshMain(this, true)
                    viewModel.clearCurrentUser()
                    // Reload user
                    viewModel.loadUser()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        showExitPrompt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Remove the window background
        window?.setBackgroundDrawable(null)

        // Without the extra the screen closes before the view model or any observer is set up.
        fromPosition = intent.getStringExtra("from_position") ?: let {
            finish()
            return
        }
        ErrorLogger.tag("show").log(fromPosition)

        // View model
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[VipViewModel::class.java]

        binding.btnBack.setOnClickListener { onBackPressed() }

        binding.btnLogin.setOnClickListener {
            if (!hasUserName) {
                // Login
                loginDialog.login(this)
            }
        }

        binding.listImages.apply {
            adapter = ImageListAdapter()
            // The step size is 10 dp converted to pixels for this screen's density.
            startAutoScroll(
                DensityUtils.dpToPx(context, 10),
                false
            )
            isLoopEnabled = true
            // Start far from both ends of the looping list
            scrollToPosition(1073741820)
        }

        // Lets content draw behind the system bars. The listener below sizes the status bar spacer
        // to the top inset and pads the root on the other sides.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.viewStatusBar.updateLayoutParams<ViewGroup.LayoutParams> {
                height = insets.top
            }
            // Apply the insets as padding to the view.
            view.updatePadding(
                left = insets.left,
                right = insets.right,
                bottom = insets.bottom,
            )
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }

        observeNotNull(this, viewModel.vipProductLiveData) { info ->
            if (info == null) {
                Toast2.makeText(this, "无法获取VIP信息", Toast.LENGTH_SHORT).show()
                return@observeNotNull
            }

            binding.textOriginalPrice.isVisible = true
            binding.textOriginalPrice.setText(buildSpannedString {
                // The original price is shown struck through; the SPANNABLE buffer type keeps the
                // span editable.
                append(info.originalPrice, StrikethroughSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }, TextView.BufferType.SPANNABLE)
            binding.textPrice.text = "限时价：${info.price}"

            // The listener is set only once product info arrives and is replaced on each emission,
            // so it always uses the latest product.
            binding.btnPay.setOnClickListener { view ->
                onPayClick(info, fromPosition, view)
            }
        }

        viewModel.observeMessage(this) {
            Toast2.makeText(this, stringOf(it), Toast.LENGTH_SHORT).show()
        }

        observeNotNull(this, viewModel.userLiveData) { state ->
            if (state.isVip) {
                // A VIP user makes the screen close at once with RESULT_OK.
                setResultAndFinish()
            } else {
                userName = state.user?.userName
                    ?.let {
                        // Names longer than 8 characters keep their first 5 plus "...". For
                        // example, "abcdefghij" becomes "abcde...", while an 8-character name
                        // stays whole.
                        if (it.length > 8) it.substring(0, 5) + "..."
                        else it
                    }
                if (userName != null) {
                    binding.btnLogin.text = userName
                } else {
                    binding.btnLogin.setText(R.string.vip_login)
                }

                if (pendingPurchase) {
                    binding.btnPay.performClick()
                    // The flag is cleared after the click, so the retry happens once per user
                    // update.
                    pendingPurchase = false
                }
            }
        }

        setupPaymentOptions()

        if (ParentalControl.getParentalPassword(this) != null) {
            // When a parental password is set, the login dialog opens as soon as the screen
            // starts.
            loginDialog.show(this.supportFragmentManager)
        }
    }

    override fun onDismiss() {
        // Dismissing the login dialog closes this whole screen.
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        showExitPrompt()
        // Returning true marks up navigation as handled, so only the exit prompt decides whether
        // to leave.
        return true
    }

    companion object {
        /**
         * Request codes that let onActivityResult tell login results apart from payment results.
         */
        private const val REQUEST_LOGIN = 200
        private const val REQUEST_PAYMENT = 400
    }
}
