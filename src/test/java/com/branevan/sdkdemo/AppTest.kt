/*
 * Starts the app from its launcher or MainActivity and checks what follows: privacy consent and
 * device activation, the splash on later starts, the loading overlay, the audit-mode page, launch
 * tracking, the first video eCPM upload, the out-splash on return, the page error view and the
 * offline dialog. setUp gives every test a fresh server and resets MobadsStandIn. Most checks read
 * stub.events() and stub.received(path), which hold what the app sent to the server. The helpers
 * reach the WebView in webview_container and the bridge object registered on it, so tests can call
 * page-side methods such as finishGameLaunch directly.
 */
package com.branevan.sdkdemo

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.widget.doAfterTextChanged
import com.baidu.mobads.sdk.api.MobadsStandIn
import com.branevan.audit.AuditFragment
import com.branevan.game.business.activity.OutSplashActivity
import com.branevan.game.business.api.GameBusinessSdk
import com.branevan.game.business.bridge.BridgeInterfaceProxy
import com.branevan.game.business.fragment.GameWebFragment
import com.branevan.game.business.util.GameGate
import com.branevan.game.data.AppPrefs
import com.branevan.sdkdemo.widget.CommonErrorView
import com.branevan.sdkdemo.widget.NoNetworkDialog
import com.branevan.stub.GameServerStub
import com.branevan.testing.TestServer
import com.branevan.testing.launchMain
import com.branevan.testing.privacyDialogs
import com.branevan.testing.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.AuditConfig
import java.time.Duration

/** The app as it starts from its launcher, against the game-server and ad stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp before every test, so each test reads its own server.
     */
    private lateinit var stub: GameServerStub

    @Before
    fun setUp() {
        stub = TestServer.fresh()
        MobadsStandIn.reset()
    }

    /**
     * The WebView is the first child of webview_container. In audit mode that container does not
     * exist and the call fails.
     */
    private fun webView(main: MainActivity) = main.findViewById<ViewGroup>(R.id.webview_container).getChildAt(0) as WebView

    /**
     * Stays null until the WebView is asked to load a URL, so the waits use it as the sign that
     * the page was requested.
     */
    private fun loadedUrl(main: MainActivity): String? = shadowOf(webView(main)).lastLoadedUrl

    /**
     * The object added to the WebView under GameWebFragment.JS_BRIDGE_NAME. Calling it imitates
     * the page calling into the app.
     */
    private fun bridge(main: MainActivity) =
        shadowOf(webView(main)).getJavascriptInterface(GameWebFragment.JS_BRIDGE_NAME) as BridgeInterfaceProxy

    /**
     * The loading text's parent is used, so visibility covers the whole overlay and not only its
     * text.
     */
    private fun overlay(main: MainActivity) = main.findViewById<TextView>(R.id.launcher_loading_text).parent as View

    @Test
    fun launcherHandsItsExtrasToMainActivity() {
        // StartActivity passes its extras on to MainActivity and finishes itself.
        val start = Robolectric.buildActivity(StartActivity::class.java, Intent().putExtra("title", "t")).setup().get()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("t", next.getStringExtra("title"))
        assertTrue(start.isFinishing)
        assertTrue(GameGate.isMainProcess(app))
        assertEquals("1.0.0", GameBusinessSdk.getVersionName())
    }

    @Test
    fun agreeActivatesTheDeviceOnceAsked() {
        // The first start answers the privacy question with agree, which activates the device once
        // and sets a user id. The second start asks nothing, so the privacy dialog count stays at
        // 1, yet it activates again, making 2 requests.
        launchMain(agree = true)
        waitUntil { "启动" in stub.events() }
        assertEquals(1, stub.received("/device/activate").size)
        assertTrue(GameBusinessSdk.getUserId().isNotEmpty())
        launchMain(agree = null)
        waitUntil { stub.received("/device/activate").size == 2 }
        assertEquals(1, privacyDialogs().size)
    }

    @Test
    fun disagreeShowsThePageWithoutActivation() {
        // Audit mode is turned off in the config directly, so refusing consent still leads to the
        // game page.
        AuditConfig.update(JSONObject().put("auditMode", false))
        val main = launchMain(agree = false).get()
        waitUntil { loadedUrl(main) != null }
        assertTrue(stub.received("/device/activate").isEmpty())
    }

    @Test
    fun firstStartShowsThePageAtOnceAndALaterStartTheSplashFirst() {
        // The first start shows the page with no splash and no "splash_ready" event. A later start
        // fills and shows the splash, and still loads the page.
        val first = launchMain().get()
        waitUntil { loadedUrl(first) != null }
        assertEquals(View.GONE, first.findViewById<View>(R.id.splash_container).visibility)
        assertFalse("splash_ready" in stub.events())

        val later = launchMain(agree = null).get()
        val splash = later.findViewById<ViewGroup>(R.id.splash_container)
        waitUntil { splash.childCount > 0 && loadedUrl(later) != null && "splash_ready" in stub.events() }
        assertEquals(View.VISIBLE, splash.visibility)
    }

    @Test
    fun playModeLoadsTheTavernUrlAndPublishesTheShortcuts() {
        val main = launchMain().get()
        waitUntil { loadedUrl(main) != null }
        // Only the prefix up to the fun= query is fixed. The rest of the URL is not checked.
        assertTrue(loadedUrl(main)!!.startsWith("https://h5.example/game/tavern/260202/index.html?fun="))
        val labels = ShortcutManagerCompat.getDynamicShortcuts(app).map { it.shortLabel.toString() }
        // Both dynamic shortcuts are published, with the balance shown masked as "***".
        assertEquals(setOf("有余额未提现", "账户余额：***"), labels.toSet())
    }

    @Test
    fun loadingOverlayCyclesUntilThePageReportsLaunch() {
        // The controller is taken before consent so the text listener is attached before the
        // overlay starts cycling, and no change is missed.
        val controller = launchMain(agree = null)
        val main = controller.get()
        val texts = mutableListOf<String>()
        main.findViewById<TextView>(R.id.launcher_loading_text).doAfterTextChanged { texts += it.toString() }
        privacyDialogs().last().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { overlay(main).visibility == View.VISIBLE && loadedUrl(main) != null && texts.size > 4 }
        // Only the dots after "正在加载中" are kept.
        val dots = texts.map { it.removePrefix("正在加载中") }
        // Every text has one to four dots, and at least one, two and three dots were all seen.
        assertTrue(dots.toString(), setOf(".", "..", "...", "....").containsAll(dots) && dots.containsAll(listOf(".", "..", "...")))
        // A single dot after a three-dot text shows that the cycle wrapped around and started
        // again.
        assertTrue(dots.toString(), dots.lastIndexOf(".") > dots.indexOf("..."))
        // The page reporting launch through the bridge is what hides the overlay.
        bridge(main).finishGameLaunch()
        waitUntil { overlay(main).visibility == View.GONE }
    }

    @Test
    fun auditModeShowsTheAuditPage() {
        // In audit mode the audit fragment replaces the game page: no overlay stays and no
        // webview_container exists.
        stub.setAuditMode(true)
        val main = launchMain().get()
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is AuditFragment }
        assertEquals(View.GONE, overlay(main).visibility)
        assertNull(main.findViewById(R.id.webview_container))
    }

    @Test
    fun shortcutAndNotificationLaunchesAreTracked() {
        // A GLP extra is reported as "点击卸载控件-<GLP>" and a title extra as "通知栏点击-<title>". A
        // notification-permission event ending in "开启通知权限" is also expected.
        val controller = launchMain(extras = Intent().putExtra("GLP", "账户余额").putExtra("title", "冷启动"))
        waitUntil {
            stub.events().containsAll(listOf("启动", "点击卸载控件-账户余额", "通知栏点击-冷启动")) &&
                stub.events().any { it.endsWith("开启通知权限") }
        }
        // A second launcher start while MainActivity is alive. Its forwarded intent is handed to
        // the running activity through newIntent, which reports the new values plus
        // "点击卸载控件且进入游戏首页".
        Robolectric.buildActivity(StartActivity::class.java, Intent().putExtra("GLP", "有余额未提现").putExtra("title", "签到提醒"))
            .setup()
        controller.newIntent(shadowOf(app).nextStartedActivity)
        waitUntil {
            stub.events().containsAll(listOf("点击卸载控件-有余额未提现", "通知栏点击-签到提醒", "点击卸载控件且进入游戏首页"))
        }
        bridge(controller.get()).finishGameLaunch()
        // After the page reports launch, that entry event is recorded again, which brings it to at
        // least two.
        waitUntil { stub.events().count { it == "点击卸载控件且进入游戏首页" } >= 2 }
    }

    @Test
    fun firstVideoEcpmIsReportedAndUploadedOnce() {
        launchMain()
        // The upload is done once needUploadFirstVideoEcpm turns false. The second start below is
        // waited on through its own "启动" event, and the upload count stays at 1.
        waitUntil { !AppPrefs.needUploadFirstVideoEcpm && "pre_ad" in stub.events() }
        assertEquals(1, stub.received("/ad/ecpm/upload").size)
        assertTrue(stub.received("/ad/ecpm/upload")[0].getIntValue("ecpm") > 0)
        launchMain(agree = null)
        waitUntil { stub.events().count { it == "启动" } == 2 }
        assertEquals(1, stub.received("/ad/ecpm/upload").size)
    }

    @Test
    fun comingBackAfterTheRetryLimitOpensTheOutSplash() {
        // Built directly rather than through StartActivity. After consent, the loop drains every
        // intent started so far, so the checks below only see what returning starts.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        privacyDialogs().last().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { "启动" in stub.events() }
        while (shadowOf(app).nextStartedActivity != null) continue
        val looper = shadowOf(Looper.getMainLooper())

        controller.pause().stop()
        // retryLimit is used as a number of seconds here. Returning after retryLimit - 1 seconds
        // starts nothing.
        looper.idleFor(Duration.ofSeconds(TavernUrls.retryLimit - 1L))
        controller.restart().resume()
        assertNull(shadowOf(app).nextStartedActivity)

        controller.pause().stop()
        // Returning after retryLimit + 1 seconds starts OutSplashActivity for ad position 21.
        looper.idleFor(Duration.ofSeconds(TavernUrls.retryLimit + 1L))
        controller.restart().resume()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OutSplashActivity::class.java.name, next.component?.className)
        assertEquals("21", next.getStringExtra("ad_position"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pageErrorBeforeLaunchShowsTheErrorViewAndRetryReloads() {
        val main = launchMain().get()
        waitUntil { loadedUrl(main) != null && overlay(main).visibility == View.VISIBLE }
        val web = webView(main)
        val client = shadowOf(web).webViewClient
        // The error is reported before the page reports launch, while the loading overlay is still
        // up.
        @Suppress("DEPRECATION")
        client.onReceivedError(web, -2, "net::ERR", loadedUrl(main))
        // Runs the work the error posted to the main looper, so the error view is in place before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val retry = main.findViewById<TextView>(R.id.btn_error_refresh)
        // Walks up from the retry button to the nearest CommonErrorView around it.
        val errorView = generateSequence(retry.parent) { it.parent }.filterIsInstance<CommonErrorView>().first()
        assertEquals(View.VISIBLE, errorView.visibility)
        // what the window draws inside the retry button (left of its text) is the button's own colour
        val screen = main.window.decorView.let { root ->
            Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        }
        // The sampled point is half the left padding inside the button's left edge, at its
        // vertical middle.
        val at = IntArray(2).also { retry.getLocationInWindow(it) }
        assertEquals(app.getColor(R.color.game_button), screen.getPixel(at[0] + retry.paddingLeft / 2, at[1] + retry.height / 2))

        // Retry calls reload once, disables the button and shows the refreshing text. A new page
        // start and finish then hide the error view.
        retry.performClick()
        assertEquals(1, shadowOf(web).reloadInvocations)
        assertFalse(retry.isEnabled)
        assertEquals(app.getString(R.string.game_error_refreshing), retry.text.toString())
        client.onPageStarted(web, loadedUrl(main), null)
        client.onPageFinished(web, loadedUrl(main))
        assertEquals(View.GONE, errorView.visibility)
    }

    @Test
    fun offlineShowsOneNoNetworkDialog() {
        val main = launchMain().get()
        waitUntil { loadedUrl(main) != null }
        // Removing the active network makes the device look offline to the reloads below.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val page = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as MainWebFragment
        // Two reloads while offline must still leave only one NoNetworkDialog showing.
        page.reload()
        page.reload()
        val shown = ShadowDialog.getShownDialogs().filterIsInstance<NoNetworkDialog>().filter { it.isShowing }
        assertEquals(1, shown.size)
        // The close button dismisses that dialog.
        shown[0].findViewById<View>(R.id.btn_close)!!.performClick()
        assertFalse(shown[0].isShowing)
    }
}
