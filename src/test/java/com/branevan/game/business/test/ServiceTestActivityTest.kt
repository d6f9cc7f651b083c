/*
 * Turns on the SDK's debug button and follows it to ServiceTestActivity. Each of the 14 rows posts
 * its edited JSON to "/game/service/<method>" on the test server, and an empty parameter only
 * brings up a toast. BridgeInterfaceProxy.getReward then has to call back with the method name and
 * the request it was given. The tall screen qualifier lets all 14 rows be laid out at once, so
 * every row's view holder can be fetched without scrolling.
 */
package com.branevan.game.business.test

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branevan.game.business.R
import com.branevan.game.business.api.GameBusinessSdk
import com.branevan.game.business.bridge.BridgeInterfaceProxy
import com.branevan.testing.TestServer
import com.branevan.testing.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.JsonCallback

/** The debug button opens the service test screen, whose rows post their JSON through the bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class ServiceTestActivityTest {

    @Test
    fun eachRowPostsItsJsonAndTheCallbackGetsTheAnswer() {
        // The server whose recorded requests are checked below.
        val stub = TestServer.fresh()
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = TextView(host)
        // With debug set, initDebugBtn leaves the button visible, and clicking it starts the
        // service test screen.
        GameBusinessSdk.init(GameBusinessSdk.Builder().setDebug(true), app)
        GameBusinessSdk.initDebugBtn(host, button)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()

        val screen = Robolectric.buildActivity(ServiceTestActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.rcy_service)
        assertEquals(14, rows.adapter!!.itemCount)
        // Row i gets {"row":i} as its parameter and is posted. Its method name is the part of the
        // title after the full-width colon "：".
        val methods = (0 until 14).map { i ->
            val row = rows.findViewHolderForAdapterPosition(i)!!.itemView
            row.findViewById<EditText>(R.id.edt_param).setText("{\"row\":$i}")
            row.findViewById<View>(R.id.btn_post).performClick()
            row.findViewById<TextView>(R.id.tv_title).text.toString().substringAfter("：")
        }
        // All 14 method names must differ, so each path receives exactly one row's post and the
        // index check below is unambiguous.
        assertEquals(14, methods.toSet().size)
        // Posts are answered asynchronously, so the test waits until every path has at least one
        // request.
        waitUntil { methods.all { stub.received("/game/service/$it").isNotEmpty() } }
        // The first request on each path must carry its own row index, so every row posted its own
        // text.
        methods.forEachIndexed { i, m -> assertEquals(i, stub.received("/game/service/$m")[0].getIntValue("row")) }
        val cleared = rows.findViewHolderForAdapterPosition(0)!!.itemView
        // An empty parameter is posted on row 0. The check is only that some toast text was shown.
        cleared.findViewById<EditText>(R.id.edt_param).setText("")
        cleared.findViewById<View>(R.id.btn_post).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())

        var answer: JSONObject? = null
        // The answer arrives asynchronously through the callback. It must name the method and
        // carry the request object {"a":1} back.
        BridgeInterfaceProxy(screen).getReward(JSONObject().put("a", 1), object : JsonCallback {
            override fun callback(jsonObject: JSONObject) {
                answer = jsonObject
            }
        })
        waitUntil { answer != null }
        assertEquals("getReward", answer!!.getString("method"))
        assertEquals(1, answer!!.getJSONObject("request").getInt("a"))
    }
}
