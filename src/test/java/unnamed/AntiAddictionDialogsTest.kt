/*
 * Drives the anti-addiction login, register, device-account, tourist, logout and limit dialogs
 * through AntiAddictionAPI.login and LogoutEntry.logout on a plain Activity. Each test types into
 * and clicks the dialog views, then checks toasts, session fields and the requests the test server
 * received. The monitor's clock reads the mutable now field, so tests move time forward and then
 * idle the main looper to let scheduled work run. The clock goes back to system time after each
 * test.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.branevan.stub.GameServerStub
import com.branevan.testing.TestServer
import com.branevan.testing.waitUntil
import com.telmeno.core.adcore.core.LogoutEntry
import com.telmeno.core.antiaddictionsdk.R
import com.telmeno.core.api.AntiAddictionAPI
import com.telmeno.core.base.net.NetCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/**
 * ID card number that registration treats as an adult's, as session.isAdult shows after logging in
 * with it.
 */
const val ADULT_ID = "110105199003071239"
/**
 * ID card number used for the minor account whose daily and night limit dialogs are checked.
 */
const val MINOR_ID = "110105201506102340"

/** Local time of 2024-03-<day> (the 6th is a Wednesday, the 9th a Saturday). */
fun march2024(day: Int, hour: Int, minute: Int = 0): Long =
    Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, day, hour, minute) }.timeInMillis

/** The account dialogs as the app reaches them through AntiAddictionAPI.login / LogoutEntry.logout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AntiAddictionDialogsTest {
    private lateinit var server: GameServerStub
    private lateinit var activity: Activity
    /**
     * API, session and monitor are singletons that outlive a single test, so setUp resets the
     * parts the tests depend on.
     */
    private val api = AntiAddictionAPI.getInstance()
    private val session = AccountSession.getInstance()
    private val monitor = AntiAddictionMonitor.getInstance()
    /**
     * Time the monitor sees through the clock set in setUp. Tests advance it instead of waiting in
     * real time.
     */
    private var now = march2024(6, 10)

    @Before
    fun setUp() {
        server = TestServer.fresh()
        Utils.init(RuntimeEnvironment.getApplication())
        // Puts the API back into password-account mode and drops any listener an earlier test left
        // on the monitor.
        api.setDeviceAccountMode(false)
        monitor.listener = null
        // The lambda reads now on every call, so later changes to now are seen without setting the
        // clock again.
        monitor.clock = AntiAddictionMonitor.Clock { now }
        activity = newActivity()
    }

    @After
    fun restoreClock() {
        monitor.clock = AntiAddictionMonitor.Clock { System.currentTimeMillis() }
    }

    private fun newActivity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Asserts the latest dialog is still showing, so a test never types into one that has already
     * been dismissed.
     */
    private fun shown(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    private fun Dialog.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    private fun Dialog.click(id: Int) {
        findViewById<View>(id).performClick()
        // Idling after a click runs the work the click posted, such as closing one dialog and
        // showing the next, before the test looks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Dialog.has(id: Int) = findViewById<View>(id) != null

    /**
     * The nanoTime suffix gives each call a name that has not been registered before.
     */
    private fun account(prefix: String) = prefix + System.nanoTime()

    /**
     * Registers straight through RegisterApi, without dialogs, and waits for success. A failure
     * throws with the server's message.
     */
    private fun register(name: String, password: String, idCard: String) {
        var done = false
        RegisterApi().register(name, password, "张三", idCard, object : NetCallback<Any> {
            override fun onSuccess(data: Any?) { done = true }
            override fun onFail(message: String?) = throw AssertionError(message)
        })
        waitUntil { done }
    }

    /**
     * Logs in through the dialog: ticks privacy, fills both fields, clicks login, then waits for
     * the server round trip to set the session account.
     */
    private fun logIn(name: String, password: String) {
        api.login(activity)
        val login = shown()
        login.click(R.id.checkbox)
        login.type(R.id.edt_account, name)
        login.type(R.id.edt_password, password)
        login.click(R.id.btn_login)
        waitUntil { session.account == name }
    }

    /** Starts again as a new process would: the monitor's count in memory gone, the saved account logged in again. */
    private fun restart() {
        // Clears countedKey by reflection so the monitor has nothing counted in memory. A new
        // activity and login call then log the saved account in again. The session's password
        // field, which holds the token, changing shows the re-login finished.
        AntiAddictionMonitor::class.java.getDeclaredField("countedKey").apply { isAccessible = true }.set(monitor, null)
        val token = session.password
        activity = newActivity()
        api.login(activity)
        waitUntil { session.password != token }
        // Runs what the monitor scheduled after the new login.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loginDialogChecksFieldsAndStartsTheSession() {
        val name = account("u16_")
        register(name, "pw16", ADULT_ID)
        api.login(activity)
        val login = shown()
        // With nothing filled in, the privacy check comes first.
        login.click(R.id.btn_login)
        assertEquals(text(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error), toast())
        login.click(R.id.checkbox)
        // With privacy accepted but the fields empty, the password error string is expected.
        login.click(R.id.btn_login)
        assertEquals(text(R.string.module_anti_addiction_dialog_login_password_error), toast())
        login.type(R.id.edt_account, name)
        login.type(R.id.edt_password, "wrong")
        login.click(R.id.btn_login)
        // The rejection needs the server round trip, so the toast is awaited rather than asserted
        // at once.
        waitUntil { toast() == "账号或密码错误" }
        login.type(R.id.edt_password, "pw16")
        login.click(R.id.btn_login)
        waitUntil { session.account == name }
        // On success the dialog is closed, ADULT_ID makes the session adult, and the monitor now
        // has a listener.
        assertFalse(login.isShowing)
        assertTrue(session.isAdult)
        assertNotNull(monitor.listener)
    }

    @Test
    fun registerDialogChecksEachFieldThenReturnsToLogin() {
        val name = account("u17_")
        api.login(activity)
        shown().click(R.id.btn_register)
        val register = shown()
        // With all fields empty, the expected toast is the generic register error.
        register.click(R.id.btn_register)
        assertEquals(text(R.string.module_anti_addiction_dialog_register_error_info), toast())
        register.type(R.id.edt_real_name, "王五")
        register.type(R.id.edt_ID, "110105199003071230")
        register.type(R.id.edt_account, name)
        register.type(R.id.edt_password, "pw17")
        // A confirm password that does not match gets the same generic error.
        register.type(R.id.edt_password_confirm, "pw18")
        register.click(R.id.btn_register)
        assertEquals(text(R.string.module_anti_addiction_dialog_register_error_info), toast())
        register.type(R.id.edt_password_confirm, "pw17")
        register.click(R.id.btn_register)
        // Fields now match, so ID validation runs and rejects the wrong check digit.
        assertEquals("身份证号码校验位有误", toast())
        register.type(R.id.edt_ID, ADULT_ID)
        register.click(R.id.btn_register)
        // Here privacy is checked only after the fields and ID pass, unlike the login dialog.
        assertEquals(text(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error), toast())
        register.click(R.id.checkbox)
        register.click(R.id.btn_register)
        waitUntil { toast() == text(R.string.module_anti_addiction_dialog_register_success) }
        // The register request carries the corrected ID, not the first one typed.
        assertEquals(ADULT_ID, server.received("/account/register").last().getString("idcard"))
        assertFalse(register.isShowing)
        // After success the dialog with a password field, the login dialog, is showing again.
        assertTrue(shown().has(R.id.edt_password))
        logIn(name, "pw17")
    }

    @Test
    fun deviceAccountModeRegistersTheDeviceAndLogsIn() {
        api.setDeviceAccountMode(true)
        api.login(activity)
        val dialog = shown()
        // In device-account mode the dialog has a card field instead.
        assertTrue(dialog.has(R.id.edt_card))
        dialog.click(R.id.checkbox)
        dialog.type(R.id.edt_account, "李四")
        dialog.type(R.id.edt_card, "1101051990")
        dialog.click(R.id.btn_register)
        // A 10-digit card gets the 18-digit length message.
        assertEquals("身份证号码应为18位", toast())
        dialog.type(R.id.edt_card, ADULT_ID)
        dialog.click(R.id.btn_register)
        // The session account becomes this device id, so the wait compares against it.
        val deviceId = DeviceIdProvider.getDeviceId(RuntimeEnvironment.getApplication())
        waitUntil { session.account == deviceId }
        assertEquals("李四", server.received("/account/register").last().getString("realname"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun touristModeTimesOutAndExits() {
        now = march2024(7, 12)
        api.login(activity)
        // Tourist, then go to login, brings back the login dialog. Tourist clicked twice from
        // there enters tourist mode.
        shown().click(R.id.btn_tourist_mode)
        shown().click(R.id.btn_tourist_go_login)
        val login = shown()
        assertTrue(login.has(R.id.edt_password))
        login.click(R.id.btn_tourist_mode)
        shown().click(R.id.btn_tourist_mode)
        assertTrue(session.isTouristMode)
        // Moves one minute past the tourist limit, then gives the looper a minute so anything the
        // monitor scheduled can run and show the timeout dialog.
        now += AntiAddictionMonitor.TOURIST_LIMIT_MILLIS + 60_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        val timeout = shown()
        assertTrue(timeout.has(R.id.btn_tourist_go_register))
        // Exiting from the timeout dialog finishes the activity.
        timeout.click(R.id.btn_tourist_exit)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun logoutConfirmClearsTheSession() {
        // Sets a logged-in session directly, without the server.
        session.saveLogin("u20", "token", "device", 3, true)
        LogoutEntry.logout(activity)
        shown().click(R.id.btn_cancel)
        assertEquals("u20", session.account)
        LogoutEntry.logout(activity)
        shown().click(R.id.btn_confirm)
        // Confirming clears the account and shows the login dialog.
        assertEquals("", session.account)
        assertTrue(shown().has(R.id.edt_password))
    }

    @Test
    fun limitDialogsShowTheirTextAndConfirmLeaves() {
        val name = account("u21_")
        register(name, "pw21", MINOR_ID)
        logIn(name, "pw21")
        // 60 minutes are played, then restart drops the count in memory. The daily dialog still
        // shows after 31 more minutes, so the first 60 were kept: 91 minutes passes the
        // hour-and-a-half content checked below.
        now += 60 * 60_000L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        restart()
        now += 31 * 60_000L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        val daily = shown()
        assertEquals(text(R.string.module_anti_addiction_one_and_half_hour_limit_content),
            daily.findViewById<TextView>(R.id.tv_content).text.toString())
        daily.click(R.id.tv_btn)
        assertTrue(activity.isFinishing)

        // On the next day at hour 10, a restart shows no new dialog.
        now = march2024(7, 10)
        restart()
        assertSame(daily, ShadowDialog.getLatestDialog())

        // At hour 23 a new login gets the night limit dialog.
        now = march2024(7, 23)
        activity = newActivity()
        api.login(activity)
        waitUntil { ShadowDialog.getLatestDialog() !== daily }
        val night = shown()
        // The expected date comes from the real system calendar, not now, and moves to the next
        // day from hour 22 on.
        val limitDay = Calendar.getInstance().apply { if (get(Calendar.HOUR_OF_DAY) >= 22) add(Calendar.DATE, 1) }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.module_anti_addiction_night_limit_content,
            limitDay.get(Calendar.YEAR), limitDay.get(Calendar.MONTH) + 1, limitDay.get(Calendar.DATE)),
            night.findViewById<TextView>(R.id.tv_content).text.toString())
        night.click(R.id.tv_btn)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun restartLogsInAgainWithTheSavedAccount() {
        val name = account("u22_")
        register(name, "pw22", ADULT_ID)
        logIn(name, "pw22")
        val firstToken = session.password
        // The login dialog from logIn, used to check that the restart shows no new one.
        val login = ShadowDialog.getLatestDialog()

        ShadowLog.clear()
        activity = newActivity()
        api.login(activity)
        // A relogin gives a new non-empty token without any dialog, and the relogin request
        // carries the saved user name.
        waitUntil { session.password.isNotEmpty() && session.password != firstToken }
        assertSame(login, ShadowDialog.getLatestDialog())
        assertTrue(ShadowLog.getLogsForTag("AntiAddictionAPI").any { it.msg.startsWith("login success") })
        assertEquals(name, server.received("/account/relogin").last().getString("userName"))

        // A stale token makes the server refuse the relogin. The test expects a toast, the login
        // dialog and an empty account.
        session.saveLogin(name, "stale", "device", 0, true)
        activity = newActivity()
        api.login(activity)
        waitUntil { toast() == "登录已失效，请重新登录" }
        assertTrue(shown().has(R.id.edt_password))
        assertEquals("", session.account)
    }
}
