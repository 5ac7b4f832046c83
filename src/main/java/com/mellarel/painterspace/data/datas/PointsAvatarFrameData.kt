package com.mellarel.painterspace.data.datas

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.Json
import unnamed.JsonClass

/**
 * 头像框数据
 * @property id ID
 * @property headimgDecorationId 头像框ID
 * @property thumb 缩略图
 * @property image 图片
 * @property goldProductId 金币商品ID
 * @property goldPrice 金币价格
 * @property isUnlock 是否解锁
 */
@JsonClass(generateAdapter = true)
@Entity(tableName = "PointsAvatarFrame")
data class PointsAvatarFrameData(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0L,
    @Json(name = "headimgDecorationId")
    @ColumnInfo(name = "headimgDecorationId")
    val headimgDecorationId: Long,
    @Json(name = "thumb")
    @ColumnInfo(name = "thumb")
    val thumb: String,
    @Json(name = "image")
    @ColumnInfo(name = "image")
    val image: String,
    @Json(name = "goldProductId")
    @ColumnInfo(name = "goldProductId")
    val goldProductId: Long,
    @Json(name = "goldPrice")
    @ColumnInfo(name = "goldPrice")
    val goldPrice: Int,
    @Json(name = "isUnlock")
    @ColumnInfo(name = "isUnlock")
    val isUnlock: String,
)
