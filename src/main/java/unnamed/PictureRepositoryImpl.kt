/*
 * Loads pictures and the home page through a Retrofit service, and tracks which picture ids a
 * reward has unlocked. Reward ids are read once, at construction, from private shared preferences
 * into an in-memory list. markRewarded appends to that list and writes the whole set back. Both
 * loaders pass each mapped picture through withRewardedFlag, so the models they return reflect
 * stored rewards. Any failure, including an empty body, becomes a Result.Failure that carries a
 * user-facing error.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit

class PictureRepositoryImpl(
    private val context: Context,
    private val serviceFactory: Retrofit,
    private val homePageMapper: HomePageInfoMapper,
    private val pictureMapper: PictureMapper2,
) : PictureRepository {

    private val preferences =
        context.getSafeContext().getSharedPreferences("rewarded_ads", Context.MODE_PRIVATE)

    /**
     * This in-memory copy serves every lookup and only grows. A repeated id can enter it twice but
     * collapses when saved as a set.
     */
    private val rewardedPictureIds = mutableListOf<String>().apply {
        addAll(preferences.getStringSet(REWARDED_PICTURES, emptySet()) ?: emptySet())
    }

    override suspend fun loadPictures(
        categoryId: String,
        pageIndex: Int?,
        pageSize: Int?
    ): Result<List<ImageModel>> {
        // A null body raises an IllegalArgumentException, which the catch turns into Failure on
        // the same path as network or mapping errors.
        return try {
            // execute() runs the request synchronously on the calling thread, and this function
            // does not switch dispatchers itself.
            serviceFactory.create(PictureService::class.java)
                .getPictures(categoryId, pageIndex?.toString(), pageSize?.toString())
                .execute()
                .body()
                ?.mapList(pictureMapper)
                ?.map {
                    withRewardedFlag(it)
                }
                ?.let {
                    Result.Success(it)
                }
                ?: throw IllegalArgumentException("%s was null.".format("No Body"))
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.Failure(exception.toUserError(context))
        }
    }

    override suspend fun loadHomePage(): Result<HomePage> {
        return try {
            // The nested copies update pictures in every category, while all other home page
            // fields pass through unchanged.
            serviceFactory.create(PictureService::class.java)
                .getHomePage()
                .execute()
                .body()
                ?.mapItem(homePageMapper)
                ?.let { homePage ->
                    homePage.copy(
                        categories = homePage.categories.map { category ->
                            category.copy(
                                pictures = category.pictures.map {
                                    withRewardedFlag(it)
                                },
                            )
                        }
                    )
                }
                ?.let {
                    Result.Success(it)
                }
                ?: throw IllegalArgumentException("%s was null.".format("No Data"))
        } catch (exception: Exception) {
            exception.printStackTrace()
            Result.Failure(exception.toUserError(context))
        }
    }

    override fun markRewarded(id: String) {
        rewardedPictureIds.add(id)
        // The core-ktx edit applies by default and writes the full set each time. For example,
        // with a and b stored, marking c saves {a, b, c}.
        preferences.edit {
            putStringSet(REWARDED_PICTURES, rewardedPictureIds.toSet())
        }
    }

    override fun isRewarded(id: String): Boolean {
        // Checks only the in-memory list with a linear search and never reads preferences again.
        return id in rewardedPictureIds
    }

    // A picture unlocked by a stored reward stays rewarded; otherwise its own flag is kept.
    private fun withRewardedFlag(
        picture: ImageModel
    ) = picture.copy(rewarded = picture.id in rewardedPictureIds || picture.rewarded)

    companion object {
        // Key for the id set inside the "rewarded_ads" preferences file.
        private const val REWARDED_PICTURES = "rewarded_pictures"
    }
}
