/*
 * Holds a list of color strings as both a JSON-parsed object and a Room row in
 * DrawBackgroundColor; id defaults to 0, which Room's autoGenerate replaces on insert.
 */
package com.mellarel.painterspace.data.datas

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "DrawBackgroundColor")
data class DrawBackgroundColorData(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @Json(name = "colorList")
    @ColumnInfo(name = "colorList")
    val colorList: List<String>
)
