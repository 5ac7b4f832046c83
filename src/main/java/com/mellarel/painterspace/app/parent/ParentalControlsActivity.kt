/*
 * Hosts the parental control screens in a navigation host with its own title bar and back button,
 * drawing edge to edge behind the system bars. onCreate sets the content view first and then wires
 * the insets, the title that follows the current destination and the back button. The navigation
 * controller is looked up lazily, so it is touched only after setContentView has attached the host
 * fragment.
 */
package com.mellarel.painterspace.app.parent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.NavHostFragment
import unnamed.ActivityParentalControlsBinding
import unnamed.BaseActivity

/**
 * 家长控制页面
 */
class ParentalControlsActivity : BaseActivity() {

    private lateinit var binding: ActivityParentalControlsBinding

    /**
     * 导航控制器
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.k) as NavHostFragment).navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityParentalControlsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupWindowInsets()
        setupNavigationListener()
        setupBackButton()
    }

    private fun setupWindowInsets() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // With decor fitting off, the top inset becomes the spacer's height, while the left, right
        // and bottom insets become root padding and the existing top padding is kept; the insets
        // are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // 状态栏占位高度
            binding.statusBarSpacer.layoutParams = binding.statusBarSpacer.layoutParams.apply {
                height = systemBars.top
            }

            // 左右及底部留出系统栏空间
            view.setPadding(systemBars.left, view.paddingTop, systemBars.right, systemBars.bottom)

            insets
        }
    }

    private fun setupNavigationListener() {
        // Each destination change replaces the title with that destination's label.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // 标题跟随当前页面
            binding.titleView.text = destination.label
        }
    }

    private fun setupBackButton() {
        // Goes through the back dispatcher, so any registered back callbacks get the event before
        // the default back handling runs.
        binding.backButton.setOnClickListener {
            // 返回按钮点击事件处理
            onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        /**
         * 创建一个用于启动 [ParentalControlsActivity] 的 [Intent]
         * @param context 上下文
         * @return [Intent]
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ParentalControlsActivity::class.java)
        }
    }
}
