package unnamed

/**
 * What the home page shows: banners, the function cards and the categories with their first
 * pictures.
 */
data class HomePage(
    val banners: List<Banner>,
    val sections: List<HomeFunctionEntity>,
    val categories: List<CategoryEntity>,
)
