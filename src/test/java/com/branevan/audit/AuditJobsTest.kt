package com.branevan.audit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.branevan.testing.waitUntil
import com.branevan.xygz_page2.CommonHintDialog
import com.branevan.xygz_page2.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AuditPage
import java.io.InputStream

/** Jobs 12-15 and the audit page itself, on a host that shows AuditFragment as MainActivity does. */
@RunWith(RobolectricTestRunner::class)
class AuditJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    class Host : AppCompatActivity() {
        val calls = ArrayList<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val showPrivacy = intent.getBooleanExtra("showPrivacy", true)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AuditFragment(object : AuditPage.Callback {
                override fun openFeedback() { calls += "feedback" }
                override fun openPrivacyPolicy() { calls += "privacy" }
                override fun openUserAgreement() { calls += "agreement" }
                override fun logout() { calls += "logout" }
                override fun shouldShowPrivacy() = showPrivacy
                override fun openSetting() { calls += "setting" }
                override fun getVersionName() = "2.3.4"
                override fun isDebug() = false
                override fun getUserId() = "u42"
            })).commitNow()
        }
    }

    /** Image URLs find no loader, so Glide fails at once instead of going to the network. */
    @Before
    fun offlineImages() {
        Glide.get(app).registry.replace(GlideUrl::class.java, InputStream::class.java, object : ModelLoaderFactory<GlideUrl, InputStream> {
            override fun build(factory: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
                override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? = null
                override fun handles(model: GlideUrl) = false
            }

            override fun teardown() {}
        })
    }

    @After
    fun tearDownGlide() = Glide.tearDown()

    private fun host(showPrivacy: Boolean = true) =
        Robolectric.buildActivity(Host::class.java, Intent().putExtra("showPrivacy", showPrivacy)).setup().get()

    private fun asset(name: String) = JSONArray(app.assets.open(name).reader().readText())

    private fun JSONArray.names(key: String) = (0 until length()).map { getJSONObject(it).getString(key) }

    private fun clickText(activity: Activity, text: String) = find(activity.window.decorView) { it is TextView && it.text == text }!!.performClick()

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (!view.isShown) return null
        if (match(view)) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun shownList(activity: Activity) = find(activity.window.decorView) { it is RecyclerView } as RecyclerView

    /** Waits for the shown list to hold as many rows as [names], checks row [position]'s title and clicks it. */
    private fun clickRow(activity: Activity, names: List<String>, position: Int) {
        waitUntil { shownList(activity).adapter?.itemCount == names.size && shownList(activity).findViewHolderForAdapterPosition(position) != null }
        val row = shownList(activity).findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals(names[position], row.findViewById<TextView>(R.id.title).text.toString())
        row.performClick()
    }

    /** The activity the last click started, built from its intent. */
    private fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun auditPageShowsItsTabsAndTheHintOnce() {
        val first = host()
        for (tab in listOf("分类", "文章", "专题", "我的")) assertTrue(find(first.window.decorView) { it is TextView && it.text == tab } != null)
        assertEquals("分类阅读", text(first, R.id.title))
        clickText(first, "文章")
        assertTrue(shownList(first).adapter is com.branevan.xygz_page2_tab2.ListAdapter)
        val hints = { ShadowDialog.getShownDialogs().filterIsInstance<CommonHintDialog>() }
        assertEquals(1, hints().size)
        assertTrue(hints()[0].isShowing)
        host()
        assertEquals(1, hints().size)
    }

    @Test
    fun job12_tab1CategoryGridToListToArticle() {
        val data = asset("tab1data.json")
        val category = data.getJSONObject(2)
        val article = category.getJSONArray("list").getJSONObject(1)
        val main = host()
        clickRow(main, data.names("classifyName"), 2)
        val list = next(com.branevan.xygz_page2_tab1.ClassifyListActivity::class.java)
        assertEquals(category.getString("classifyName"), text(list, R.id.title))
        clickRow(list, category.getJSONArray("list").names("name"), 1)
        val info = next(com.branevan.xygz_page2_tab1.InfoActivity::class.java)
        assertEquals(article.getString("name"), text(info, R.id.title))
        assertEquals(article.getString("content"), text(info, R.id.content_text))
        info.findViewById<View>(R.id.page_back).performClick()
        assertTrue(info.isFinishing)
    }

    @Test
    fun job13_tab2ArticleListToArticle() {
        val data = asset("tab2data.json")
        val main = host()
        clickText(main, "文章")
        clickRow(main, data.names("name"), 3)
        val info = next(com.branevan.xygz_page2_tab2.InfoActivity::class.java)
        assertEquals(data.getJSONObject(3).getString("name"), text(info, R.id.title))
        assertEquals(data.getJSONObject(3).getString("content"), text(info, R.id.content_text))
    }

    @Test
    fun job14_tab3CategoryListToListToArticle() {
        val data = asset("tab3data.json")
        val category = data.getJSONObject(1)
        val article: JSONObject = category.getJSONArray("list").getJSONObject(1)
        val main = host()
        clickText(main, "专题")
        clickRow(main, data.names("classifyName"), 1)
        val list = next(com.branevan.xygz_page2_tab3.ClassifyListActivity::class.java)
        assertEquals(category.getString("classifyName"), text(list, R.id.title))
        clickRow(list, category.getJSONArray("list").names("name"), 1)
        val info = next(com.branevan.xygz_page2_tab3.InfoActivity::class.java)
        assertEquals(article.getString("name"), text(info, R.id.title))
        assertEquals(article.getString("introduce"), text(info, R.id.introduce_text))
        assertEquals(article.getString("content"), text(info, R.id.content_text))
    }

    @Test
    fun job15_minePageShowsTheVersionAndItsEntriesReachTheCallback() {
        val main = host()
        clickText(main, "我的")
        assertEquals("2.3.4", text(main, R.id.version_text))
        assertEquals("用户ID：u42", text(main, R.id.mine_user_id))
        for (entry in listOf("意见反馈", "隐私政策", "用户协议", "设置", "退出登录")) clickText(main, entry)
        assertEquals(listOf("feedback", "privacy", "agreement", "setting", "logout"), main.calls)

        val noPrivacy = host(showPrivacy = false)
        clickText(noPrivacy, "我的")
        assertEquals(View.GONE, noPrivacy.findViewById<View>(R.id.mine_ext_layout).visibility)
    }
}
