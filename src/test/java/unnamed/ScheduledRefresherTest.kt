/*
 * Puts a loader in AdPoolManager under 20001, starts ScheduledRefresher and advances the main
 * looper. Just under five minutes the loader is still there. At 25 minutes the pool has dropped it
 * and an event report reaches the test server.
 */
package unnamed

import android.app.Application
import android.os.Looper
import com.branevan.testing.TestServer
import com.branevan.testing.waitUntil
import com.telmeno.core.adcore.ad.loader.AdLoader
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduledRefresherTest {
    @Test
    fun refreshBetweenFiveAndTwentyFiveMinutesResetsThePoolAndTracksItsEvent() {
        val server = TestServer.fresh()
        val pool = AdPoolManager.getInstance()
        val kept = AdLoader(AdShowCallback(null, null))
        pool.put("20001", kept)

        ScheduledRefresher.startRefresh()
        // The two steps add up to exactly 25 minutes, and the first stops 1 ms short of 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).minusMillis(1))
        assertSame(kept, pool.get("20001"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20).plusMillis(1))
        assertNull(pool.get("20001"))
        // The report is sent over the network, so it is awaited rather than checked at once.
        waitUntil { server.received("/event/report").isNotEmpty() }
    }
}
