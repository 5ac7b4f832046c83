/*
 * Describes one avatar category both as a Room row in the AvatarCategory table and as a JSON
 * object whose keys match the column names. AvatarCategoryDataJsonAdapter reads and writes it.
 */
package com.mellarel.painterspace.data.datas

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.Json
import unnamed.JsonClass

/**
 * An id of 0 lets Room assign the key on insert, and thumbList becomes an empty list when JSON
 * omits it.
 */
@Entity(tableName = "AvatarCategory")
@JsonClass(generateAdapter = true)
data class AvatarCategoryData(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
    @Json(name = "subjectId")
    @ColumnInfo(name = "subjectId")
    val subjectId: Long,
    @Json(name = "name")
    @ColumnInfo(name = "name")
    val name: String,
    @Json(name = "description")
    @ColumnInfo(name = "description")
    val description: String,
    @Json(name = "preview")
    @ColumnInfo(name = "preview")
    val preview: String,
    @Json(name = "thumbList")
    @ColumnInfo(name = "thumbList")
    val thumbList: List<String> = emptyList()
)
