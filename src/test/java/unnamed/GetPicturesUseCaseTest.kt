/*
 * Checks how GetPicturesUseCase steps through page indices against FakePictures, which records
 * each page index it is asked for and answers with a page of its current pageSize or a failure.
 * Tests change pageSize and fail between calls to steer the use case, then compare the recorded
 * indices with the expected order.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Paging of a category's pictures: pages of 20 from page 2 on, until a short page.
 */
class GetPicturesUseCaseTest {

    private class FakePictures(var pageSize: Int, var fail: Boolean = false) : PictureRepository {
        /**
         * Holds the pageIndex of every load in call order, so a call that never reaches the
         * repository leaves no entry.
         */
        val asked = mutableListOf<Int?>()

        override suspend fun loadPictures(categoryId: String, pageIndex: Int?, pageSize: Int?): Result<List<ImageModel>> {
            asked += pageIndex
            if (fail) return Result.Failure("offline")
            // Ids join category, page and position, e.g. "1-2-0" for the first picture of page 2
            // in category "1".
            return Result.Success(List(this.pageSize) { picture("$categoryId-$pageIndex-$it") })
        }

        /**
         * Paging never touches the home page, so a call here fails the test by throwing.
         */
        override suspend fun loadHomePage(): Result<HomePage> = throw UnsupportedOperationException()

        override fun markRewarded(id: String) = Unit

        override fun isRewarded(id: String) = false
    }

    @Test
    fun pagesAdvanceOnFullPagesAndStopAfterAShortOne() = runBlocking {
        val pictures = FakePictures(pageSize = 20)
        // Unconfined runs the use case's work on the test's own thread, so each call has finished
        // before the next assertion.
        val useCase = GetPicturesUseCase(Dispatchers.Unconfined, pictures)

        assertEquals(20, (useCase(GetPicturesUseCase.Params("1")) as Result.Success).value.size)
        pictures.pageSize = 5
        assertEquals(5, (useCase(GetPicturesUseCase.Params("1")) as Result.Success).value.size)
        // After the short page nothing more is asked for.
        assertTrue((useCase(GetPicturesUseCase.Params("1")) as Result.Success).value.isEmpty())
        // Only two loads were made: the third call returned its empty list without asking the
        // repository.
        assertEquals(listOf<Int?>(2, 3), pictures.asked)

        useCase.markFinished("1")
        useCase(GetPicturesUseCase.Params("1"))
        // After markFinished the next call starts again from page 2.
        assertEquals(listOf<Int?>(2, 3, 2), pictures.asked)
    }

    @Test
    fun aFailedPageIsAskedForAgain() = runBlocking {
        val pictures = FakePictures(pageSize = 20, fail = true)
        val useCase = GetPicturesUseCase(Dispatchers.Unconfined, pictures)

        assertTrue(useCase(GetPicturesUseCase.Params("1")) is Result.Failure)
        pictures.fail = false
        useCase(GetPicturesUseCase.Params("1"))
        // The failed page is not counted as read, so the retry asks for page 2 again rather than
        // 3.
        assertEquals(listOf<Int?>(2, 2), pictures.asked)
    }

    private companion object {
        /**
         * The id fills the first two arguments; every picture gets the same values for the rest.
         */
        fun picture(id: String) = RemotePicture(id, id, null, "", "", -1, "", 0, true)
    }
}
