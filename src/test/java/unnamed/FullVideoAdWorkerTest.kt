/*
 * Loads and shows a full-screen video ad through AdManager's loader, with MobadsStandIn set up per
 * ad id, and records each AdShowCallback event by name. The shown ad is a dialog whose content
 * holds a LinearLayout. Its first child is clicked as the ad, and its second child is a Button
 * that ends the video. Pressed early, it records a skip; pressed after the full length, it records
 * a finish.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import com.baidu.mobads.sdk.api.FullScreenVideoAd
import com.baidu.mobads.sdk.api.MobadsStandIn
import com.branevan.game.business.ad.AdManager
import com.telmeno.core.adcore.ad.loader.AdLoader
import com.telmeno.core.adcore.core.AdWorkerParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullVideoAdWorkerTest {
    private val events = mutableListOf<String>()
    private val recorder = object : AdShowCallback(null, null) {
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdFailed(reason: String?) { events += "failed" }
        override fun onAdShowed() { events += "shown" }
        override fun onAdClicked() { events += "clicked" }
        override fun onAdClosed() { events += "closed" }
        override fun onVideoFinish() { events += "finished" }
        override fun onSkippedVideo() { events += "skipped" }
    }

    /**
     * Moves the looper clock forward by millis and runs what became due. With 0 it runs only what
     * is already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun loadAndShow(activity: Activity): LinearLayout {
        // A new loader for each call, so the second run starts from a fresh load.
        val loader: AdLoader = AdManager.newLoader(AdManager.VIDEO_POSITION, activity, AdWorkerParams(), recorder)
        loader.load()
        idle()
        loader.show(activity)
        idle()
        // The cast chain relies on this layout: the content's first child is the LinearLayout.
        return ShadowDialog.getLatestDialog().findViewById<android.view.View>(android.R.id.content)
            .let { (it as android.view.ViewGroup).getChildAt(0) as LinearLayout }
    }

    @Test
    fun videoAdBidsShowsAndReportsItsEvents() {
        MobadsStandIn.reset()
        // Two ids at one position, at levels 300 and 120. The expected reports are a loss for _2
        // that carries the winner's 300, and a win for _1 at 300.
        MobadsStandIn.ecpmLevels["bd_20001_1"] = "300"
        MobadsStandIn.ecpmLevels["bd_20001_2"] = "120"
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        var page = loadAndShow(activity)
        assertEquals(listOf("loss:bd_20001_2:102:{ecpm=300, adn=baidu}", "win:bd_20001_1:300"),
            MobadsStandIn.biddingReports)
        // The ad is clicked, then the button is pressed before the video ends, so skipped comes
        // before closed.
        page.getChildAt(0).performClick()
        (page.getChildAt(1) as Button).performClick()
        idle()
        assertEquals(listOf("loaded", "shown", "clicked", "skipped", "closed"), events)

        events.clear()
        // With _1 returning no fill, the load is still expected to report loaded.
        MobadsStandIn.noFillIds.add("bd_20001_1")
        page = loadAndShow(activity)
        // The full video length passes before the button is pressed, so finished replaces skipped.
        idle(FullScreenVideoAd.VIDEO_MILLIS)
        (page.getChildAt(1) as Button).performClick()
        idle()
        assertEquals(listOf("loaded", "shown", "finished", "closed"), events)
    }
}
