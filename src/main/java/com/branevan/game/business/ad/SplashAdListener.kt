package com.branevan.game.business.ad

/** The events of a splash ad: ready, shown, then closed; or failed (no ad, or none before the timeout). */
interface SplashAdListener {
    fun onAdShow()
    fun onAdReady()
    fun onAdFailed()
    fun onAdClosed()
}
