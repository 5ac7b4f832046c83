/*
 * Retrofit service that fetches one page of a subject's picture categories, starting at index and
 * holding count items.
 */
package unnamed

import com.mellarel.painterspace.data.datas.PictureCategoryServerData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PictureCategoryApi {

    @GET("template/subject/{subjectId}")
    suspend fun getPictureCategoriesBySubject(
        @Path("subjectId") subjectId: Long,
        @Query("index") index: Int,
        @Query("count") count: Int
    ): PictureCategoryServerData
}
