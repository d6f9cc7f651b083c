/*
 * Checks CryptoUtil.checkIdCard's messages and, through play, which dialogs the monitor asks its
 * listener for at a given start time and play length. The listener only records one name per
 * callback, in order. The clock reads the mutable now field and goes back to system time after
 * each test.
 */
package unnamed

import android.app.Application
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.telmeno.core.login.dialogs.BaseAntiDialog
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.ParseException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AntiAddictionRulesTest {
    private val monitor = AntiAddictionMonitor.getInstance()
    /**
     * play returns this list itself, not a copy, so each result must be checked before the next
     * play clears it.
     */
    private val shown = ArrayList<String>()
    private var now = 0L
    private val listener = object : AntiAddictionStateListener {
        override fun showTimeLimitReminder() { shown += "holiday" }
        override fun showTimeLimitInfo() { shown += "daily" }
        override fun showNightLimitDialog() { shown += "night" }
        override fun showTouristTimeoutDialog() { shown += "tourist" }
        // Returns null, so no dialog is shown, only the name recorded.
        override fun showTimeLimitExceeded(): BaseAntiDialog? { shown += "none allowed"; return null }
    }

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        monitor.clock = AntiAddictionMonitor.Clock { now }
    }

    @After
    fun restoreClock() {
        monitor.clock = AntiAddictionMonitor.Clock { System.currentTimeMillis() }
    }

    /** Registers a session of [account] at [start] and plays [minutes]; what the monitor showed. */
    private fun play(account: String, adult: Boolean, limitHours: Int, start: Long, minutes: Long): List<String> {
        shown.clear()
        // Saves the session directly with the given limit in hours and adult flag.
        AccountSession.getInstance().saveLogin(account, "t", "d", limitHours, adult)
        now = start
        // now is set before register, so whatever the monitor reads from the clock at registration
        // is start.
        monitor.register(listener)
        now += minutes * 60_000
        // After moving the clock, one minute of looper time lets due checks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        return shown
    }

    @Test
    fun idCardCheckLengthBirthDateAndCheckDigit() {
        // An empty string means valid. A lowercase x check digit is accepted, and each error
        // message names the check that failed.
        assertEquals("", CryptoUtil.checkIdCard(ADULT_ID))
        assertEquals("", CryptoUtil.checkIdCard("11010519491231002x"))
        assertEquals("身份证号码校验位有误", CryptoUtil.checkIdCard("110105199003071238"))
        assertEquals("身份证号码应为18位", CryptoUtil.checkIdCard("11010519900307123"))
        assertEquals("身份证号码的出生日期有误", CryptoUtil.checkIdCard("110105209901011234"))
        // An impossible day is not returned as a message: the test expects ParseException to
        // escape.
        try {
            CryptoUtil.checkIdCard("110105199002301234")
            throw AssertionError("30 February parsed")
        } catch (expected: ParseException) {
        }
    }

    @Test
    fun limitsThatNoJobReaches() {
        // Expected outcomes: a minor's 89 weekday minutes show nothing. 181 Saturday minutes with
        // a limit of 3 show only the holiday reminder. A limit of 0 refuses at once. An adult
        // playing from hour 21 for 120 minutes sees no dialog, not even the night one.
        assertEquals(listOf<String>(), play("m1", false, 3, march2024(6, 9), 89))
        assertEquals(listOf("holiday"), play("m4", false, 3, march2024(9, 9), 181))
        assertEquals(listOf("none allowed"), play("m5", false, 0, march2024(6, 9), 0))
        assertEquals(listOf<String>(), play("a1", true, 0, march2024(9, 21), 120))
    }
}
