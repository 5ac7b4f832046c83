/*
 * Describes avatar presets both as a Room row in AvatarCategoryPresets and as JSON. It holds one
 * list of dressup plans under initialDressupIdsPlan and a list of plan lists under
 * randomDressupIdsPlan.
 */
package com.mellarel.painterspace.data.datas

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.Json
import unnamed.JsonClass

@Entity(tableName = "AvatarCategoryPresets")
@JsonClass(generateAdapter = true)
data class AvatarCategoryPresetsData(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
    @Json(name = "initialDressupIdsPlan")
    @ColumnInfo(name = "initialDressupIdsPlan")
    val initialDressupIdsPlan: List<DressupPlan> = emptyList(),
    @Json(name = "randomDressupIdsPlan")
    @ColumnInfo(name = "randomDressupIdsPlan")
    val randomDressupIdsPlan: List<List<DressupPlan>> = emptyList(),
) {
    /**
     * Because subjectId is declared in the class body, it is left out of the data-class equals,
     * hashCode, copy and toString. The JSON adapter sets it only after construction.
     */
    @Json(name = "subjectId")
    var subjectId: Long = 0

    /**
     * A plan carries its own image, layer and flag values plus related Dressup entries. Dressup
     * repeats those fields without relationDressup, so the nesting stops at one level.
     */
    @JsonClass(generateAdapter = true)
    data class DressupPlan(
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
        @Json(name = "relationDressup")
        val relationDressup: List<Dressup>,
        @Json(name = "repBnu")
        val repBnu: String? = null
    ) {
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
            @Json(name = "repBnu")
            val repBnu: String? = null
        )
    }
}
