/*
 * Pairs a list of upload banners with an integer limit.
 */
package unnamed

data class UploadEntity(
    val banners: List<UploadBannerEntity>, val limit: Int
)
