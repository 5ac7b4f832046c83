/*
 * Retrofit calls for the home page and for one category's pictures; each returns a Call to execute
 * or enqueue.
 */
package unnamed

import com.mellarel.painterspace.data.datas.HomePageInfoData
import com.mellarel.painterspace.data.datas.PictureData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PictureService {
    @GET("template/home")
    fun getHomePage(): Call<HomePageInfoData>

    /**
     * A null index or count is left out of the query string.
     */
    @GET("template/category/{categoryId}")
    fun getPictures(
        @Path("categoryId") categoryId: String,
        @Query("index") pageIndex: String?,
        @Query("count") pageSize: String?,
    ): Call<List<PictureData>>
}
