/*
 * Declares Retrofit endpoints for the drawing features. The top level covers creation types,
 * upload credentials, and palette and background colors, and two nested interfaces cover gallery
 * and topic operations. Nesting does not add the nested methods to DrawService, so each nested
 * interface is a separate Retrofit target and must be created on its own. Paths have no leading
 * slash, so they resolve against the configured base URL. Methods marked FormUrlEncoded send their
 * Field values as a form body, Path values are substituted into the URL, and Query values are
 * appended. List endpoints page by an index and count pair that the caller supplies.
 */
package unnamed

import com.mellarel.painterspace.data.datas.CreationTypeData
import com.mellarel.painterspace.data.datas.DrawBackgroundColorData
import com.mellarel.painterspace.data.datas.DrawPaletteData
import com.mellarel.painterspace.data.datas.GalleryPictureData
import com.mellarel.painterspace.data.datas.TopicData
import com.mellarel.painterspace.data.datas.TopicItemData
import com.mellarel.painterspace.data.datas.UploadData
import com.mellarel.painterspace.data.datas.UploadParamData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.DELETE

/**
 * Every method except TopicService.getTopic returns a Call, which does nothing until the caller
 * executes or enqueues it. getTopic is a suspend function that yields the decoded TopicData
 * directly and throws instead of handing back an error response. Endpoints typed Call<Unit> give
 * no body to use. Like and unlike share one path and differ only by POST versus DELETE.
 */
interface DrawService {

    /**
     * 创作类型
     */
    @GET("draw/module")
    fun getCreationTypes(): Call<List<CreationTypeData>>

    //region 上传图片
    /**
     *  获取上传凭证
     */
    @FormUrlEncoded
    @POST("upload/token")
    fun getUploadToken(@Field("type") type: Int): Call<UploadParamData>
    //endregion

    /**
     * 获取默认颜色
     */
    @GET("draw/color")
    fun getPaletteColors(): Call<List<DrawPaletteData>>

    /**
     * 获取背景颜色
     */
    @GET("draw/bgcolor")
    fun getBackgroundColor(): Call<DrawBackgroundColorData>

    //region 作品集
    interface GalleryService {

        /**
         * 获取作品集画作
         */
        @GET("drawgallery/works")
        fun getGalleryWorks(
            @Query("galleryType") galleryType: Int,
            @Query("index") index: Int,
            @Query("count") count: Int
        ): Call<List<GalleryPictureData>>

        /**
         * 上传作品
         */
        @FormUrlEncoded
        @POST("drawgallery/works")
        fun uploadGalleryWork(
            @Field("galleryType") galleryType: Int,
            @Field("image") image: String
        ): Call<Unit>

        /**
         * 获取贡献数据
         */
        @GET("drawgallery/contribute")
        fun getContributeInfo(): Call<UploadData>

        /**
         * 点赞
         */
        @POST("drawgallery/works/{galleryWorksId}/like")
        fun likeGalleryWorks(@Path("galleryWorksId") galleryWorksId: String): Call<Unit>

        /**
         * 取消点赞
         */
        @DELETE("drawgallery/works/{galleryWorksId}/like")
        fun unlikeGalleryWorks(@Path("galleryWorksId") galleryWorksId: String): Call<Unit>
    }
    //endregion

    //region 话题
    interface TopicService {

        /**
         * 获取所有话题
         */
        @GET("drawtopic/topic")
        fun getTopics(@Query("index") index: Int, @Query("count") count: Int): Call<List<TopicData>>

        /**
         * 获取话题信息
         */
        @GET("drawtopic/{topicId}")
        suspend fun getTopic(@Path("topicId") topicId: Long): TopicData

        /**
         * 上传作品
         */
        @FormUrlEncoded
        @POST("drawtopic/{topicId}/works")
        fun uploadTopicWork(
            @Path("topicId") topicId: String,
            @Field("image") image: String
        ): Call<Unit>

        /**
         * 删除作品
         */
        @DELETE("drawtopic/works/{topicWorksId}")
        fun deleteTopicWork(@Path("topicWorksId") topicWorksId: String): Call<Unit>

        /**
         * 获取话题作品
         */
        @GET("drawtopic/{topicId}/works")
        fun getTopicWorks(
            @Path("topicId") topicId: String,
            @Query("sortType") sortType: Int,
            @Query("index") index: Int,
            @Query("count") count: Int
        ): Call<List<TopicItemData>>

        /**
         * 点赞
         */
        @POST("drawtopic/works/{topicWorksId}/like")
        fun likeTopicWorks(@Path("topicWorksId") topicWorksId: String): Call<Unit>

        /**
         * 取消点赞
         */
        @DELETE("drawtopic/works/{topicWorksId}/like")
        fun unlikeTopicWorks(@Path("topicWorksId") topicWorksId: String): Call<Unit>
    }
    //endregion
}
