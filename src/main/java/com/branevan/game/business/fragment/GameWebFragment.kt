/*
 * Creates the WebView once the fragment's view exists and destroys it with the view. A load
 * requested earlier is parked in pendingUrl and replayed from onViewCreated. pageError tracks the
 * current load: it is cleared when a page starts, set by a load error and checked when the page
 * finishes, so the error view is hidden only after an error-free load. Subclasses supply the
 * container and the error view and may override the many no-op bridge callbacks.
 */
package com.branevan.game.business.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.branevan.game.business.bridge.BridgeInterfaceProxy
import com.branevan.game.business.bridge.IBridgeCallback
import com.branevan.game.business.permission.PermissionCallback

/**
 * The game's web page: a WebView in [getWebViewContainer] whose JS bridge is a [BridgeInterfaceProxy] of this
 * fragment. A page error shows the error view, a load while offline the no-network dialog.
 */
abstract class GameWebFragment(layoutId: Int) : GameBaseFragment(layoutId), IBridgeCallback {
    private var webView: WebView? = null
    /**
     * Only the latest URL is kept; a second call before the view exists replaces the first.
     */
    private var pendingUrl: String? = null
    private var pageError = false

    abstract fun getWebViewContainer(): ViewGroup?
    abstract fun showErrorView()
    abstract fun hideErrorView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        pendingUrl?.let { loadUrl(it) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    open fun initView() {
        val web = WebView(requireContext())
        web.settings.javaScriptEnabled = true
        web.addJavascriptInterface(BridgeInterfaceProxy(this), JS_BRIDGE_NAME)
        web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                pageError = false
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                pageError = true
                showErrorView()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (!pageError) hideErrorView()
            }
        }
        // With no container the WebView is still kept and loads, but it is never attached to the
        // layout.
        getWebViewContainer()?.addView(web, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView = web
    }

    fun loadUrl(url: String) {
        val web = webView
        if (web == null) {
            pendingUrl = url
            return
        }
        pendingUrl = null
        // Being offline only shows the dialog; the load is still attempted.
        if (!isOnline()) showNoNetworkDialog()
        web.loadUrl(url)
    }

    override fun reload() {
        if (!isOnline()) showNoNetworkDialog()
        webView?.reload()
    }

    /**
     * Uses the deprecated active-network query; no active network counts as offline.
     */
    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean =
        requireContext().getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true

    override fun isActivityRunning(): Boolean {
        val host = activity ?: return false
        return isAdded && !host.isFinishing && !host.isDestroyed
    }

    override fun evaluateJavascript(script: String) {
        // Does nothing after onDestroyView, when webView is null; the script's result is not used.
        webView?.evaluateJavascript(script, null)
    }

    override fun getActivityInstance(): Activity? = activity

    override fun getContextInstance(): Context? = context

    override fun showVideoView() {}

    override fun gameBegin() {}

    override fun finishGameLaunch() {}

    override fun takeOverBackPressed(enable: Boolean) {}

    override fun requestPermission(permissions: Array<String>, callback: PermissionCallback?) {}

    override fun handleBackPressed() {}

    override fun onDestroyView() {
        // Nulling the field afterwards makes loadUrl park URLs again and turns script and reload
        // calls into no-ops until initView builds a new WebView.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    companion object {
        const val JS_BRIDGE_NAME = "GameBridge"
    }
}
