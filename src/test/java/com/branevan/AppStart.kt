/*
 * A single Robolectric test that drives the app like a scripted user: it picks the launch intent,
 * builds that activity, then alternates between running the main looper and printing the visible
 * view tree. Activities the app starts are pushed on a stack, and finished ones are dropped, so
 * the top entry is the screen that is acted on and printed. Clicks search the shown dialogs,
 * newest first, before the top activity. The final screenshot paints the activity and then the
 * dialogs over it.
 */
package com.branevan

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branevan.testing.TestServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start on its host, Robolectric (run by the README's start command; not part of `mvn test`).
 * Starts the game-server stand-in, launches the manifest's launcher activity (or -Dactivity=<class>, with
 * -Dextras=key=value;key=value), prints the visible screen, clicks the views named by -Dclick=<text>,<text>
 * (BACK presses back) printing the screen after each, and saves it as a PNG with -Dpng=<file>.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private val stack = ArrayList<Activity>()

    @Test
    fun start() {
        TestServer.fresh()
        val app = RuntimeEnvironment.getApplication()
        // An explicit -Dactivity wins; a blank or unset property falls back to the package's
        // launch intent, which must exist or the !! throws.
        val intent = System.getProperty("activity")?.takeIf { it.isNotBlank() }
            ?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Entries without '=' are skipped, and only the first '=' splits; e.g. "a=1;b=x=y" puts a
        // as "1" and b as "x=y".
        System.getProperty("extras")?.split(';')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        open(intent)
        settle()
        printScreen()
        System.getProperty("click")?.split(',')?.filter { it.isNotBlank() }?.forEach { text ->
            println("\n>> click \"$text\"")
            // BACK is checked before any text lookup, so a view whose text is exactly BACK cannot
            // be clicked this way.
            if (text == "BACK") top().onBackPressed() else click(text)
            settle()
            printScreen()
        }
        System.getProperty("png")?.takeIf { it.isNotBlank() }?.let { savePng(File(it)) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        // setup runs the activity through create, start and resume, so it is on screen before the
        // first print.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        stack.add(Robolectric.buildActivity(type, intent).setup().get())
    }

    private fun top(): Activity = stack.last()

    /** Runs the main looper for a while (server answers arrive on other threads), following started activities. */
    private fun settle() {
        // 150 rounds with 10 ms sleeps give answers from other threads about 1.5 s plus looper
        // time to arrive; each round drains the looper, opens newly started activities and drops
        // finished ones.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            while (true) {
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                // Started intents without a component are taken off the queue but not opened.
                if (next.component != null) open(next)
            }
            stack.removeAll { it.isFinishing || it.isDestroyed }
            // Stops early once the last activity has finished, since there is nothing left to run.
            if (stack.isEmpty()) return
            Thread.sleep(10)
        }
    }

    /**
     * ShadowDialog keeps every dialog that was ever shown, so dismissed ones are filtered out
     * here.
     */
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /**
     * Newest dialogs come first and the activity's decor view last, so a click lands on what sits
     * on top.
     */
    private fun roots(): List<View> =
        dialogs().reversed().map { it.window!!.decorView } + top().window.decorView

    private fun click(text: String) {
        for (root in roots()) {
            // The text must match exactly, and find skips hidden subtrees.
            val view = find(root) { it is TextView && it.text?.toString() == text } ?: continue
            var target: View? = view
            // Climbs to the nearest clickable ancestor, since a label may sit inside a clickable
            // row; if none is clickable, the text view itself gets the click.
            while (target != null && !target.isClickable) target = target.parent as? View
            (target ?: view).performClick()
            return
        }
        println("   (no visible view shows \"$text\")")
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        // An invisible or gone view hides its whole subtree; the search is depth-first in child
        // order.
        if (view.visibility != View.VISIBLE) return null
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun printScreen() {
        if (stack.isEmpty()) {
            println("== (no activity left) ==")
            return
        }
        println("== ${top().javaClass.name} ==")
        // Starts at the content view, so the activity's decor and bars are left out, while dialogs
        // print from their decor view.
        print(top().findViewById<View>(android.R.id.content), 1)
        for (dialog in dialogs()) {
            println("== dialog ${dialog.javaClass.name} ==")
            print(dialog.window!!.decorView, 1)
        }
    }

    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val line = StringBuilder("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) {
            // runCatching covers ids that have no resource entry name.
            runCatching { line.append(" #").append(view.resources.getResourceEntryName(view.id)) }
        }
        if (view is TextView && !view.text.isNullOrEmpty()) line.append(" \"").append(view.text).append('"')
        if (view is RecyclerView) line.append(" [items=").append(view.adapter?.itemCount ?: 0).append(']')
        if (view is AdapterView<*>) line.append(" [items=").append(view.count).append(']')
        if (view is WebView) line.append(" url=").append(shadowOf(view).lastLoadedUrl)
        println(line)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }

    private fun savePng(file: File) {
        if (stack.isEmpty()) return
        val decor = top().window.decorView
        // Both sizes are at least 1 because createBitmap rejects a zero width or height, e.g.
        // before layout.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // White goes down first, so areas the views leave undrawn show white rather than
        // transparent.
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        for (dialog in dialogs()) {
            val view = dialog.window!!.decorView
            canvas.save()
            // Each dialog is centred over the activity, e.g. a 600 px wide dialog in a 720 px
            // bitmap is shifted 60 px right.
            canvas.translate((bitmap.width - view.width) / 2f, (bitmap.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        // PNG is lossless, so the quality 100 has no effect; use closes the stream even when
        // compress fails.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("\nsaved ${file.absolutePath}")
    }
}
