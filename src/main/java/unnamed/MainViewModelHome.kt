package unnamed

import androidx.lifecycle.LiveData

/*
 * The home page's names for what MainViewModel loads.
 */

/** The category lists of the home page's tabs. */
typealias TabListFragment = CategoryListFragment

/** The category tabs. */
val MainViewModel.tabs: LiveData<List<Category>>
    get() = categories

val MainViewModel.user: LiveData<GetUser.Result?>
    get() = userState

/** The covers of the draw and avatar cards. */
val MainViewModel.cardCovers: LiveData<List<CardCover>>
    get() = sections

fun MainViewModel.tabTitle(categoryId: String): String = requireTitle(categoryId)
