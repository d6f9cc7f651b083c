/*
 * Holds the process-wide Application reference and, in the main process only, registers activity
 * lifecycle callbacks and initializes the business SDK. The callbacks count started activities.
 * When that count drops to zero, a main-thread coroutine waits TavernUrls.retryLimit seconds and
 * then sets canShowSplash. The next resume that leaves exactly one activity started launches
 * OutSplashActivity if isOutSplashNeeded agrees. Every main-process resume cancels any pending
 * countdown and clears the flag, so a short trip to the background shows no splash and only a
 * longer one does.
 */
package com.branevan.sdkdemo

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.branevan.game.business.activity.OutSplashActivity
import com.branevan.game.business.api.GameBusinessSdk
import com.branevan.game.business.util.GameGate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AuditConfig

class GameApplication : Application() {

    companion object {
        /**
         * Assigned in attachBaseContext, before onCreate runs; reading application earlier throws
         * because the lateinit is still uninitialized.
         */
        private lateinit var mApplication: Application

        val application: Application
            get() = mApplication
    }

    // 处于 started 状态的 Activity 计数
    private var startedActivityCount = 0
    // 全部 Activity 停止超过 retryLimit 秒后置 true，允许回到前台时展示闪屏
    private var canShowSplash = false
    // 闪屏解锁倒计时 job；Activity 回到前台或重新倒计时时取消。
    private var splashJob: Job? = null
    /**
     * The Main dispatcher makes the countdown write canShowSplash on the same thread as the
     * lifecycle callbacks that read it.
     */
    private val appScope = CoroutineScope(Dispatchers.Main)

    /**
     * 判断当前是否需要展示外部闪屏。
     */
    private fun isOutSplashNeeded(activity: Activity?): Boolean {
        // A null activity gives an empty name, which passes all three name filters, so the result
        // then rests only on the process, the ad switch and canShowSplash.
        val activityName = activity?.localClassName ?: ""
        return GameGate.isMainProcess(this) && !AuditConfig.isAdDisabled() && canShowSplash &&
                // 一像素 Activity 不触发闪屏
                !activityName.contains("OnePixelActivity") &&
                // 弹窗页也不触发闪屏
                !activityName.contains("BannerDialogActivity") &&
                // 闪屏本身不触发闪屏
                !activityName.contains("OutSplashActivity")
    }
    /**
     * 初始化业务 SDK。
     */
    private fun initSdk() {
        val builder = GameBusinessSdk.Builder()
            .setAppName(getString(R.string.app_name))
            .setVersionCode(1000)
            .setVersionName("1.0.0")
            .setBaiduAppId("")
            .setSigmobAppId("")
            .setDebug(false)
            .setCsjAppId("YOUR_CSJ_APP_ID")
            .setEncryptKey("YOUR_ENCRYPT_KEY")
            .setChannel("61")
            .setTestServer(false)
            .setGdtAppId("YOUR_GDT_APP_ID")
            .setKsAppId("YOUR_KS_APP_ID")
            .setHost("")
            .setHuaweiChannel(false)
            .setRsaPublicKey(TavernUrls.publicKey)
            .setProductId("YOUR_PRODUCT_ID")
            .setUmengAppKey("YOUR_UMENG_APP_KEY")
            .setUmengMessageSecret("")
            .setWxAppId("YOUR_WX_APP_ID")
            .setWxAppSecret("YOUR_WX_APP_SECRET")
            .setForceH5(false)
        GameBusinessSdk.init(builder, this)
    }

    /**
     * 监听前后台切换，控制回到前台时闪屏的展示时机。
     */
    private fun registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(object :
                Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {

                }

                override fun onActivityStarted(activity: Activity?) {
                    // Counting is limited to the main process, matching the decrement in
                    // onActivityStopped, so increments and decrements stay paired.
                    if (GameGate.isMainProcess(this@GameApplication)) {
                    startedActivityCount++
                    }
                }

                override fun onActivityResumed(activity: Activity?) {
                    if (GameGate.isMainProcess(this@GameApplication)) {
                        // 有 Activity 进入前台，取消挂起的倒计时解锁任务
                        splashJob?.cancel()
                        // A count of 1 means this is the only started activity, so the app has
                        // just come back from having none. Example: leave the app, so the count
                        // goes from 1 to 0 and the countdown starts. Come back after retryLimit
                        // seconds: the count is 1, the flag is true and the splash opens. Come
                        // back sooner: the job is cancelled above and the flag is still false.
                        if (startedActivityCount == 1 && isOutSplashNeeded(activity)) {//判断是否需要展示闪屏
                            val intent = Intent(activity, OutSplashActivity::class.java)
                            intent.putExtra("ad_position", "21")
                            activity?.startActivity(intent)
                        }
                        // 进入前台时收回解锁标记
                        canShowSplash = false
                    }
                }

                override fun onActivityPaused(activity: Activity?) {
                }

                override fun onActivityStopped(activity: Activity?) {
                    if (GameGate.isMainProcess(this@GameApplication)) {
                    // When switching between activities, the new one starts before the old one
                    // stops, so the count does not pass through zero.
                    startedActivityCount--
                    if (startedActivityCount == 0) {
                        splashJob?.cancel()
                        // Any earlier countdown is cancelled first so that only one job can set
                        // the flag, and each full stop restarts the whole wait.
                        splashJob = appScope.launch {
                            // retryLimit is taken as seconds; for example, 30 gives a 30,000 ms
                            // delay.
                            delay(TavernUrls.retryLimit * 1000L)
                            canShowSplash = true
                        }
                        // 所有 Activity 都已 stopped：取消挂起的解锁任务，重新倒计时。
                    }
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
                }

                override fun onActivityDestroyed(activity: Activity?) {

                }
            })
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Set this early so that code running during SDK init, and in any process, can use
        // GameApplication.application.
        mApplication = this
    }

    override fun onCreate() {
        super.onCreate()
        // Secondary processes get neither lifecycle tracking nor SDK init, but mApplication is
        // still set for them.
        if (GameGate.isMainProcess(this)) {
            registerActivityLifecycle()
            initSdk()
        }
    }
}
