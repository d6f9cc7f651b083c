/*
 * Shows a list of bridge service methods, each row with an editable JSON parameter field and a
 * post button. Tapping post parses that field as a JSONObject and calls the matching
 * IBridgeInterface method, passing an empty callback object where the method takes one. onCreate
 * calls initView, which creates a BridgeInterfaceProxy with this activity as its IBridgeCallback
 * host and then fills the RecyclerView from getServiceData. The click handler maps a row back to a
 * bridge call by comparing its method value with the same ServiceRequests values used to build the
 * list, so a new entry needs both a list item and a matching branch. Most IBridgeCallback
 * overrides do nothing or return null; only isActivityRunning, getActivityInstance and
 * getContextInstance give real answers.
 */
package com.branevan.game.business.test

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branevan.game.business.R
import com.branevan.game.business.bridge.BridgeInterfaceProxy
import com.branevan.game.business.bridge.IBridgeCallback
import com.branevan.game.business.bridge.IBridgeInterface
import com.branevan.game.business.permission.PermissionCallback
import org.json.JSONException
import org.json.JSONObject
import unnamed.JsonCallback
import unnamed.MessageHelper
import unnamed.ServiceRequests

/**
 * The layout id passed to the AppCompatActivity constructor is inflated during super.onCreate, so
 * onCreate only has to wire the views.
 */
class ServiceTestActivity : AppCompatActivity(R.layout.activity_service_test), IBridgeCallback {
    /**
     * Assigned in initView; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bridgeInterface: IBridgeInterface

    private lateinit var rcyService: RecyclerView

    /**
     * Builds a new list on each call, one row per bridge method in display order. Each row's
     * method value is what the click handler later compares against, so reordering rows changes
     * only what the user sees.
     */
    private fun getServiceData(): MutableList<ServiceItemData> {
        val serviceList = mutableListOf<ServiceItemData>()
        serviceList.add(ServiceItemData("备份数据", ServiceRequests.backupUserDataMethod()))
        serviceList.add(ServiceItemData("查询备份数据", ServiceRequests.queryBackupDataMethod()))
        serviceList.add(ServiceItemData("获取产品配置", ServiceRequests.getProductConfigMethod()))
        serviceList.add(ServiceItemData("获取游戏首页信息", ServiceRequests.getGameHomeInfoMethod()))
        serviceList.add(ServiceItemData("获取积分奖励", ServiceRequests.getRewardMethod()))
        serviceList.add(ServiceItemData("提现首页", ServiceRequests.getWithdrawHomeInfoMethod()))
        serviceList.add(ServiceItemData("提现记录", ServiceRequests.getWithdrawRecordMethod()))
        serviceList.add(ServiceItemData("提现所有", ServiceRequests.withdrawAllMethod()))
        serviceList.add(ServiceItemData("小院建设列表信息", ServiceRequests.getCourtyardBuildInfoMethod()))
        serviceList.add(ServiceItemData("成就任务信息", ServiceRequests.getAchievementTaskMethod()))
        serviceList.add(ServiceItemData("游戏行为上报", ServiceRequests.uploadGameActionMethod()))
        serviceList.add(ServiceItemData("每日任务信息", ServiceRequests.getDailyTaskMethod()))
        serviceList.add(ServiceItemData("元宝提现首页信息", ServiceRequests.getIngotWithdrawHomeInfoMethod()))
        serviceList.add(ServiceItemData("元宝提现", ServiceRequests.ingotWithdrawMethod()))
        return serviceList
    }

    /**
     * Must run after super.onCreate, because findViewById for rcy_service needs the layout to have
     * been inflated already.
     */
    private fun initView() {
        // The proxy gets this activity as its host, so any host query it makes is answered by the
        // overrides below.
        bridgeInterface = BridgeInterfaceProxy(this)
        rcyService = findViewById(R.id.rcy_service)
        rcyService.layoutManager = LinearLayoutManager(this)
        val adapter = ServiceTestAdapter()
        adapter.addData(getServiceData())
        rcyService.adapter = adapter
        // Without registering btn_post here, the adapter would not route taps on that button to
        // the child click listener below.
        adapter.addChildClickViewIds(R.id.btn_post)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btn_post) {
                // The cast holds because this adapter is typed to ServiceItemData.
                val item = adapter.getItem(position) as ServiceItemData
                // The parameter is read from the row's bound EditText rather than from the item,
                // so the text the user has typed is what gets sent.
                val edtParam: EditText = adapter.getViewByPosition(position, R.id.edt_param) as EditText
                val method = item.method
                // Branches are tested in order by equality of the row's method with each
                // ServiceRequests value, and a method with no branch does nothing. Example: the
                // row built from getRewardMethod() fails the first four tests, matches the fifth,
                // and posts through getReward with a RewardCallback.
                try {
                    if (method == ServiceRequests.backupUserDataMethod()) {
                        val jsonParam = JSONObject(edtParam.text.toString())
                        // backupUserData and uploadGameAction are the only two calls here that
                        // take no callback.
                        bridgeInterface.backupUserData(jsonParam)
                    } else if (method == ServiceRequests.queryBackupDataMethod()) {
                        val jsonParam = JSONObject(edtParam.text.toString())
                        bridgeInterface.queryBackupData(jsonParam, BackupQueryCallback())
                    } else if (method == ServiceRequests.getProductConfigMethod()) {
                        val jsonParam = JSONObject(edtParam.text.toString())
                        bridgeInterface.getProductConfig(jsonParam, ProductConfigCallback())
                    } else if (method == ServiceRequests.getGameHomeInfoMethod()) {
                        val jsonParam = JSONObject(edtParam.text.toString())
                        bridgeInterface.getGameHomeInfo(jsonParam, GameHomeInfoCallback())
                    } else if (method == ServiceRequests.getRewardMethod()) {
                        val jsonParam = JSONObject(edtParam.text.toString())
                        bridgeInterface.getReward(jsonParam, RewardCallback())
                    } else if (method == ServiceRequests.getWithdrawHomeInfoMethod()) {
                        val jsonParam = JSONObject(edtParam.text.toString())
                        bridgeInterface.getWithdrawHomeInfo(jsonParam, WithdrawHomeCallback())
                    } else if (method == ServiceRequests.getWithdrawRecordMethod()) {
                        val jsonParam = JSONObject(edtParam.text.toString())
                        bridgeInterface.getWithdrawRecord(jsonParam, WithdrawRecordCallback())
                    } else if (method == ServiceRequests.withdrawAllMethod()) {
                        val jsonParam = JSONObject(edtParam.text.toString())
                        bridgeInterface.withdrawAll(jsonParam, WithdrawAllCallback())
                    } else if (method == ServiceRequests.getCourtyardBuildInfoMethod()) {
                        val jsonParam = JSONObject(edtParam.text.toString())
                        bridgeInterface.getCourtyardBuildInfo(jsonParam, CourtyardBuildCallback())
                    } else if (method == ServiceRequests.getAchievementTaskMethod()) {
                        val jsonParam = JSONObject(edtParam.text.toString())
                        bridgeInterface.getAchievementTask(jsonParam, AchievementTaskCallback())
                    } else if (method == ServiceRequests.uploadGameActionMethod()) {
                        val jsonParam = JSONObject(edtParam.text.toString())
                        bridgeInterface.uploadGameAction(jsonParam)
                    } else if (method == ServiceRequests.getDailyTaskMethod()) {
                        val jsonParam = JSONObject(edtParam.text.toString())
                        bridgeInterface.getDailyTask(jsonParam, DailyTaskCallback())
                    } else if (method == ServiceRequests.getIngotWithdrawHomeInfoMethod()) {
                        val jsonParam = JSONObject(edtParam.text.toString())
                        bridgeInterface.getIngotWithdrawHomeInfo(jsonParam, IngotWithdrawHomeCallback())
                    } else if (method == ServiceRequests.ingotWithdrawMethod()) {
                        val jsonParam = JSONObject(edtParam.text.toString())
                        bridgeInterface.ingotWithdraw(jsonParam, IngotWithdrawCallback())
                    }
                } catch (e: JSONException) {
                    // An empty field or text that is not a JSON object is reported, not posted.
                    MessageHelper.getInstance().show(e.message)
                }
            }
        }
    }

    /**
     * Returns false once finish() has been called or the activity is destroyed, and true
     * otherwise.
     */
    override fun isActivityRunning(): Boolean {
        return !(isFinishing || isDestroyed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    // ====== IBridgeCallback overrides ======
    override fun getRootView(): View? = null

    /**
     * Returns null, as getRootView does, because this screen supplies no ad container.
     */
    override fun getFeedAdContainer(): ViewGroup? = null

    /**
     * The script text is discarded without being run.
     */
    override fun evaluateJavascript(script: String) {}

    /**
     * This and getContextInstance both return the activity itself, giving the bridge a real
     * Activity and Context even though the other host methods are stubs.
     */
    override fun getActivityInstance(): Activity? = this

    override fun getContextInstance(): Context? = this

    /**
     * From here to the end, every override has an empty body, so game, video, reload and
     * back-press requests from the bridge have no effect on this screen.
     */
    override fun showNoNetworkDialog() {}

    override fun gameBegin() {}

    override fun setUserGenderVideoType(userGender: String) {}

    override fun setUserAgeVideoType(userAge: String) {}

    override fun setVideoQuestionListener(callback: JsonCallback) {}

    override fun reportAnswer(index: Int) {}

    override fun playLastVideo() {}

    override fun playNextVideo() {}

    override fun pauseVideo() {}

    override fun resumeVideo() {}

    override fun hideVideoView() {}

    override fun showVideoView() {}

    override fun reload() {}

    override fun finishGameLaunch() {}

    override fun takeOverBackPressed(enable: Boolean) {}

    /**
     * The callback is never called, so a caller waiting on a permission result receives none.
     */
    override fun requestPermission(permissions: Array<String>, callback: PermissionCallback?) {}

    override fun handleBackPressed() {}
}
