package unnamed

/**
 * The adapter of the items shown over a paged list (the sub-category banner).
 */
typealias LoadStateAdapter = FastAdapter<Category2BannerItem>

fun com.mikepenz.fastadapter.FastAdapter.Companion.create(adapter: ItemAdapter<Category2BannerItem>): LoadStateAdapter =
    with(adapter)
