/*
 * Drives the daily bonus dialog of a started MainActivity with clicks and touches, and checks what
 * it shows against the app's preferences and the server's own answers. Three of the four tests
 * first log in through LoginUseCase, which writes the token into AppHost.preferences where the app
 * reads it; the signed-out test skips this. openBonus asks the main screen's dialog helper to show
 * the dialog, and openedBonus then waits until day 1 has its entity bound. Later calls to
 * openedBonus rely on the bonus dialog coming back by itself once the points dialog is cancelled.
 * Item states are read straight from the DailyBonusItem bound to each view.
 */
package com.mellarel.painterspace.app.points

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.mellarel.painterspace.R
import com.mellarel.painterspace.app.third.AuthActivity
import com.mellarel.painterspace.host.AppHost
import com.mellarel.painterspace.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.PainterSpaceServer
import unnamed.AuthInfo
import unnamed.DailyBonusDialog
import unnamed.DailyBonusItem
import unnamed.LoginUseCase
import unnamed.PointsApi
import unnamed.PointsDialogFragment
import unnamed.StoreUserUseCase
import unnamed.TokenStore
import unnamed.UserDataMapper
import unnamed.UserStore
import unnamed.testRetrofit

/**
 * The daily bonus on the main screen, through the app's object graph, against the server
 * stand-in: today's coins are claimed once, the doubled claim waits for an ad (none here), a
 * cumulative reward once its days are reached, the last day and the reward tapped where the dialog
 * shows them; a day claimed elsewhere is refused, and a signed-out user is asked to log in.
 */
@RunWith(RobolectricTestRunner::class)
class DailyBonusTest {

    /**
     * A getter, so each use asks AppHost again rather than one server being held across tests.
     */
    private val server: PainterSpaceServer get() = AppHost.server()

    @Test
    fun todayIsClaimedFromTheDialogAndTheDoubleWaitsForAnAd() {
        signIn("bonus-day")
        val main = AppHost.startHome()

        val bonus = openBonus(main)
        // Before any claim, day 1 is in state 1 and days 2 to 7 are in state 2, in the order of
        // DAYS; all three cumulative rewards are in state 3.
        assertEquals(listOf(1, 2, 2, 2, 2, 2, 2), DAYS.map { item(bonus, it).state })
        assertEquals(listOf(3, 3, 3), CUMULATIVE.map { item(bonus, it).state })
        // Opening the dialog leaves the fetched list cached in preferences along with the time of
        // the request; aDayClaimedElsewhereIsRefused depends on that cache being reused.
        assertNotNull(AppHost.preferences.getString("daily_bonus_cache", null))
        assertTrue(AppHost.preferences.getLong("last_daily_bonus_request_time", 0) > 0)

        bonus.requireView().findViewById<View>(R.id.day1Item).performClick()
        // Waits for both conditions: the points dialog showing, and the claim's 10 coins written
        // to preferences, up from 0.
        AppHost.runUntil { pointsDialog(main) != null && coins() == 10 }
        val claimed = pointsDialog(main)!!.requireView()
        assertEquals("10金币", claimed.findViewById<android.widget.TextView>(R.id.coinText).text.toString())
        // The pay button is the doubled-claim offer; it shows after a day's claim, unlike after
        // the cumulative reward in the third test.
        assertEquals(View.VISIBLE, claimed.findViewById<View>(R.id.payButton).visibility)

        claimed.findViewById<View>(R.id.payButton).performClick()
        // Two seconds pass with no ad finishing, so the latest dialog is still open and the coins
        // stay at 10 instead of doubling.
        AppHost.runUntil(java.time.Duration.ofSeconds(2))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(10, coins())

        // Cancelling the points dialog brings the bonus dialog back by itself; openedBonus only
        // waits for it, and day 1 now reads state 3.
        claimed.findViewById<View>(R.id.cancelButton).performClick()
        val again = openedBonus(main)
        assertEquals(3, item(again, R.id.day1Item).state)
    }

    @Test
    fun aDayClaimedElsewhereIsRefused() {
        val token = signIn("bonus-twice")
        val main = AppHost.startHome()
        // Opening the dialog once and closing it stores today's list in the cache, with day 1
        // still unclaimed.
        openBonus(main).requireView().findViewById<View>(R.id.closeButton).performClick()
        AppHost.runUntil(java.time.Duration.ofSeconds(1))
        // Claims day 1 directly on the server, outside the app, so the app's cached list is now
        // stale.
        runBlocking { api(token).dailyBonus("1") }

        // The list cached today still offers day 1.
        val bonus = openBonus(main)
        assertEquals(1, item(bonus, R.id.day1Item).state)
        bonus.requireView().findViewById<View>(R.id.day1Item).performClick()
        // The refusal shows as a toast, and no points dialog opens.
        AppHost.runUntil { ShadowToast.getLatestToast() != null }

        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertNull(pointsDialog(main))
        // Only one claim counted on the server: the gold of the signed-in days sums to 10, the
        // same as day 1 alone.
        assertEquals(10, runBlocking { api(token).getDailyBonus() }.signinList.sumOf { if (it.isSignin == 1) it.gold else 0 })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLastDayAndTheCumulativeRewardAreTappedAsShownOnceTheirDaysAreReached() {
        val token = signIn("bonus-cumulative")
        // Six days are already signed, so day 7 is the next to claim and cumulative3 is still one
        // day short.
        server.setSignedDays(token, 6)
        val main = AppHost.startHome()

        val bonus = openBonus(main)
        assertEquals(1, item(bonus, R.id.day7Item).state)
        assertEquals(3, item(bonus, R.id.cumulative3Item).state)
        // While it is still in state 3, tapping the reward opens nothing within a second.
        tap(bonus, R.id.cumulative3Item)
        AppHost.runUntil(java.time.Duration.ofSeconds(1))
        assertNull(pointsDialog(main))

        // Claiming day 7 reaches the cumulative reward's days; cancelling brings the bonus dialog
        // back with cumulative3 in state 1.
        tap(bonus, R.id.day7Item)
        AppHost.runUntil { pointsDialog(main) != null }
        pointsDialog(main)!!.requireView().findViewById<View>(R.id.cancelButton).performClick()
        val again = openedBonus(main)
        assertEquals(1, item(again, R.id.cumulative3Item).state)

        tap(again, R.id.cumulative3Item)
        // After the cumulative claim the coins total 150, and no doubled offer is shown for it.
        AppHost.runUntil { pointsDialog(main) != null && coins() == 150 }
        assertEquals(View.GONE, pointsDialog(main)!!.requireView().findViewById<View>(R.id.payButton).visibility)
        assertEquals(150, coins())
    }

    @Test
    fun aSignedOutClaimIsRefusedAndClosingAsksForLogin() {
        // There is no signIn here, so the tap is made without a token.
        val main = AppHost.startHome()

        val bonus = openBonus(main)
        bonus.requireView().findViewById<View>(R.id.day1Item).performClick()
        AppHost.runUntil { ShadowToast.getLatestToast() != null }
        assertNull(pointsDialog(main))

        bonus.requireView().findViewById<View>(R.id.closeButton).performClick()
        AppHost.runUntil(java.time.Duration.ofSeconds(1))
        // generateSequence drains every started screen until nextScreen returns null; lastOrNull
        // keeps the last one aimed at AuthActivity, so other screens started along the way do not
        // matter.
        val next = generateSequence { AppHost.nextScreen(main) }.lastOrNull { it.component?.className == AuthActivity::class.java.name }
        assertNotNull(next)
    }

    private fun signIn(openId: String): String = runBlocking {
        val prefs = AppHost.preferences
        val tokens = TokenStore(prefs)
        // Logs in through the same use cases the app uses, with a Retrofit that reads its token
        // lazily from the TokenStore, so requests see the token once it is stored; the !! below
        // fails the test if login stored none.
        LoginUseCase(Dispatchers.IO, testRetrofit(server) { tokens.authToken }, tokens, StoreUserUseCase(Dispatchers.IO, UserStore(prefs, UserDataMapper())))(
            LoginUseCase.Params(2, AuthInfo(openId))
        )
        tokens.authToken!!
    }

    /**
     * A separate client with a fixed token, for claims and checks made outside the app.
     */
    private fun api(token: String) = testRetrofit(server) { token }.create(PointsApi::class.java)

    /**
     * Coins as the app last stored them; 0 when none have been stored yet.
     */
    private fun coins() = AppHost.preferences.getInt("user_pref_coin_amount", 0)

    /** Opens the daily bonus as the main screen does, and waits for its days. */
    private fun openBonus(main: MainActivity): DailyBonusDialog {
        main.dialogHelper.showDailyBonus(main.supportFragmentManager)
        return openedBonus(main)
    }

    private fun openedBonus(main: MainActivity): DailyBonusDialog {
        // The day 1 view gets its entity only once the list is bound, so this waits for the days
        // and not just for the dialog.
        AppHost.runUntil { bonusDialog(main)?.view?.findViewById<DailyBonusItemView>(R.id.day1Item)?.currentEntity != null }
        return bonusDialog(main)!!
    }

    /**
     * lastOrNull with isAdded and not isRemoving skips a copy still being dismissed, so a reopened
     * dialog is the one returned.
     */
    private fun bonusDialog(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<DailyBonusDialog>().lastOrNull { it.isAdded && !it.isRemoving }

    private fun pointsDialog(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<PointsDialogFragment>().lastOrNull { it.isAdded && !it.isRemoving }

    /** Taps the item [id] where the dialog shows it, once it is seen whole on the screen. */
    private fun tap(dialog: DailyBonusDialog, id: Int) {
        val view = dialog.requireView().findViewById<View>(id)
        // AppHost.shownWhole gives the rect the item is drawn in; a null result fails the test
        // here, before any touch is sent.
        val shown = AppHost.shownWhole(view)
        assertNotNull(shown)
        val time = SystemClock.uptimeMillis()
        // Sends a down and an up 50 ms apart at the rect's centre through the root view, so the
        // touch reaches whichever view is drawn there, unlike performClick, which calls the item
        // directly.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, at, action, shown!!.exactCenterX(), shown.exactCenterY(), 0))
        }
    }

    /**
     * Each of the three item view types exposes currentEntity; any other view type fails the cast,
     * and an unbound item fails the !!.
     */
    private fun item(dialog: DailyBonusDialog, id: Int): DailyBonusItem = when (val view = dialog.requireView().findViewById<View>(id)) {
        is DailyBonusItemView -> view.currentEntity!!
        is DailyBonusLongItemView -> view.currentEntity!!
        else -> (view as DailyBonusCumulativeItemView).currentEntity!!
    }

    companion object {
        /**
         * Listed in dialog order, matching the state lists asserted in the first test.
         */
        private val DAYS = listOf(R.id.day1Item, R.id.day2Item, R.id.day3Item, R.id.day4Item, R.id.day5Item, R.id.day6Item, R.id.day7Item)
        private val CUMULATIVE = listOf(R.id.cumulative1Item, R.id.cumulative2Item, R.id.cumulative3Item)
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AppHost.pointAtServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppHost.stopServer()
    }
}
