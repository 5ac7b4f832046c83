/*
 * Retrofit interface that issues a GET for launch page info and returns it as a Call.
 */
package unnamed

import com.mellarel.painterspace.data.datas.LaunchPageInfoData
import retrofit2.Call
import retrofit2.http.GET

interface LaunchPageService {

    @GET("launch/page")
    fun getLaunchPage(): Call<LaunchPageInfoData>

}
