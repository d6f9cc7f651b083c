/*
 * Drives MainActivity in audit mode under Robolectric and checks the audit tabs, the list and
 * detail pages each tab opens, the dialogs on the mine tab, and how the list adapters bind images.
 * Each test gets its own server with audit mode switched on, reaches the audit page through host,
 * and then moves around by finding shown views by text or type and clicking them. The expected
 * titles and contents are read from the bundled JSON assets through asset and names, so the checks
 * follow whatever those assets hold. Robolectric only records started activities, so next takes
 * each one from that record and builds it from its intent.
 */
package com.branevan.audit

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branevan.game.business.api.GameBusinessSdk
import com.branevan.sdkdemo.MainActivity
import com.branevan.testing.TestServer
import com.branevan.testing.launchMain
import com.branevan.testing.waitUntil
import com.branevan.xygz_page2.CommonHintDialog
import com.branevan.xygz_page2.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The audit page and its content pages, as MainActivity shows them when the game server answers in audit mode. */
@RunWith(RobolectricTestRunner::class)
class AuditPagesTest {
    /**
     * A getter, so each use reads the application Robolectric set up for the running test rather
     * than one captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * JUnit makes a new instance for every test method, so every test starts with its own server.
     * That server is already in audit mode before any activity launches.
     */
    private val stub = TestServer.fresh().apply { setAuditMode(true) }

    /** Launcher -> MainActivity, privacy agreed when asked, until the audit page shows. */
    private fun host(agree: Boolean? = true): MainActivity {
        // agree = null is passed for later starts in the same test, where the privacy question is
        // not answered again.
        val main = launchMain(agree).get()
        // The safe casts make a different fragment, or an AuditFragment whose view does not exist
        // yet, count as not ready instead of throwing.
        waitUntil { (main.supportFragmentManager.findFragmentById(com.branevan.sdkdemo.R.id.fragment_container) as? AuditFragment)?.view?.isShown == true }
        return main
    }

    /** The page that the last click opened: its title and what it lists or says. */
    private fun openedPage(): List<String> {
        // This is the most recently created dialog. The cast fails the test if the last click
        // opened anything other than an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Null when the dialog has no list, for example a plain message page. orEmpty below then
        // adds nothing.
        val items = dialog.listView?.adapter?.let { list -> (0 until list.count).map { list.getItem(it).toString() } }
        // The title comes first, then the message. A view missing from the dialog's layout is
        // dropped by mapNotNull.
        val texts = listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message).mapNotNull { dialog.findViewById<TextView>(it)?.text?.toString() }
        // Closed here so each page is gone before the test clicks the next entry.
        dialog.dismiss()
        // Empty texts are removed. The settings dialog, for example, yields its title followed by
        // its two list rows: ["设置", "隐私政策", "用户协议"].
        return texts.filter { it.isNotEmpty() } + items.orEmpty()
    }

    /**
     * Reads the whole asset as a single JSON array. It throws if the asset's top level is not an
     * array.
     */
    private fun asset(name: String) = JSONArray(app.assets.open(name).reader().readText())

    /**
     * The values keep the array's order, so index i is compared with list position i in clickRow.
     */
    private fun JSONArray.names(key: String) = (0 until length()).map { getJSONObject(it).getString(key) }

    /**
     * The !! fails the test at once when no shown TextView carries exactly this text.
     */
    private fun clickText(activity: Activity, text: String) = find(activity.window.decorView) { it is TextView && it.text == text }!!.performClick()

    /**
     * Depth-first search in child order that returns the first view for which match holds, or
     * null.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        // isShown is false when the view or any ancestor is not visible. Views on a hidden tab,
        // and everything under them, are therefore skipped.
        if (!view.isShown) return null
        if (match(view)) return view
        // The first match found in an earlier child wins over any in later children.
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Takes the first RecyclerView in the shown tree. If none is shown, the cast of null fails the
     * test.
     */
    private fun shownList(activity: Activity) = find(activity.window.decorView) { it is RecyclerView } as RecyclerView

    /** Waits for the shown list to hold as many rows as [names], checks row [position]'s title and clicks it. */
    private fun clickRow(activity: Activity, names: List<String>, position: Int) {
        // Both conditions are needed. findViewHolderForAdapterPosition returns null for a row that
        // is not laid out yet, even when the item count is already right.
        waitUntil { shownList(activity).adapter?.itemCount == names.size && shownList(activity).findViewHolderForAdapterPosition(position) != null }
        val row = shownList(activity).findViewHolderForAdapterPosition(position)!!.itemView
        // Checking the title before clicking makes a wrong row order fail here, instead of showing
        // up later as a wrong detail page.
        assertEquals(names[position], row.findViewById<TextView>(R.id.title).text.toString())
        row.performClick()
    }

    /** The activity the last click started, built from its intent. */
    private fun <T : Activity> next(type: Class<T>): T {
        // nextStartedActivity removes the intent it returns from Robolectric's record. Two calls
        // in a row therefore give two different started activities.
        val intent = shadowOf(app).nextStartedActivity
        // Only explicit intents pass, because the component is required to compare the class name.
        assertEquals(type.name, intent.component!!.className)
        // setup runs create, start, resume and makes the window visible, so the page's views can
        // be read at once.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * findViewById is assumed to succeed here; a missing id makes the text read throw.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun auditPageShowsItsTabsAndTheHintOnce() {
        val first = host()
        for (tab in listOf("分类", "文章", "专题", "我的")) assertTrue(find(first.window.decorView) { it is TextView && it.text == tab } != null)
        assertEquals("分类阅读", text(first, R.id.title))
        clickText(first, "文章")
        assertTrue(shownList(first).adapter is com.branevan.xygz_page2_tab2.ListAdapter)
        // A lambda, so each call re-reads the dialogs shown so far, including any shown by the
        // second host below.
        val hints = { ShadowDialog.getShownDialogs().filterIsInstance<CommonHintDialog>() }
        assertEquals(1, hints().size)
        assertTrue(hints()[0].isShowing)
        host(agree = null)
        // Still one hint after the second start, so the hint is not shown again.
        assertEquals(1, hints().size)
    }

    @Test
    fun tab1CategoryGridToListToArticle() {
        val data = asset("tab1data.json")
        // Index 2 of the asset, and list position 2 in clickRow below.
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
        // Pressing page_back must finish the detail page.
        info.findViewById<View>(R.id.page_back).performClick()
        assertTrue(info.isFinishing)
    }

    @Test
    fun tab2ArticleListToArticle() {
        val data = asset("tab2data.json")
        val main = host()
        clickText(main, "文章")
        clickRow(main, data.names("name"), 3)
        val info = next(com.branevan.xygz_page2_tab2.InfoActivity::class.java)
        assertEquals(data.getJSONObject(3).getString("name"), text(info, R.id.title))
        assertEquals(data.getJSONObject(3).getString("content"), text(info, R.id.content_text))
    }

    @Test
    fun tab3CategoryListToListToArticle() {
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
    fun minePageShowsTheVersionAndItsEntriesOpenTheirPages() {
        val main = host()
        clickText(main, "我的")
        assertEquals("1.0.0", text(main, R.id.version_text))
        assertEquals("用户ID：" + GameBusinessSdk.getUserId(), text(main, R.id.mine_user_id))
        clickText(main, "意见反馈")
        assertEquals("意见反馈", openedPage()[0])
        clickText(main, "隐私政策")
        // The privacy page is a title plus a message, and the message is the host app's
        // func_privacy_policy_text string.
        assertEquals(listOf("隐私政策", main.getString(com.branevan.sdkdemo.R.string.func_privacy_policy_text)), openedPage())
        clickText(main, "用户协议")
        assertEquals("用户协议", openedPage()[0])
        clickText(main, "设置")
        assertEquals(listOf("设置", "隐私政策", "用户协议"), openedPage())
        clickText(main, "退出登录")
        // The logout confirmation may not be an AlertDialog, so it is searched by its decor view
        // instead of going through openedPage.
        val logout = ShadowDialog.getLatestDialog().window!!.decorView
        // The expected text is the logout message from the anti-addiction module's resources.
        assertTrue(find(logout) { it is TextView && it.text == main.getString(com.telmeno.core.antiaddictionsdk.R.string.module_anti_addiction_logout_content) } != null)

        // Changed on the same server before the second start, so only that start sees privacy
        // turned off.
        stub.setShowPrivacy(false)
        val noPrivacy = host(agree = null)
        clickText(noPrivacy, "我的")
        assertEquals(View.GONE, noPrivacy.findViewById<View>(R.id.mine_ext_layout).visibility)
        clickText(noPrivacy, "设置")
        assertEquals(listOf("设置", "暂无可设置项"), openedPage())
    }

    @Test
    fun contentPagesOpenedBeforeTheirDataIsLoadedCloseInsteadOfCrashing() {
        // The field is static, so get(null) reads it without an instance. It is cleared in place
        // through the MutableList it holds.
        for (model in listOf(com.branevan.xygz_page2_tab1.DataParseModel::class.java,
                com.branevan.xygz_page2_tab2.DataParseModel::class.java, com.branevan.xygz_page2_tab3.DataParseModel::class.java)) {
            (model.getDeclaredField("mListData").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        }
        for (page in listOf(com.branevan.xygz_page2_tab1.ClassifyListActivity::class.java, com.branevan.xygz_page2_tab1.InfoActivity::class.java,
                com.branevan.xygz_page2_tab2.InfoActivity::class.java, com.branevan.xygz_page2_tab3.ClassifyListActivity::class.java,
                com.branevan.xygz_page2_tab3.InfoActivity::class.java)) {
            // page.name is the assertion message, so a failure names the page that stayed open.
            assertTrue(page.name, Robolectric.buildActivity(page, Intent(app, page)).setup().get().isFinishing)
        }
    }

    @Test
    fun aRecycledRowWithoutAnImageNoLongerShowsTheEarlierImage() {
        // A relative path, resolved against the directory the test runs in.
        val png = File("src/main/res/mipmap-xhdpi/ic_item_1.png").absolutePath
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // The tab3 ClassifyListAdapter reuses the item3 row layout, the same layout as the tab3
        // ListAdapter.
        val adapters = listOf(
            com.branevan.xygz_page2_tab1.ListAdapter(R.layout.item1_list_view_layout,
                mutableListOf(com.branevan.xygz_page2_tab1.InfoData().apply { imgUrl = png }, com.branevan.xygz_page2_tab1.InfoData())),
            com.branevan.xygz_page2_tab2.ListAdapter(R.layout.item2_list_view_layout,
                mutableListOf(com.branevan.xygz_page2_tab2.InfoData().apply { imgUrl = png }, com.branevan.xygz_page2_tab2.InfoData())),
            com.branevan.xygz_page2_tab3.ListAdapter(R.layout.item3_list_view_layout,
                mutableListOf(com.branevan.xygz_page2_tab3.InfoData().apply { imgUrl = png }, com.branevan.xygz_page2_tab3.InfoData())),
            com.branevan.xygz_page2_tab3.ClassifyListAdapter(R.layout.item3_list_view_layout,
                mutableListOf(com.branevan.xygz_page2_tab3.ListInfoData().apply { imgUrl = png }, com.branevan.xygz_page2_tab3.ListInfoData())))
        for (adapter in adapters) {
            // The holder is created against a RecyclerView that has a layout manager and this
            // adapter, so inflation has a real parent.
            val holder = adapter.createViewHolder(RecyclerView(host).also { it.layoutManager = LinearLayoutManager(host); it.adapter = adapter }, 0)
            val image = holder.getView<ImageView>(R.id.image)
            adapter.bindViewHolder(holder, 0)
            // The image loads asynchronously, so the test waits until the first item's bitmap has
            // arrived before rebinding.
            waitUntil { image.drawable is BitmapDrawable }
            // Rebinding the same holder to position 1 imitates a recycled row that now shows the
            // item without an image.
            adapter.bindViewHolder(holder, 1)
            // The adapter's class name is the assertion message, so it says which adapter kept the
            // old image.
            assertFalse(adapter.javaClass.name, image.drawable is BitmapDrawable)
        }
    }
}
