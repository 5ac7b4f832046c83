/*
 * Inflates the list module's item_view layout under AppTheme, binds an ImageItem through the view
 * holder it creates itself, and reads the two icon visibilities from that holder's binding.
 * picture() builds the same RemotePicture every time except for the lock-related arguments, so
 * each case differs only in unlocked, rewarded or selected.
 */
package unnamed

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.mellarel.painterspace.app.list.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The marks of a picture cell in the category grids: locked, open, or none once chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PictureCellTest {

    private fun bind(item: ImageItem): ItemViewBinding {
        val context = RuntimeEnvironment.getApplication()
        // The theme is set before inflating because inflation reads attributes from the context's
        // theme.
        context.setTheme(com.mellarel.painterspace.R.style.AppTheme)
        // The FrameLayout parent supplies layout params; attachToRoot is false, so the view is not
        // added to it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_view, FrameLayout(context), false)
        val holder = item.getViewHolder(view)
        // An empty payload list asks for a full bind.
        item.bindView(holder, emptyList())
        return holder.binding
    }

    private fun picture(unlocked: Boolean, rewarded: Boolean = false) =
        RemotePicture("7", "cat", null, "", "", -1, "", if (unlocked) 0 else 1, unlocked, rewarded)

    @Test
    fun lockedOpenAndChosenPicturesShowTheirMarks() {
        val locked = bind(ImageItem(picture(unlocked = false)))
        assertEquals(View.VISIBLE, locked.downloadIcon.visibility)
        assertEquals(View.GONE, locked.downloadedIcon.visibility)

        val open = bind(ImageItem(picture(unlocked = true)))
        assertEquals(View.GONE, open.downloadIcon.visibility)
        assertEquals(View.VISIBLE, open.downloadedIcon.visibility)

        // A members' picture unlocked by a watched ad counts as open.
        val rewarded = bind(ImageItem(picture(unlocked = false, rewarded = true)))
        // Here the rewarded flag alone turns a locked picture into an open one.
        assertEquals(View.VISIBLE, rewarded.downloadedIcon.visibility)

        // Selection hides both marks, even on an open picture.
        val chosen = bind(ImageItem(picture(unlocked = true), selected = true))
        assertEquals(View.GONE, chosen.downloadIcon.visibility)
        assertEquals(View.GONE, chosen.downloadedIcon.visibility)
    }
}
