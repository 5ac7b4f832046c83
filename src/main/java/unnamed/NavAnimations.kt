/*
 * Supplies the four navigation transitions, either as ready NavOptions or applied to an existing
 * builder. Both routes use the same enter, exit, pop-enter and pop-exit resources, so every screen
 * change animates the same way.
 */
package unnamed

import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.mellarel.painterspace.app.base.R

object NavAnimations {

    fun defaultNavOptions(): NavOptions {
        return navOptions {
            anim {
                enter = R.anim.nav_enter
                exit = R.anim.nav_exit
                popEnter = R.anim.nav_pop_enter
                popExit = R.anim.nav_pop_exit
            }
        }
    }

    /**
     * Returns the same builder, so callers can keep chaining more options onto it.
     */
    fun NavOptions.Builder.applyAnimations(): NavOptions.Builder {
        return this.setEnterAnim(R.anim.nav_enter)
            .setExitAnim(R.anim.nav_exit)
            .setPopEnterAnim(R.anim.nav_pop_enter)
            .setPopExitAnim(R.anim.nav_pop_exit)
    }

    /**
     * [builder] with the four animations set, for callers outside this object.
     */
    @JvmName("applyAnimationsTo")
    fun applyAnimations(builder: NavOptions.Builder): NavOptions.Builder = builder.applyAnimations()
}
