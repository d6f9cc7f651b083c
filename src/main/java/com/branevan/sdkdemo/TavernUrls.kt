/*
 * Holds fixed SDK settings and builds the tavern page URL, picking the host from
 * GameBusinessSdk.isProductionEnv.
 */
package com.branevan.sdkdemo

import com.branevan.game.business.api.GameBusinessSdk


object TavernUrls {

    var retryLimit = 8

    const val timeoutMillis = 30_000L

    const val emptyString = ""

    const val channelCode = "20"
    const val platformCode = "21"
    const val appId = "20001"
    const val publicKey =
        "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALyxMfPpNma9/uJRo0vWI1wrKIa7Gb5pTwqt5A9DPKGPGHP67iD4Vhde1Vx7ltuiBpjdj/ZT79bU5ut1lSGnSj0CAwEAAQ=="

    // 拼接 tavern url，不含任何 token 参数，不持久化
    fun buildTavernUrl(): String {
        // A random number from 0 to 9999 plus the current epoch milliseconds make the query differ
        // between calls, for example fun=42&id=<millis>.
        val funParam = (0 until 10000).random().toString()
        val id = System.currentTimeMillis().toString()
        return if (GameBusinessSdk.isProductionEnv()) {
            "https://h5.example/game/tavern/260202/index.html?fun=${funParam}&id=$id"
        } else {
            "https://cdn.example/tavern/260202/index.html?fun=${funParam}&id=$id"
        }
    }
}
