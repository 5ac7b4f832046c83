/*
 * Drives the flow from MainActivity through PictureActivity to SaveActivity on Robolectric.
 * saveScreen waits for MainViewModel's categories and the first category's pictures, then
 * navigates to the first picture. It builds the editor from the started intent, presses done, and
 * builds SaveActivity from the intent the editor started. Each test then clicks views on the save
 * screen and inspects the intents it starts through AppHost.nextScreen. The server is pointed at
 * once per class and stopped afterwards.
 */
package com.mellarel.painterspace.app.picture.save

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.mellarel.painterspace.app.picture.R
import com.mellarel.painterspace.host.AppHost
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.MainViewModel

/**
 * A picture finished in the editor opens the save screen; it shows the picture with the
 * watermark of a user who is not VIP, saves it to the album, shares it, and leads back home; its
 * rate prompt leads to the feedback screen.
 */
@RunWith(RobolectricTestRunner::class)
class SaveActivityTest {

    /** Starts the app, finishes its first home picture in the editor and opens the save screen. */
    private fun saveScreen(): SaveActivity {
        val main = AppHost.startHome()
        // Scoped to main, so this is the view model instance held for that activity.
        val viewModel = ViewModelProvider(main)[MainViewModel::class.java]
        AppHost.runUntil { viewModel.categories.value?.isNotEmpty() == true }
        val category = viewModel.categories.value!!.first().id
        // Waits until the first category's pictures have loaded before navigating to the first
        // one.
        AppHost.runUntil { viewModel.getPictures(category).value?.isNotEmpty() == true }
        main.navigateTo(viewModel.getPictures(category).value!!.first().id)
        AppHost.runUntil { shadowOf(main).peekNextStartedActivity() != null }
        val editor = Robolectric.buildActivity(
            com.mellarel.painterspace.app.picture.PictureActivity::class.java, AppHost.nextScreen(main)
        ).setup().get()
        // The editor must show its picture before done is pressed.
        AppHost.runUntil { editor.findViewById<View>(R.id.solidView).visibility == View.VISIBLE }
        editor.findViewById<View>(R.id.done).performClick()
        AppHost.runUntil { shadowOf(editor).peekNextStartedActivity() != null }

        val save = Robolectric.buildActivity(SaveActivity::class.java, AppHost.nextScreen(editor)).setup().get()
        // The save screen counts as ready once the image view with this id holds a drawable.
        AppHost.runUntil { save.findViewById<ImageView>(R.id.t).drawable != null }
        return save
    }

    @Test
    fun aFinishedPictureIsShownWithTheWatermarkSavedAndLeadsHome() {
        // Granted before saveScreen builds the activity, so storage permission checks made while
        // saving pass without a prompt.
        shadowOf(AppHost.context as android.app.Application).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val save = saveScreen()
        assertNotNull(save.findViewById<ImageView>(R.id.t).drawable)
        assertEquals(View.VISIBLE, save.findViewById<View>(R.id.z).visibility)

        // The rate prompt's "never" leads to the feedback screen.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.runUntil { shadowOf(save).peekNextStartedActivity() != null }
        // nextScreen takes the started intent, so later calls see only intents started after this
        // one.
        assertEquals("com.mellarel.painterspace.ui.FeedbackActivity", AppHost.nextScreen(save)!!.component!!.className)

        save.findViewById<View>(R.id.l).performClick()
        AppHost.runUntil { save.findViewById<View>(R.id.F).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, save.findViewById<View>(R.id.F).visibility)

        save.findViewById<View>(R.id.n).performClick()
        // Leading home also finishes the save screen.
        assertEquals("com.mellarel.painterspace.ui.MainActivity", AppHost.nextScreen(save)!!.component!!.className)
        assertTrue(save.isFinishing)
    }

    @Test
    fun shareOffersTheColouredPictureToOtherApps() {
        val save = saveScreen()
        save.findViewById<View>(R.id.m).performClick()
        @Suppress("DEPRECATION")
        val send = AppHost.nextScreen(save)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The started intent wraps the real ACTION_SEND intent in EXTRA_INTENT, as a chooser
        // intent does.
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream is a content URI from the app's file provider authority, and its path ends in
        // the picture's working.png.
        assertEquals("com.mellarel.painterspace.fileprovider", stream.authority)
        assertTrue(stream.path!!.endsWith("/working.png"))
        assertTrue(save.isFinishing)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AppHost.pointAtServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppHost.stopServer()
    }
}
