package unnamed

import com.mellarel.painterspace.data.datas.PaletteData
import retrofit2.Call
import retrofit2.http.GET

/**
 * 获取模板中的配置.
 */
interface PaletteApi {

    /**
     * 获取所有配置颜色列表的接口.
     */
    @GET("template/palette")
    fun fetchPalettes(): Call<List<PaletteData>>
}
