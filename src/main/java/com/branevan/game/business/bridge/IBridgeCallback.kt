/*
 * The host side of the bridge: running script, reporting whether the host is still alive, video
 * control, back handling and permission requests. GameWebFragment implements it, some of it with
 * empty bodies, and BridgeInterfaceProxy calls into it.
 */
package com.branevan.game.business.bridge

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.branevan.game.business.permission.PermissionCallback
import unnamed.JsonCallback

/** What the bridge asks of its host (the game page, or the service test screen). */
interface IBridgeCallback {
    /**
     * True only while the host can still take UI calls.
     */
    fun isActivityRunning(): Boolean
    fun getRootView(): View?
    fun getFeedAdContainer(): ViewGroup?
    fun evaluateJavascript(script: String)
    fun getActivityInstance(): Activity?
    fun getContextInstance(): Context?
    fun showNoNetworkDialog()
    fun gameBegin()
    fun setUserGenderVideoType(userGender: String)
    fun setUserAgeVideoType(userAge: String)
    fun setVideoQuestionListener(callback: JsonCallback)
    fun reportAnswer(index: Int)
    fun playLastVideo()
    fun playNextVideo()
    fun pauseVideo()
    fun resumeVideo()
    fun hideVideoView()
    fun showVideoView()
    fun reload()
    fun finishGameLaunch()
    fun takeOverBackPressed(enable: Boolean)
    fun requestPermission(permissions: Array<String>, callback: PermissionCallback?)
    fun handleBackPressed()
}
