package unnamed

import androidx.fragment.app.Fragment

/**
 * What a tap on a picture of a list does: an unlocked picture (by the server, a purchase or a
 * watched ad) is selected and opened for colouring; a locked one opens the membership page.
 */
class SelectionHelper(private val router: Navigator) {

    fun select(fragment: Fragment, item: ImageItem, onSelected: () -> Unit) {
        val picture = item.model
        if (picture.isDownloaded || item.unlocked) {
            onSelected()
            fragment.requirePictureNavigator().navigateTo(picture.id, picture)
        } else {
            router.openMembership(fragment.requireActivity(), "template")
        }
    }
}

/** The picture lists' name for [SelectionHelper]. */
typealias UnlockProvider = SelectionHelper

fun Fragment.toggleSelect(item: ImageItem, helper: SelectionHelper, onSelected: () -> Unit) =
    helper.select(this, item, onSelected)

fun Fragment.handleMaterial(item: ImageItem, helper: UnlockProvider, onSelected: () -> Unit) =
    helper.select(this, item, onSelected)

/**
 * The screen that opens pictures: the parent fragment, the context or the activity.
 */
fun Fragment.requirePictureNavigator(): PictureNavigator = checkNotNull(
    parentFragment as? PictureNavigator ?: context as? PictureNavigator ?: activity as? PictureNavigator
) { "Cannot find callback ${PictureNavigator::class.java}" }
