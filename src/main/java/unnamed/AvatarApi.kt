/*
 * Declares the avatar HTTP endpoints as a Retrofit interface with suspend calls. Category paging
 * takes index and count query parameters, while dress-up calls put the subject id into the path.
 */
package unnamed

import com.mellarel.painterspace.data.datas.AvatarCategoryData
import com.mellarel.painterspace.data.datas.AvatarCategoryPresetsData
import com.mellarel.painterspace.data.datas.AvatarDecorationCategoryData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AvatarApi {

    @GET("portrait/dressup/{subjectId}")
    suspend fun fetchDressUpCategories(
        @Path("subjectId") subjectId: Long,
        @Query("index") index: Int,
        @Query("count") count: Int,
    ): ApiResponse<List<AvatarDecorationCategoryData>>

    @GET("portrait/dressupconf/{subjectId}")
    suspend fun fetchDressUpPresets(
        @Path("subjectId") subjectId: Long,
    ): ApiResponse<AvatarCategoryPresetsData>

    /**
     * Unlike the two dress-up calls, the result is a bare list with no ApiResponse wrapper.
     */
    @GET("portrait/subject")
    suspend fun fetchAvatarCategories(
        @Query("index") index: Int,
        @Query("count") count: Int
    ): List<AvatarCategoryData>
}
