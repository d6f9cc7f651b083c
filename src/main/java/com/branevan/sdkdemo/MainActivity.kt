/*
 * Hosts the game web fragment and decides what appears first. After device activation,
 * checkShowSplash either shows ad position "20" in the splash container or, on a first launch or
 * with ads disabled, goes straight to showPage. showPage picks the audit page or the real game
 * page. The loading animation runs until EventBus code 10000 arrives or the audit page hides it.
 * Launch intents feed ShortcutHelper's pending parameter and the notification title into tracking.
 * A first video eCPM is uploaded once, guarded by a stored flag.
 */
package com.branevan.sdkdemo

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telmeno.core.adcore.core.LogoutEntry
import com.telmeno.core.support.functions.FunctionPages
import com.telmeno.core.support.functions.setting.SettingBean
import com.branevan.audit.AuditFragment
import com.branevan.game.business.activity.GameBaseActivity
import com.branevan.game.business.ad.AdManager
import com.branevan.game.business.ad.EcpmListener
import com.branevan.game.business.ad.SplashAdListener
import com.branevan.game.business.api.GameBusinessSdk
import com.branevan.game.business.fragment.GameBaseFragment
import com.branevan.game.business.util.EventReporter
import com.branevan.game.data.AppPrefs
import com.branevan.game.data.net.RequestNetData
import com.branevan.game.utils.util.NotificationUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.AuditConfig
import unnamed.AuditPage
import unnamed.EventData
import unnamed.JsonCallback
import unnamed.StatTracker

/**
 * 主入口 Activity。
 *
 * 关键开关（持久化，来自 com.branevan.game.data.AppPrefs）：
 *   - isFirstStart               是否首次启动，initView 时置 false；首次启动不展示开屏
 *   - needUploadFirstVideoEcpm   是否需要上报首个视频 eCPM，上报成功置 false 防重复
 */
class MainActivity : GameBaseActivity(R.layout.activity_main) {
    // 承载游戏页的 Fragment（MainWebFragment）
    private lateinit var mGameFragment: MainWebFragment
    // 开屏广告（广告位 "20"）的容器
    private lateinit var mSplashContainer: ViewGroup
    // “正在加载中”动画区域，mLauncherLoadingText=文案。收到事件 10000 后 hideLauncherLoading()关闭
    private lateinit var mLauncherLoading: ViewGroup
    private lateinit var mLauncherLoadingText: TextView
    /**
     * Kept so that stopLauncherLoading can cancel it; it stays null until startLoadingTextAnim
     * first runs.
     */
    private var mLauncherLoadingTextAnim: ValueAnimator? = null
    private val appScope = CoroutineScope(Dispatchers.Default)
    /**
     * Captured when the activity is constructed, before initView writes false. So on the very
     * first launch checkShowSplash still sees true and skips the splash, and later launches read
     * false.
     */
    private val isFirstStart = AppPrefs.isFirstStart
    // 已展示页面
    private var page: Fragment? = null
    /**
     * Guards showRealPage, because showPage can be reached from afterDisagreePrivacy, onAdReady
     * and onAdFailed, and the game URL must load only once.
     */
    private var isRealPageLoad = false

    /** 隐私协议未同意的回调 */
    override fun afterDisagreePrivacy() {
        // Declining privacy still shows a page, with the splash area removed.
        hideSplash()
        showPage()
    }

    /** 隐私协议已同意 */
    override fun afterAgreePrivacy() {
    }

    /**
     * 获取游戏页面 Fragment
     */
    override fun getGameFragment(): GameBaseFragment? {
        return mGameFragment
    }

    /**
     * 设备激活时调用
     * 显示 Debug 按钮、检查开屏、上报首个视频广告 eCPM、展示加载动画并打点
     */
    override fun afterDeviceActivate() {
        GameBusinessSdk.initDebugBtn(this, findViewById(R.id.tv_debug_mode))
        checkShowSplash()
        // Only UploadResultCallback clears this flag, so an upload that is never answered is tried
        // again on the next activation.
        if (AppPrefs.needUploadFirstVideoEcpm) {
            // 上报首个视频广告 eCPM
            uploadFirstVideoEcpm()
        }
        // Skipped in audit mode, where showAuditPage hides the loading area anyway.
        if (!AuditConfig.isAuditMode()) {
            showLauncherLoading()
        }
        trackAppStartEvent()
        trackNotificationEvent()
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        mSplashContainer = findViewById(R.id.splash_container)
        mLauncherLoading = findViewById(R.id.launcher_loading)
        mLauncherLoadingText = findViewById(R.id.launcher_loading_text)
        mGameFragment = MainWebFragment()
        // The fragment is added at once but loads its URL only in showRealPage;
        // commitAllowingStateLoss avoids an exception if the state has already been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, mGameFragment)
            .commitAllowingStateLoss()
        // 保存首次启动标记
        AppPrefs.isFirstStart = false
    }

    /**
     * 页面创建时调用
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregistered in onDestroy; onSubscribeEvent receives events only between these two
        // calls.
        EventBus.getDefault().register(this)
        // A cold start from a shortcut or notification brings its extras in the launch Intent.
        if (savedInstanceState == null) handleIntent()
    }

    /**
     * 页面销毁时调用
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        stopLauncherLoading()
    }

    /**
     * 收到新的 Intent 时调用
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that handleIntent and the tracking helpers read the new
        // extras, not the ones from the original launch.
        setIntent(intent)
        // 处理 Intent
        handleIntent()
        trackShortcutLaunch()
    }

    /**
     * 接收 EventBus 发来的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(eventData: EventData) {
        // Only code 10000 is handled; every other code is ignored.
        when (eventData.getCode()) {
            10000 -> {
                hideLauncherLoading()
                // Records a shortcut entry only when a pending shortcut parameter is non-blank.
                trackShortcutLaunch()
            }
        }
    }

    private fun checkShowSplash() {
        // Example: on a first launch isFirstStart is true, so the splash container is hidden and
        // the page shows at once; otherwise the ad is requested.
        if (AuditConfig.isAdDisabled() || isFirstStart) {
            // 首次进入直接展示页面，不展示闪屏
            hideSplash()
            showPage()
            return
        }
        showSplash()
    }

    /**
     * 展示开屏广告
     * 广告位 "20"
     */
    private fun showSplash() {
        // Both the ready and failure callbacks lead to showPage, and onAdShow and onAdClosed do
        // nothing, so the page is swapped in when the ad becomes ready, not when it closes.
        showSplash(
            "20",
            mSplashContainer,
            30000,
            object : SplashAdListener {
                override fun onAdShow() {

                }

                override fun onAdReady() {
                    GameBusinessSdk.onSplashReady()
                    showPage()
                }

                override fun onAdFailed() {
                    showPage()
                }

                override fun onAdClosed() {

                }
            }
        )
    }

    /**
     * 隐藏开屏容器
     */
    private fun hideSplash() {
        mSplashContainer.visibility = View.GONE
    }

    /**
     * 显示首页
     * 展示优先级：审核模式 > 游玩模式
     */
    private fun showPage() {
        // The audit check runs on every call, so audit mode never loads the game URL.
        if (AuditConfig.isAuditMode()) {
            // 审核模式优先级最高
            showAuditPage()
        } else {
            // 游玩模式
            showRealPage()
        }
    }

    /**
     *显示游玩模式页面
     */
    private fun showRealPage() {
        if (isRealPageLoad) return
        isRealPageLoad = true
        // replace puts mGameFragment back even if another fragment occupies the container. The URL
        // load and shortcut publishing then run only on this first call.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, mGameFragment)
            .commitAllowingStateLoss()
        // 加载真实游戏页面
        mGameFragment.loadUrl(TavernUrls.buildTavernUrl())
        // 发布快捷指令
        ShortcutHelper.publishShortcuts(this)
    }

    /**
     * 显示审核模式页面
     */
    private fun showAuditPage() {
        // Any audit fragment shown earlier is removed before a new one is built, so repeated calls
        // leave only one in the container.
        page?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        // Each audit page action is forwarded to FunctionPages, LogoutEntry, AuditConfig or
        // GameBusinessSdk, with this activity as the context.
        page = AuditFragment(object : AuditPage.Callback {
            override fun openFeedback() {
                FunctionPages.openFeedback(this@MainActivity)
            }

            override fun openPrivacyPolicy() {
                FunctionPages.openPrivacyPolicy(this@MainActivity)
            }

            override fun openUserAgreement() {
                FunctionPages.openUserAgreement(this@MainActivity)
            }

            override fun logout() {
                LogoutEntry.logout(this@MainActivity)
            }

            override fun shouldShowPrivacy(): Boolean {
                return AuditConfig.shouldShowPrivacy()
            }

            override fun openSetting() {
                FunctionPages.openSettings(
                    this@MainActivity,
                    SettingBean().apply {
                        // The settings page receives the same privacy flag that the audit page
                        // uses.
                        setShowPrivacy(shouldShowPrivacy())
                    }
                )
            }

            override fun getVersionName(): String {
                return GameBusinessSdk.getVersionName()
            }

            override fun isDebug(): Boolean {
                return GameBusinessSdk.isDebug()
            }

            override fun getUserId(): String {
                return GameBusinessSdk.getUserId()
            }
        })
        // page is non-null here because it was assigned in the previous statement.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, page!!)
            .commitAllowingStateLoss()

        // 有审核模式，关闭加载动画
        hideLauncherLoading()
    }

    /**
     * 显示加载动画
     *
     */
    private fun showLauncherLoading() {
        mLauncherLoading.visibility = View.VISIBLE
        startLoadingTextAnim()
    }

    /**
     * 隐藏加载动画
     *
     */
    private fun hideLauncherLoading() {
        mLauncherLoading.visibility = View.GONE
        stopLauncherLoading()
    }

    private fun startLoadingTextAnim() {
        // Animates an int from 1 to 4 once per second and restarts forever. Each update writes the
        // base text followed by that many dots, so a value of 3 shows three dots.
        mLauncherLoadingTextAnim = ValueAnimator.ofInt(1, 4).apply {
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 1_000L
            addUpdateListener {
                val dotCount = it.animatedValue as Int
                var loadingText = "正在加载中"
                repeat(dotCount) {
                    loadingText += "."
                }
                mLauncherLoadingText.text = loadingText
            }
            start()
        }
    }

    private fun stopLauncherLoading() {
        // Cancelling and dropping the listeners stops text updates from reaching the view; the
        // animator reference itself is kept.
        mLauncherLoadingTextAnim?.let {
            it.cancel()
            it.removeAllUpdateListeners()
            it.removeAllListeners()
        }
    }

    /**
     * 处理Intent
     */
    private fun handleIntent() {
        // 缓存快捷指令参数
        with(ShortcutHelper) { intent.readLaunchParam() }
        // 卸载控件点击埋点
        trackUninstallShortcut()
        // 通知栏点击埋点
        trackPushEvent()
    }

    /**
     * 通知栏点击率  "通知栏点击-xxx"
     */
    private fun trackPushEvent() {
        // A missing or blank title records nothing.
        val title = intent?.getStringExtra("title") ?: ""
        if (title.isNotBlank()) {
            StatTracker.track("通知栏点击-$title")
        }
    }

    /**
     * 卸载控件点击埋点"点击卸载控件-xxx"
     *
     */
    private fun trackUninstallShortcut() {
        // Depends on handleIntent having run readLaunchParam first, so that pendingParam reflects
        // the current intent.
        val pendingParam = ShortcutHelper.pendingParam
        if (pendingParam.isNotBlank()) {
            StatTracker.track("点击卸载控件-$pendingParam")
        }
    }

    /**
     * 点击卸载控件后进入游戏首页的埋点“点击卸载控件且进入游戏首页”
     */
    private fun trackShortcutLaunch() {
        // Called from both onNewIntent and the code 10000 event; it records only while
        // pendingParam is non-blank.
        if (ShortcutHelper.pendingParam.isNotBlank()) {
            StatTracker.track("点击卸载控件且进入游戏首页")
        }
    }

    /**
     * 启动打点
     */
    private fun trackAppStartEvent() {
        StatTracker.track("启动")
    }

    /**
     * 通知权限状态打点
     */
    private fun trackNotificationEvent() {
        // Runs on every device activation, so each one records exactly one of the two states.
        if (NotificationUtil.isNotificationEnabled(this)) {
            StatTracker.track("有开启通知权限")
        } else {
            StatTracker.track("无开启通知权限")
        }
    }

    /**
     * ECPM 上报监听器
     */
   class PreAdEcpmListener : EcpmListener {
        /**
         * A nested class, not an inner one, so it holds no reference to the activity. It reports
         * the eCPM as a local event first and then uploads it to the server.
         */
        override fun onEcpm(ecpm: Int) {
            val params = JSONObject().apply { put("pre_ad_ecpm", ecpm) }
            EventReporter.report("pre_ad", params)
            // 上报 ECPM 到服务端
            RequestNetData.uploadPreAdEcpm(ecpm, UploadResultCallback())
        }
    }

    /**
     * ECPM 上报结果回调
     *
     */
    class UploadResultCallback : JsonCallback {
        override fun callback(jsonObject: JSONObject) {
            // Any callback clears the flag, whatever the returned JSON contains; if the callback
            // never comes, the flag stays true.
            AppPrefs.needUploadFirstVideoEcpm = false
        }
    }

    /**
     * 上报首个视频广告 eCPM
     *
     */
    private fun uploadFirstVideoEcpm() {
        // Preloads the video ad position. Its listener receives the eCPM that drives the upload.
        AdManager.preloadAd(AdManager.VIDEO_POSITION, this, PreAdEcpmListener())
    }
}
