package com.branevan.game.business.ad

/** Hears the eCPM (in cents) of a preloaded ad. */
interface EcpmListener {
    fun onEcpm(ecpm: Int)
}
