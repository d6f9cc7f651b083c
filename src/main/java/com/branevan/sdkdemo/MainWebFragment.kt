/*
 * Supplies the views and error handling that the GameWebFragment base class asks for through its
 * overrides. View lookups go through the fragment's view and are cached in nullable fields.
 * initView sets up the launcher loading cover, and finishGameLaunch hides it before posting a
 * page-shown event. The error view and the no-network dialog are each built on first show, reused
 * afterward, and both retry by calling reload.
 */
package com.branevan.sdkdemo

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout

import com.branevan.game.business.fragment.GameWebFragment
import com.branevan.sdkdemo.widget.CommonErrorView
import com.branevan.sdkdemo.widget.NoNetworkDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import unnamed.GamePageShowEvent
import unnamed.VideoQuestionListener

class MainWebFragment : GameWebFragment(R.layout.fragment_game_web) {

    private var mErrorView: CommonErrorView? = null
    private var mErrorViewStub: ViewStub? = null

    private var mWebViewContainer: ViewGroup? = null
    private var mLauncherLoading: FrameLayout? = null
    private var mFeedAdContainer: ViewGroup? = null

    private var mNoNetworkDialog: NoNetworkDialog? = null

    override fun finishGameLaunch() {
        super.finishGameLaunch()
        // Hides the cover found in initView, and does nothing when no such view was found.
        mLauncherLoading?.visibility = View.GONE
        EventBus.getDefault().post(GamePageShowEvent(10000))
    }

    override fun getFeedAdContainer(): ViewGroup? {
        // Only a non-null result is cached, so a lookup made while the fragment has no view is
        // retried on the next call; getWebViewContainer works the same way.
        if (mFeedAdContainer == null) {
            mFeedAdContainer = view?.findViewById(R.id.feed_ad_container)
        }
        return mFeedAdContainer
    }

    override fun getRootView(): View? {
        return view
    }

    override fun getWebViewContainer(): ViewGroup? {
        if (mWebViewContainer == null) {
            mWebViewContainer = view?.findViewById(R.id.webview_container)
        }
        return mWebViewContainer
    }

    override fun hideErrorView() {
        mErrorView?.hide()
    }

    override fun initView() {
        super.initView()
        mErrorViewStub = view?.findViewById(R.id.view_stub_error)
        mLauncherLoading = view?.findViewById(R.id.launcher_loading)
        mLauncherLoading?.apply {
            // 按名称查找启动背景图
            try {
                // getIdentifier returns 0 when no drawable named bg_start exists, and
                // setBackgroundResource(0) then clears the background instead of failing.
                val drawableId =
                    this@MainWebFragment.resources.getIdentifier("bg_start", "drawable", this@MainWebFragment.context?.packageName)
                setBackgroundResource(drawableId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun hideVideoView() {

    }

    override fun pauseVideo() {
    }

    override fun playLastVideo() {

    }

    override fun playNextVideo() {
    }

    override fun reportAnswer(index: Int) {

    }

    override fun resumeVideo() {
    }

    override fun setUserAgeVideoType(userAge: String) {
    }

    override fun setUserGenderVideoType(userGender: String) {
    }

    override fun setVideoQuestionListener(callback: VideoQuestionListener) {
    }

    override fun showErrorView() {
        if (mErrorView == null) {
            // A ViewStub can be inflated only once, which is why the inflated view is kept and
            // this branch runs only while mErrorView is null.
            mErrorView = (mErrorViewStub?.inflate() as CommonErrorView)
            mErrorView?.setRefrshBtClickListner { v ->
                reload()
                mErrorView?.onRefreshStart()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
        mErrorView?.show()
    }

    override fun showNoNetworkDialog() {//主页网络异常弹窗
        // requireActivity below throws when the fragment has no activity, so the dialog is skipped
        // whenever isActivityRunning reports false.
        if (!isActivityRunning()) {
            return
        }
        if (mNoNetworkDialog == null) {
            mNoNetworkDialog = NoNetworkDialog(requireActivity()).confirmClickCallback { v ->
                reload()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
        // showDialog ignores repeat calls while the dialog is up, so calling this twice does not
        // stack dialogs.
        mNoNetworkDialog?.showDialog()
    }
}
