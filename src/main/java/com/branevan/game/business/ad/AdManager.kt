package com.branevan.game.business.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.telmeno.core.adcore.ad.data.PositionConfigBean
import com.telmeno.core.adcore.ad.loader.AdLoader
import com.telmeno.core.adcore.ad.source.AdSource
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.adcore.core.IAdListener
import unnamed.AdPoolManager
import unnamed.AdShowCallback
import unnamed.BaiduNativeFeedAd
import unnamed.FullVideoAdWorker
import unnamed.NativeInteractionAdWorker

/**
 * The app's ads, all from Baidu under eCPM bidding. The video position has two full-screen video sources; every
 * other position (the splash ones) a native feed source and a native interaction source. The placements are
 * bd_<position>_1 and bd_<position>_2.
 */
object AdManager {
    const val VIDEO_POSITION = "20001"
    /** How long a shown splash stays before it closes. */
    const val SPLASH_SHOW_MILLIS = 5000L
    private val source = AdSource("baidu")
    private val bidding = PositionConfigBean.PositionConfigItem(true)

    /** Loads the position's ad, keeps it in the pool and hands its eCPM to the listener (a kept ad at once). */
    @JvmStatic
    fun preloadAd(adPosition: String, activity: Activity, listener: EcpmListener) {
        AdPoolManager.getInstance().get(adPosition)?.let {
            listener.onEcpm(it.winner.ecpmPrice.toInt())
            return
        }
        lateinit var loader: AdLoader
        loader = newLoader(adPosition, activity, AdWorkerParams(), object : AdShowCallback(null, null) {
            override fun onAdLoaded() {
                AdPoolManager.getInstance().put(adPosition, loader)
                listener.onEcpm(loader.winner.ecpmPrice.toInt())
            }
        })
        loader.load()
    }

    /** Loads the position's ad and shows it in the container for SPLASH_SHOW_MILLIS; fails after timeoutMillis. */
    @JvmStatic
    fun showSplash(activity: Activity, adPosition: String, container: ViewGroup, timeoutMillis: Long,
                   listener: SplashAdListener) {
        val handler = Handler(Looper.getMainLooper())
        var done = false
        lateinit var loader: AdLoader
        fun end(closed: Boolean) {
            if (done) return
            done = true
            handler.removeCallbacksAndMessages(null)
            if (closed) {
                loader.destroy()
                container.removeAllViews()
                listener.onAdClosed()
            } else {
                listener.onAdFailed()
            }
        }
        val params = AdWorkerParams().apply { this.container = container }
        loader = newLoader(adPosition, activity, params, object : AdShowCallback(null, null) {
            override fun onAdLoaded() {
                if (done) return
                handler.removeCallbacksAndMessages(null)
                listener.onAdReady()
                loader.show(activity)
            }

            override fun onAdFailed(reason: String?) = end(false)

            override fun onAdShowed() {
                if (done) return
                listener.onAdShow()
                handler.postDelayed({ end(true) }, SPLASH_SHOW_MILLIS)
            }

            override fun onAdClosed() = end(true)
        })
        handler.postDelayed({ end(false) }, timeoutMillis)
        loader.load()
    }

    /** The position's sources, loading through the given listener. */
    fun newLoader(adPosition: String, activity: Activity, params: AdWorkerParams, listener: IAdListener): AdLoader {
        val loader = AdLoader(listener)
        val kinds = if (adPosition == VIDEO_POSITION) {
            listOf(FullVideoAdWorker::class.java, FullVideoAdWorker::class.java)
        } else {
            listOf(BaiduNativeFeedAd::class.java, NativeInteractionAdWorker::class.java)
        }
        kinds.forEachIndexed { i, kind ->
            loader.addWorker(kind, activity, source, bidding, params, "bd_${adPosition}_${i + 1}")
        }
        return loader
    }
}
