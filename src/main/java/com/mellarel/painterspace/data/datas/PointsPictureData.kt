/*
 * Defines a picture record that serves both as a Room table row in "PointsPicture" and as a JSON
 * model with an adapter. Column names and JSON names match the property names one to one.
 */
package com.mellarel.painterspace.data.datas

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.Json
import unnamed.JsonClass

/**
 * id auto-generates, and its default of 0 is how Room treats a row as not yet assigned on insert.
 * url is the only nullable property, and it defaults to null.
 */
@JsonClass(generateAdapter = true)
@Entity(tableName = "PointsPicture")
data class PointsPictureData(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
    @Json(name = "templateId")
    @ColumnInfo(name = "templateId")
    val templateId: Long,
    @Json(name = "name")
    @ColumnInfo(name = "name")
    val name: String,
    @Json(name = "grayUrl")
    @ColumnInfo(name = "grayUrl")
    val grayUrl: String,
    @Json(name = "previewUrl")
    @ColumnInfo(name = "previewUrl")
    val previewUrl: String,
    @Json(name = "zipUrl")
    @ColumnInfo(name = "zipUrl")
    val zipUrl: String,
    @Json(name = "url")
    @ColumnInfo(name = "url")
    val url: String? = null,
    @Json(name = "templateType")
    @ColumnInfo(name = "templateType")
    val templateType: Int,
    @Json(name = "goldProductId")
    @ColumnInfo(name = "goldProductId")
    val goldProductId: Long,
    @Json(name = "goldPrice")
    @ColumnInfo(name = "goldPrice")
    val goldPrice: Int,
    @Json(name = "isUnlock")
    @ColumnInfo(name = "isUnlock")
    val isUnlock: Int,
)
