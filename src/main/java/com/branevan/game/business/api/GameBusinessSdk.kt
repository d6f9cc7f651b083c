/*
 * Holds the builder passed to init as shared state read by the static getters, plus the user id
 * set after device activation. Before init, settings is a fresh Builder with empty strings and
 * false flags, so isProductionEnv answers true and isDebug false. The debug button and the
 * splash-ready event are small helpers built on those settings.
 */
package com.branevan.game.business.api

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.Utils
import com.branevan.game.business.test.ServiceTestActivity
import com.branevan.game.business.util.EventReporter
import org.json.JSONObject
import unnamed.ScheduledRefresher

/** The game business SDK's facade: the app's settings, its environment and the user of the device activation. */
object GameBusinessSdk {

    /**
     * Each setter returns the builder for chaining. Fields are writable only through these
     * setters, and unset fields keep their empty or false defaults.
     */
    class Builder {
        var appName = ""; private set
        var versionCode = 0; private set
        var versionName = ""; private set
        var baiduAppId = ""; private set
        var sigmobAppId = ""; private set
        var debug = false; private set
        var csjAppId = ""; private set
        var encryptKey = ""; private set
        var channel = ""; private set
        var testServer = false; private set
        var gdtAppId = ""; private set
        var ksAppId = ""; private set
        var host = ""; private set
        var huaweiChannel = false; private set
        var rsaPublicKey = ""; private set
        var productId = ""; private set
        var umengAppKey = ""; private set
        var umengMessageSecret = ""; private set
        var wxAppId = ""; private set
        var wxAppSecret = ""; private set
        var forceH5 = false; private set

        fun setAppName(value: String) = apply { appName = value }
        fun setVersionCode(value: Int) = apply { versionCode = value }
        fun setVersionName(value: String) = apply { versionName = value }
        fun setBaiduAppId(value: String) = apply { baiduAppId = value }
        fun setSigmobAppId(value: String) = apply { sigmobAppId = value }
        fun setDebug(value: Boolean) = apply { debug = value }
        fun setCsjAppId(value: String) = apply { csjAppId = value }
        fun setEncryptKey(value: String) = apply { encryptKey = value }
        fun setChannel(value: String) = apply { channel = value }
        fun setTestServer(value: Boolean) = apply { testServer = value }
        fun setGdtAppId(value: String) = apply { gdtAppId = value }
        fun setKsAppId(value: String) = apply { ksAppId = value }
        fun setHost(value: String) = apply { host = value }
        fun setHuaweiChannel(value: Boolean) = apply { huaweiChannel = value }
        fun setRsaPublicKey(value: String) = apply { rsaPublicKey = value }
        fun setProductId(value: String) = apply { productId = value }
        fun setUmengAppKey(value: String) = apply { umengAppKey = value }
        fun setUmengMessageSecret(value: String) = apply { umengMessageSecret = value }
        fun setWxAppId(value: String) = apply { wxAppId = value }
        fun setWxAppSecret(value: String) = apply { wxAppSecret = value }
        fun setForceH5(value: Boolean) = apply { forceH5 = value }
    }

    /**
     * init replaces this with the caller's own builder object, so setter calls made on that
     * builder afterwards also take effect here.
     */
    @JvmStatic
    var settings = Builder()
        private set
    /**
     * Empty until the activation answer sets it; an answer without userId leaves it empty.
     */
    private var userId = ""

    @JvmStatic
    fun init(builder: Builder, app: Application) {
        settings = builder
        Utils.init(app)
        ScheduledRefresher.startRefresh()
    }

    /** The test-server setting chooses the environment. */
    @JvmStatic
    fun isProductionEnv(): Boolean = !settings.testServer

    @JvmStatic
    fun isDebug(): Boolean = settings.debug

    @JvmStatic
    fun getVersionName(): String = settings.versionName

    @JvmStatic
    fun getUserId(): String = userId

    /** Set from the device activation's answer. */
    @JvmStatic
    fun setUserId(id: String) {
        userId = id
    }

    /** In debug mode the button shows and opens the service test screen. */
    @JvmStatic
    fun initDebugBtn(activity: Activity, view: View) {
        // Outside debug the view is taken out of the layout (GONE) and gets no click listener
        // here.
        if (!isDebug()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.setOnClickListener { activity.startActivity(Intent(activity, ServiceTestActivity::class.java)) }
    }

    /** The cold-start splash ad is ready: reported before the page shows. */
    @JvmStatic
    fun onSplashReady() {
        // Sent with an empty payload. The reporter posts it to the server at once and ignores the
        // answer.
        EventReporter.report("splash_ready", JSONObject())
    }
}
