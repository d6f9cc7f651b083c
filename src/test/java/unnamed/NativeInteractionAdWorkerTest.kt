/*
 * Opens OutSplashActivity for ad position 21 with the first ad id marked as no fill. It expects an
 * interaction dialog whose first text names the second id and its eCPM, and expects the activity
 * to finish once that dialog is dismissed.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.mobads.sdk.api.MobadsStandIn
import com.branevan.game.business.activity.OutSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeInteractionAdWorkerTest {
    @Test
    fun interactionAdRendersInItsDialogWhenTheFeedHasNoAd() {
        MobadsStandIn.reset()
        // Only bd_21_1 is left without an ad, so the test expects bd_21_2 to be rendered.
        MobadsStandIn.noFillIds.add("bd_21_1")
        val intent = Intent(RuntimeEnvironment.getApplication(), OutSplashActivity::class.java)
            .putExtra("ad_position", "21")
        val activity = Robolectric.buildActivity(OutSplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        val box = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("百度广告 bd_21_2\neCPM 100", (box.getChildAt(0) as TextView).text.toString())
        dialog.dismiss()
        // Idling runs the dismiss handling that finishes the activity.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
