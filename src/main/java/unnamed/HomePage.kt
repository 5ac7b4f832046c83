package unnamed

/**
 * The home page: banners, the function entries and the picture categories.
 */
data class HomePage(
    val banners: List<Banner>,
    val sections: List<HomeFunctionEntity>,
    val categories: List<CategoryEntity>,
)

data class Banner(
    val id: String,
    val image: String,
    val jumpType: String,
    val jumpContent: String,
)

data class Category(
    val id: String,
    val name: String,
)
