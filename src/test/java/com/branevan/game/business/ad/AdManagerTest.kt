/*
 * Tests AdManager's preload and OutSplashActivity's show and time-out paths against MobadsStandIn.
 * The static settings noFillIds, ecpmLevels, noFill and loadMillis decide, per ad id, whether a
 * load fills and at what eCPM. setUp resets both MobadsStandIn and AdPoolManager before each test,
 * because both keep state between tests. Time only moves when idle advances the main looper, which
 * lets the closing timers be checked at exact millisecond edges.
 */
package com.branevan.game.business.ad

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.mobads.sdk.api.MobadsStandIn
import com.branevan.game.business.activity.OutSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.AdPoolManager
import java.time.Duration

/**
 * Uses plain Application rather than the class the manifest names, so the manifest's application
 * class is not created for these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerTest {
    @Before
    fun setUp() {
        MobadsStandIn.reset()
        AdPoolManager.getInstance().reset()
    }

    /**
     * setup runs onCreate with the ad_position extra already set, so loading starts inside this
     * call.
     */
    private fun outSplash(position: String): ActivityController<OutSplashActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), OutSplashActivity::class.java)
            .putExtra("ad_position", position)
        return Robolectric.buildActivity(OutSplashActivity::class.java, intent).setup()
    }

    /**
     * Advances the main looper's clock by millis and runs whatever falls due. The default of 0
     * only runs tasks that are due already.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun preloadHandsTheLoadedEcpmOnAndKeepsTheAd() {
        // Ids here take the form "bd_<position>_<n>". _1 does not fill, so the preload goes on to
        // _2, whose level of 250 reaches the listener.
        MobadsStandIn.noFillIds.add("bd_20001_1")
        MobadsStandIn.ecpmLevels["bd_20001_2"] = "250"
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val ecpms = mutableListOf<Int>()
        val listener = object : EcpmListener {
            override fun onEcpm(ecpm: Int) { ecpms += ecpm }
        }
        AdManager.preloadAd("20001", activity, listener)
        idle()
        assertEquals(listOf(250), ecpms)
        // The level changes to 999 and the looper is not idled, yet the second preload reports 250
        // again. This shows the ad kept from the first load is reused.
        MobadsStandIn.ecpmLevels["bd_20001_2"] = "999"
        AdManager.preloadAd("20001", activity, listener)
        assertEquals(listOf(250, 250), ecpms)
    }

    @Test
    fun splashShowsTheFeedAdReportsTheWinAndClosesAfterItsTime() {
        // Position 21 fills on its first id at eCPM 300. The container text and the bidding report
        // below both carry that id and value.
        MobadsStandIn.ecpmLevels["bd_21_1"] = "300"
        val controller = outSplash("21")
        idle()
        val container = controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("百度广告 bd_21_1\neCPM 300", (container.getChildAt(0) as TextView).text.toString())
        assertEquals(listOf("win:bd_21_1:300"), MobadsStandIn.biddingReports)
        // One millisecond before SPLASH_SHOW_MILLIS the splash is still open. One more millisecond
        // finishes it and empties the container.
        idle(AdManager.SPLASH_SHOW_MILLIS - 1)
        assertFalse(controller.get().isFinishing)
        idle(1)
        assertTrue(controller.get().isFinishing)
        assertEquals(0, container.childCount)
    }

    @Test
    fun splashFailsWithNoAdAndWhenTheTimeoutPasses() {
        // With noFill set, the splash finishes as soon as the failed load is processed.
        MobadsStandIn.noFill = true
        val noAd = outSplash("21")
        idle()
        assertTrue(noAd.get().isFinishing)

        MobadsStandIn.noFill = false
        // A load that takes twice TIMEOUT_MILLIS cannot finish before the time-out.
        MobadsStandIn.loadMillis = OutSplashActivity.TIMEOUT_MILLIS * 2
        // start is read before building, so the time-out is measured from when the activity began.
        // The idle below stops exactly 1 ms short of it.
        val start = SystemClock.uptimeMillis()
        val slow = outSplash("21")
        idle(start + OutSplashActivity.TIMEOUT_MILLIS - 1 - SystemClock.uptimeMillis())
        assertFalse(slow.get().isFinishing)
        idle(1)
        assertTrue(slow.get().isFinishing)
        // Long past the point where the slow load would finish, the container is still empty, so a
        // late ad is not shown on a finished splash.
        idle(OutSplashActivity.TIMEOUT_MILLIS * 4)
        val container = slow.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals(0, container.childCount)
    }
}
