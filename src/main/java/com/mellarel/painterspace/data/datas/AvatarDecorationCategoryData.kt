/*
 * Describes one avatar decoration category twice over: as a Room row in the
 * AvatarDecorationCategory table, and as a Moshi JSON object with nested types for its dressup
 * items and brush colours. The JSON shape is read and written by
 * AvatarDecorationCategoryDataJsonAdapter. avatarCategoryId sits outside the constructor and is
 * assigned after the object is built.
 */
package com.mellarel.painterspace.data.datas

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.Json
import unnamed.JsonClass

@Entity(tableName = "AvatarDecorationCategory")
@JsonClass(generateAdapter = true)
data class AvatarDecorationCategoryData(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "categoryId")
    @Json(name = "categoryId")
    val categoryId: Long,
    @ColumnInfo(name = "categoryPreview")
    @Json(name = "categoryPreview")
    val categoryPreview: String,
    @ColumnInfo(name = "isClear")
    @Json(name = "isClear")
    val isClear: Int,
    @ColumnInfo(name = "isSupportCancel")
    @Json(name = "isSupportCancel")
    val isSupportCancel: Int,
    @ColumnInfo(name = "isBg")
    @Json(name = "isBg")
    val isBg: Int,
    @ColumnInfo(name = "isBrush")
    @Json(name = "isBrush")
    val isBrush: Int,
    @ColumnInfo(name = "dressupList")
    @Json(name = "dressupList")
    val dressupList: List<Dressup>,
    @ColumnInfo(name = "brushList")
    @Json(name = "brushList")
    val brushList: BrushList = BrushList(),
) {
    /**
     * Declared in the body rather than the constructor, so it is left out of the data class
     * equals, hashCode, copy and toString. Two instances that differ only here compare equal, and
     * copy() gives a new instance with this reset to 0L.
     */
    @ColumnInfo(name = "avatarCategoryId")
    var avatarCategoryId: Long = 0L

    /**
     * The constructor default yields an empty colour list. The category adapter also falls back to
     * BrushList() when the brushList key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class BrushList(
        @Json(name = "colorList")
        val colorList: List<Color> = emptyList()
    ) {
        @JsonClass(generateAdapter = true)
        data class Color(
            @Json(name = "colorId")
            val colorId: Long,
            @Json(name = "color")
            val color: String
        )
    }

    /**
     * repBnu is the only nullable field and defaults to null. Both nested lists are non-null.
     */
    @JsonClass(generateAdapter = true)
    data class Dressup(
        @Json(name = "dressupId")
        val dressupId: Long,
        @Json(name = "image")
        val image: String,
        @Json(name = "thumb")
        val thumb: String,
        @Json(name = "layerIndex")
        val layerIndex: Int,
        @Json(name = "isFixed")
        val isFixed: Int,
        @Json(name = "isMove")
        val isMove: Int,
        @Json(name = "seriesDressup")
        val seriesDressup: List<SeriesDressup>,
        @Json(name = "relationDressup")
        val relationDressup: List<RelationDressup>,
        @Json(name = "productType")
        val productType: Int,
        @Json(name = "isUnlock")
        val isUnlock: Int,
        @Json(name = "repBnu")
        val repBnu: String? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class SeriesDressup(
            @Json(name = "color")
            val color: String,
            @Json(name = "blendMode")
            val blendMode: String,
            @Json(name = "relationColor")
            val relationColor: String,
            @Json(name = "relationBlendMode")
            val relationBlendMode: String
        )

        /**
         * Carries the same image, layer and flag fields as Dressup but has no nested lists,
         * product type or unlock state, so a related item cannot hold further relations.
         */
        @JsonClass(generateAdapter = true)
        data class RelationDressup(
            @Json(name = "dressupId")
            val dressupId: Long,
            @Json(name = "image")
            val image: String,
            @Json(name = "thumb")
            val thumb: String,
            @Json(name = "layerIndex")
            val layerIndex: Int,
            @Json(name = "isFixed")
            val isFixed: Int,
            @Json(name = "isMove")
            val isMove: Int,
            @Json(name = "repBnu")
            val repBnu: String? = null,
        )
    }
}
