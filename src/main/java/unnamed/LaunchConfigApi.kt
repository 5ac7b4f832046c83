/*
 * Retrofit interface with one GET to config/launch, whose body is returned as GlobalConfigData.
 */
package unnamed

import com.mellarel.painterspace.data.datas.GlobalConfigData
import retrofit2.Call
import retrofit2.http.GET

interface LaunchConfigApi {
    @GET("config/launch")
    fun fetchLaunchConfig(): Call<GlobalConfigData>
}
