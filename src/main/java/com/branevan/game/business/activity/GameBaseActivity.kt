/*
 * Subclasses supply the view setup and their reaction to each step through the abstract hooks. The
 * privacy flag stored in the game_sp store lets later launches skip the dialog. Device activation
 * reaches the same continuation whether the server answers or fails, so an unreachable server does
 * not block the start. A failure only leaves the audit config and user id as they were.
 */
package com.branevan.game.business.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.branevan.game.business.R
import com.branevan.game.business.ad.AdManager
import com.branevan.game.business.ad.SplashAdListener
import com.branevan.game.business.api.GameBusinessSdk
import com.branevan.game.business.fragment.GameBaseFragment
import com.branevan.game.utils.util.SpUtils
import com.telmeno.core.api.AntiAddictionAPI
import com.telmeno.core.base.net.GameServer
import com.telmeno.core.base.net.NetCallback
import org.json.JSONObject
import unnamed.AuditConfig
import unnamed.DeviceIdProvider

/**
 * The game's activity: sets its layout, calls [initView], asks for the privacy agreement (until agreed),
 * then activates the device with the game server (whose answer sets [AuditConfig]), calls
 * [afterDeviceActivate] and starts the anti-addiction login.
 */
abstract class GameBaseActivity(private val layoutId: Int) : AppCompatActivity() {

    abstract fun afterDisagreePrivacy()
    abstract fun afterAgreePrivacy()
    abstract fun getGameFragment(): GameBaseFragment?
    abstract fun afterDeviceActivate()
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        initView()
        checkPrivacy()
    }

    private fun checkPrivacy() {
        val sp = SpUtils.getSp(this)
        // A stored true skips the dialog and goes straight to activation. Nothing is stored on
        // disagree, so the dialog returns on the next launch; the dialog cannot be cancelled, so
        // one of the two buttons ends it.
        if (sp.getBoolean(KEY_PRIVACY_AGREED, false)) {
            agreePrivacy()
            return
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.game_privacy_title)
            .setMessage(R.string.game_privacy_message)
            .setCancelable(false)
            .setPositiveButton(R.string.game_privacy_agree) { _, _ ->
                sp.putBoolean(KEY_PRIVACY_AGREED, true)
                // The flag is saved before activation starts, so a later launch skips the dialog
                // even if this activation never completes.
                agreePrivacy()
            }
            .setNegativeButton(R.string.game_privacy_disagree) { _, _ -> afterDisagreePrivacy() }
            .show()
    }

    private fun agreePrivacy() {
        afterAgreePrivacy()
        val body = JSONObject()
            .put("deviceId", DeviceIdProvider.getDeviceId(this))
            .put("channel", GameBusinessSdk.settings.channel)
        // The body carries the device id and the channel from the SDK settings. An answer without
        // userId stores an empty string through optString.
        GameServer.post("/device/activate", body, object : NetCallback<JSONObject> {
            override fun onSuccess(data: JSONObject) {
                AuditConfig.update(data)
                GameBusinessSdk.setUserId(data.optString("userId"))
                onDeviceActivated()
            }

            override fun onFail(message: String) = onDeviceActivated()
        })
    }

    private fun onDeviceActivated() {
        // The answer arrives later, possibly after the activity is destroyed. In that case neither
        // the hook nor the anti-addiction login runs.
        if (isDestroyed) return
        afterDeviceActivate()
        AntiAddictionAPI.getInstance().login(this)
    }

    /** Shows a splash ad of [adPosition] in [container]; [listener] hears how it went. */
    fun showSplash(adPosition: String, container: ViewGroup, timeout: Int, listener: SplashAdListener) {
        AdManager.showSplash(this, adPosition, container, timeout.toLong(), listener)
    }

    companion object {
        const val KEY_PRIVACY_AGREED = "privacy_agreed"
    }
}
