/*
 * Holds the payment parameters for three channels as subtypes of one sealed class. Each subtype is
 * a JSON model with a generated adapter and has only non-null String fields. Alipay carries a
 * single payStr string, while WeChat and Qq carry several named fields, each ending in a sign.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonModel
import unnamed.JsonName

/**
 * Because the class is sealed, every subtype is one of the three declared here, so a when over
 * PaymentData can cover all of them without an else branch.
 */
sealed class PaymentData {
    @JsonModel(generateAdapter = true)
    data class Alipay(
        @JsonName(name = "payStr")
        val payStr: String
    ) : PaymentData()

    @JsonModel(generateAdapter = true)
    data class WeChat(
        @JsonName(name = "appid")
        val appid: String,
        @JsonName(name = "partnerid")
        val partnerid: String,
        @JsonName(name = "prepayid")
        val prepayid: String,
        @JsonName(name = "package")
        val packageX: String,
        @JsonName(name = "noncestr")
        val noncestr: String,
        @JsonName(name = "timestamp")
        val timestamp: String,
        @JsonName(name = "sign")
        val sign: String
    ) : PaymentData()

    @JsonModel(generateAdapter = true)
    data class Qq(
        @JsonName(name = "appId")
        val appId: String,
        @JsonName(name = "bargainorId")
        val bargainorId: String,
        @JsonName(name = "tokenId")
        val tokenId: String,
        @JsonName(name = "pubAcc")
        val pubAcc: String,
        @JsonName(name = "nonce")
        val nonce: String,
        @JsonName(name = "sign")
        val sign: String
    ) : PaymentData()
}
