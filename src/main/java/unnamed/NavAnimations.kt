package unnamed

import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.mellarel.painterspace.app.base.R

object NavAnimations {

    /**
     * Uses the same four animations as applyAnimations. Change both together so transitions stay
     * consistent.
     */
    fun defaultNavOptions(): NavOptions {
        return navOptions {
            anim {
                enter = R.anim.a
                exit = R.anim.b
                popEnter = R.anim.c
                popExit = R.anim.d
            }
        }
    }

    /**
     * Returns the same builder so further options can be chained.
     */
    fun NavOptions.Builder.applyAnimations(): NavOptions.Builder {
        return this.setEnterAnim(R.anim.a)
            .setExitAnim(R.anim.b)
            .setPopEnterAnim(R.anim.c)
            .setPopExitAnim(R.anim.d)
    }
}
