/*
 * Describes a palette that serves as both a Room row in the "palette" table and a JSON model, with
 * matching column and JSON names for every field.
 */
package com.mellarel.painterspace.data.datas

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.JsonModel
import unnamed.JsonName

/**
 * categoryId is the primary key, so two palettes with the same categoryId map to one row.
 */
@Entity(tableName = "palette")
@JsonModel(generateAdapter = true)
data class PaletteData(
    @PrimaryKey
    @ColumnInfo(name = "categoryId")
    @JsonName(name = "categoryId")
    val categoryId: String,
    @ColumnInfo(name = "name")
    @JsonName(name = "name")
    val name: String,
    @ColumnInfo(name = "color")
    @JsonName(name = "color")
    val color: String,
    @ColumnInfo(name = "paletteType")
    @JsonName(name = "paletteType")
    val paletteType: String,
    @ColumnInfo(name = "paletteList")
    @JsonName(name = "paletteList")
    val paletteList: List<String>,
    @ColumnInfo(name = "productType")
    @JsonName(name = "productType")
    val productType: Int,
    @ColumnInfo(name = "isUnlock")
    @JsonName(name = "isUnlock")
    val isUnlock: Int,
)
