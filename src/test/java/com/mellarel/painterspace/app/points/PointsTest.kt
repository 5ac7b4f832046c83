/*
 * Buys pictures in the points shop of a started MainActivity and checks both the coins stored in
 * preferences and the unlock state the server reports. signInWithTodaysCoins logs in and claims
 * day 1 through the API, so the account holds 10 coins before the app starts. openShop then
 * navigates to the shop and waits until both list rows are bound and the coin text reads 10.
 * Buttons are pressed by adapter position, and a purchase's result is read from the preview dialog
 * among the shop's child fragments.
 */
package com.mellarel.painterspace.app.points

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.R
import com.mellarel.painterspace.app.picture.PictureActivity
import com.mellarel.painterspace.host.AppHost
import com.mellarel.painterspace.ui.MainActivity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.PainterSpaceServer
import unnamed.AuthInfo
import unnamed.ImagePreviewDialog
import unnamed.LoginUseCase
import unnamed.PointsApi
import unnamed.StoreUserUseCase
import unnamed.TokenStore
import unnamed.UserDataMapper
import unnamed.UserStore
import unnamed.testRetrofit

/**
 * The points shop on the main screen, through the app's object graph, against the server
 * stand-in: a picture is bought with the coins of today's bonus and opened to colour; one that
 * costs more than the coins held is refused before any request.
 */
@RunWith(RobolectricTestRunner::class)
class PointsTest {

    private val server: PainterSpaceServer get() = AppHost.server()

    @Test
    fun aPictureIsBoughtWithCoinsAndOpened() {
        val token = signInWithTodaysCoins("shop-buy")
        val main = AppHost.startHome()
        val shop = openShop(main)

        // Position 0 costs 10, exactly the coins held; the purchase is confirmed through the view
        // e of the dialog that opens.
        button(shop, 0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.e).performClick()
        // Waits for both conditions: the preview showing, and preferences down from 10 to 0.
        AppHost.runUntil { preview(shop) != null && coins() == 0 }
        assertEquals(0, coins())
        // The server now reports the first picture returned by loadPictures(1, 2) as unlocked.
        assertEquals(1, runBlocking { api(token).loadPictures(1, 2) }[0].isUnlock)

        preview(shop)!!.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        // Confirming the preview starts PictureActivity; the wait ends once it is the next started
        // screen.
        AppHost.runUntil { AppHost.nextScreen(main)?.component?.className == PictureActivity::class.java.name }
    }

    @Test
    fun tooFewCoinsAreRefusedBeforeAnyRequest() {
        val token = signInWithTodaysCoins("shop-refused")
        val main = AppHost.startHome()
        val shop = openShop(main)
        // Kept so the test can show later that the refusal opened no new dialog.
        val dialog = ShadowDialog.getLatestDialog()

        // Position 1 costs 20, against the 10 coins held.
        button(shop, 1).performClick()
        AppHost.runUntil(Duration.ofSeconds(1))

        assertEquals("金币不足", ShadowToast.getTextOfLatestToast())
        assertEquals(dialog, ShadowDialog.getLatestDialog())
        // Neither side changed: 10 coins remain, and the second picture is still locked on the
        // server.
        assertEquals(10, coins())
        assertEquals(0, runBlocking { api(token).loadPictures(1, 2) }[1].isUnlock)
    }

    /** Signs in and claims today's 10 coins on the server; the first picture costs 10, the second 20. */
    private fun signInWithTodaysCoins(openId: String): String = runBlocking {
        val prefs = AppHost.preferences
        val tokens = TokenStore(prefs)
        LoginUseCase(Dispatchers.IO, testRetrofit(server) { tokens.authToken }, tokens, StoreUserUseCase(Dispatchers.IO, UserStore(prefs, UserDataMapper())))(
            LoginUseCase.Params(2, AuthInfo(openId))
        )
        // Claims on the server with the fresh token, so the coins exist before the app first loads
        // the user.
        tokens.authToken!!.also { api(it).dailyBonus("1") }
    }

    private fun api(token: String) = testRetrofit(server) { token }.create(PointsApi::class.java)

    /**
     * Defaults to -1, so a missing value cannot pass for the 0 the purchase test waits for.
     */
    private fun coins() = AppHost.preferences.getInt("user_pref_coin_amount", -1)

    /** Goes to the shop on the main screen's navigation and waits for its pictures and coins. */
    private fun openShop(main: MainActivity): PointsFragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // Navigates the main screen's NavHostFragment directly rather than tapping a tab.
        host.navController.navigate(R.id.pointsFragment)
        AppHost.runUntil {
            // findViewHolderForAdapterPosition(1) is non-null only once the second row is laid
            // out; button() needs both rows.
            shop(host)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(1) != null
        }
        val shop = shop(host)!!
        // The coin text depends on the user load and can lag behind the list; 10 matches the claim
        // made at sign-in.
        AppHost.runUntil { shop.requireView().findViewById<TextView>(R.id.coinText).text.toString() == "10" }
        assertEquals("10", shop.requireView().findViewById<TextView>(R.id.coinText).text.toString())
        return shop
    }

    /**
     * as? gives null while another destination is primary, so the waits above keep polling.
     */
    private fun shop(host: NavHostFragment) = host.childFragmentManager.primaryNavigationFragment as? PointsFragment

    private fun button(shop: PointsFragment, position: Int): View =
        shop.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.btnAction)

    /**
     * The preview is shown in the shop's child fragment manager, not in the activity's.
     */
    private fun preview(shop: PointsFragment) =
        shop.childFragmentManager.fragments.filterIsInstance<ImagePreviewDialog>().firstOrNull()

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AppHost.pointAtServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppHost.stopServer()
    }
}
