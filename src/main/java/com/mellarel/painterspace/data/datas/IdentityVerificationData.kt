/*
 * Holds a name and an idcardno, both non-null strings bound to JSON keys of the same names.
 */
package com.mellarel.painterspace.data.datas

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class IdentityVerificationData(
    @Json(name = "name") val name: String,
    @Json(name = "idcardno") val idcardno: String,
)
