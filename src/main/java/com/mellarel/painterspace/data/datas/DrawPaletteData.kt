/*
 * Describes one palette record that serves both as a Room row in the "DrawPalette" table keyed by
 * categoryId and as a Moshi JSON object whose keys match the column names.
 */
package com.mellarel.painterspace.data.datas

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.Json
import unnamed.JsonClass

/**
 * No property has a default, so the generated adapter treats all six keys as required; colorList
 * is a List, which Room can only store through a type converter.
 */
@JsonClass(generateAdapter = true)
@Entity(tableName = "DrawPalette")
data class DrawPaletteData(

    @PrimaryKey
    @ColumnInfo(name = "categoryId")
    @Json(name = "categoryId")
    val categoryId: Int,

    @ColumnInfo(name = "name")
    @Json(name = "name")
    val name: String,

    @ColumnInfo(name = "colorType")
    @Json(name = "colorType")
    val colorType: Int,

    @ColumnInfo(name = "colorList")
    @Json(name = "colorList")
    val colorList: List<String>,

    @ColumnInfo(name = "productType")
    @Json(name = "productType")
    val productType: Int,

    @ColumnInfo(name = "isUnlock")
    @Json(name = "isUnlock")
    val isUnlock: Int,
)
