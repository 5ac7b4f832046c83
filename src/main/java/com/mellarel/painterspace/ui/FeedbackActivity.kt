/*
 * Shows the feedback screen edge to edge and spaces its layout by the system bar insets.
 */
package com.mellarel.painterspace.ui

import android.os.Bundle
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import unnamed.InjectableActivity

class FeedbackActivity : InjectableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.mellarel.painterspace.R.layout.activity_feedback)
        // With decor fitting off, content draws behind the system bars, so the inset listener
        // below must supply the spacing.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<ConstraintLayout>(com.mellarel.painterspace.R.id.a)
        ) { view, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top inset becomes the height of the Space view rather than padding; for example,
            // a 24 px status bar gives a 24 px tall spacer.
            findViewById<Space>(com.mellarel.painterspace.R.id.b).run {
                updateLayoutParams {
                    height = systemBarInsets.top
                }
            }
            // Left, right and bottom insets become padding on the root layout, and its top padding
            // stays unchanged.
            view.updatePadding(
                left = systemBarInsets.left,
                right = systemBarInsets.right,
                bottom = systemBarInsets.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
