/*
 * Models the daily bonus payload as two lists, sign-in entries and reward entries, each element
 * read from JSON by a Moshi generated adapter keyed on the @Json names.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyBonusData(
    @Json(name = "signinList")
    val signinList: List<Signin>,
    @Json(name = "receiveList")
    val receiveList: List<Receive>
) {
    /**
     * tip is the only field with a default, so this type's adapter must cope with JSON that omits
     * tip; every other field is required.
     */
    @JsonClass(generateAdapter = true)
    data class Signin(
        @Json(name = "signinId")
        val signinId: Long,
        @Json(name = "dayType")
        val dayType: Int,
        @Json(name = "title")
        val title: String,
        @Json(name = "preview")
        val preview: String,
        @Json(name = "gold")
        val gold: Int,
        @Json(name = "tip")
        val tip: String? = null,
        @Json(name = "isSignin")
        val isSignin: Int,
        @Json(name = "isDoubleGold")
        val isDoubleGold: Int
    )

    /**
     * Every field here is required and non-null, so its adapter rejects any object that lacks one
     * of them.
     */
    @JsonClass(generateAdapter = true)
    data class Receive(
        @Json(name = "rewardId")
        val rewardId: Long,
        @Json(name = "title")
        val title: String,
        @Json(name = "preview")
        val preview: String,
        @Json(name = "gold")
        val gold: Int,
        @Json(name = "isCanReceive")
        val isCanReceive: Int,
        @Json(name = "isReceive")
        val isReceive: Int
    )
}
