/*
 * Opens BuyPictureDialogFragment over a home screen started through AppHost. It checks what the
 * dialog's views show and which screens its buttons start. Each test first calls
 * forgetEncryptedPreferences. The class hooks reserve the server port before the app exists and
 * stop the server at the end. The second test sets the process-wide AvatarGlobals.refreshingFlag
 * and resets it in finally, so the flag cannot leak into later tests even when an assertion fails.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.mellarel.painterspace.app.list.R
import com.mellarel.painterspace.host.AppHost
import com.mellarel.painterspace.ui.MainActivity
import java.text.NumberFormat
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The buy dialog, shown over the home screen as its newInstance makes it (nothing in this
 * version opens it): name and price shown, buy goes to payment with the product, "template" opens
 * the picture; a parental password is asked for, and login comes first when the server asks for it.
 */
@RunWith(RobolectricTestRunner::class)
class BuyPictureDialogTest {

    @Before
    fun setUp() = forgetEncryptedPreferences()

    private fun show(main: MainActivity): View {
        // "101" must come back as picture_id, and "picture-101" as product_id. "Sea turtle" and
        // 6.0 are the name and price the views must show. The null argument is passed as given.
        val dialog = BuyPictureDialogFragment.newInstance("101", "picture-101", "Sea turtle", null, 6.0)
        dialog.show(main.supportFragmentManager, "buy")
        // show commits asynchronously, so the looper runs until the fragment has a view.
        // requireView throws if there is still none after runUntil's ten seconds.
        AppHost.runUntil { dialog.view != null }
        return dialog.requireView()
    }

    @Test
    fun theDialogBuysThePictureOrOpensItAsATemplate() {
        val main = AppHost.startHome()
        val view = show(main)
        assertEquals("Sea turtle", view.findViewById<TextView>(R.id.B0).text.toString())
        // The expected text is 6.0 formatted with the default locale's currency format, so the
        // check follows whatever locale the test runs in.
        assertEquals(NumberFormat.getCurrencyInstance().format(6.0), view.findViewById<TextView>(R.id.C0).text.toString())

        // This tap must start MoneyActivity with the product id. nextScreen consumes that start,
        // so the later read sees only the next one.
        view.findViewById<View>(R.id.k).performClick()
        val payment = AppHost.nextScreen(main)!!
        assertEquals("com.mellarel.painterspace.app.third.MoneyActivity", payment.component?.className)
        assertEquals("picture-101", payment.getStringExtra("product_id"))

        view.findViewById<View>(R.id.l).performClick()
        // The second button's screen starts only after a looper run, so the test waits for a
        // recorded start before consuming it.
        AppHost.runUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("101", AppHost.nextScreen(main)!!.getStringExtra("picture_id"))
    }

    @Test
    fun aParentalPasswordIsAskedForAndAGuestSignsInFirstWhenTheServerAsks() {
        val main = AppHost.startHome()
        // With a parental password set, showing the dialog must also add its parental_check child
        // fragment.
        AppPreferences.setParentalPassword(main, "1234")
        // With this flag set, the same button must start AuthActivity instead of the payment
        // screen.
        AvatarGlobals.refreshingFlag.set(true)
        try {
            val view = show(main)
            val dialog = main.supportFragmentManager.findFragmentByTag("buy") as BuyPictureDialogFragment
            assertNotNull(dialog.childFragmentManager.findFragmentByTag("parental_check"))

            view.findViewById<View>(R.id.k).performClick()
            assertEquals("com.mellarel.painterspace.app.third.AuthActivity", AppHost.nextScreen(main)!!.component?.className)
        } finally {
            AvatarGlobals.refreshingFlag.set(false)
        }
    }

    companion object {
        /**
         * The same class hooks as the other AppHost tests. JUnit calls them statically around all
         * the tests in this class.
         */
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AppHost.pointAtServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppHost.stopServer()
    }
}
