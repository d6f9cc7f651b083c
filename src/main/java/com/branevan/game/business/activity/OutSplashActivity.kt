/*
 * Builds its own full-screen container, shows a splash ad there and finishes once the ad closes or
 * fails, so it lives only as long as the ad.
 */
package com.branevan.game.business.activity

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import com.branevan.game.business.ad.AdManager
import com.branevan.game.business.ad.SplashAdListener

/** Shows the splash ad of its "ad_position" extra and finishes when the ad closes or fails. */
class OutSplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        // A missing extra becomes an empty position. The 5-second timeout fails the ad if none
        // loads in time.
        AdManager.showSplash(this, intent.getStringExtra("ad_position") ?: "", container, TIMEOUT_MILLIS,
            object : SplashAdListener {
                override fun onAdShow() {}
                override fun onAdReady() {}
                override fun onAdFailed() = finish()
                override fun onAdClosed() = finish()
            })
    }

    companion object {
        const val TIMEOUT_MILLIS = 5000L
    }
}
