package com.mellarel.painterspace.app.list.creation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.mellarel.painterspace.R
import com.mellarel.painterspace.app.draw.DrawActivity
import com.mellarel.painterspace.host.AppHost
import com.mellarel.painterspace.ui.MainActivity
import org.robolectric.Robolectric
import unnamed.DrawViewModel

/**
 * The user's way to the creation hub, shared by the tests of the screens it opens: the app's
 * start, then the main bar's second button.
 */
object CreationTab {

    /** Starts the app to its home screen and opens the creation tab; waits for its modules. */
    fun open(): MainActivity = AppHost.startHome().also { main ->
        main.findViewById<View>(R.id.btnSharingGroup).performClick()
        AppHost.runUntil { (main.current() as? CreationFragment)?.list(R.id.recyclerView)?.adapter?.itemCount == 4 }
    }

    /** The screen the main screen's navigation host shows. */
    fun MainActivity.current(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** The list [id] of [this] fragment, laid out so its rows can be tapped. */
    fun Fragment.list(id: Int): RecyclerView? = view?.findViewById<RecyclerView>(id)?.apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    /**
     * Opens a new drawing as a user does from the creation tab: the drawing module (the server's
     * first), then the studio's header.
     */
    fun openDrawing(main: MainActivity): DrawActivity {
        tapRow(main, R.id.recyclerView, 0)
        AppHost.runUntil { (main.current()?.list(R.id.recycler)?.adapter?.itemCount ?: 0) > 0 }
        tapRow(main, R.id.recycler, 0)
        val draw = Robolectric.buildActivity(DrawActivity::class.java, AppHost.nextScreen(main)).setup().get()
        AppHost.runUntil { ViewModelProvider(draw)[DrawViewModel::class.java].currentPalette.value != null }
        return draw
    }

    /** Taps row [position] of the list [id] of the screen [main] shows. */
    fun tapRow(main: MainActivity, id: Int, position: Int) {
        main.current()!!.list(id)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppHost.runUntil(java.time.Duration.ofSeconds(2))
    }
}
