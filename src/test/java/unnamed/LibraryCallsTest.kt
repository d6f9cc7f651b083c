/*
 * Exercises helpers of the unnamed package against Robolectric's Android services and real
 * temporary files: clipboard, stored and device ids, FileByteCache, DelayWatcher, and fastjson
 * parsing of KsBidResponse. Only the watcher test crosses threads, so it uses waitUntil and a
 * thread-safe list.
 */
package unnamed

import android.app.Application
import android.provider.Settings
import cn.hutool.core.io.watch.Watcher
import com.alibaba.fastjson.JSON
import com.branevan.testing.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardWatchEventKinds
import java.nio.file.WatchEvent
import java.util.concurrent.CopyOnWriteArrayList

/** The library calls of the unnamed package. */
@RunWith(RobolectricTestRunner::class)
class LibraryCallsTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun clipboardTextIsSetAndRead() {
        ClipboardHelper.setClipboardText(app, "邀请码 A7K2")
        assertEquals("邀请码 A7K2", ClipboardHelper.getClipboardText(app))
    }

    @Test
    fun storedIdIsTheDeviceIdWhenNoneIsStored() {
        // Sets the Android id through Robolectric's settings. With nothing stored, the stored id
        // is expected to equal it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2c9e01ab34cd78")
        assertEquals("5f2c9e01ab34cd78", IdFileStore.getStoredId(app, "game"))
    }

    @Test
    fun deviceIdWithoutAndroidIdIsGeneratedOnceAndKept() {
        // With no Android id, a non-empty id is generated, and a second call is expected to return
        // the same one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, null)
        val id = DeviceIdProvider.getDeviceId(app)
        assertTrue(id.isNotEmpty())
        assertEquals(id, DeviceIdProvider.getDeviceId(app))
    }

    @Test
    fun fileBytesAreCachedWithinCapacity() {
        // The assertions below expect at most 10 bytes used and a 7-byte file not to be counted.
        val cache = FileByteCache(10, 5)
        val a = tmp.newFile("a").apply { writeText("aaaa") }
        assertArrayEquals("aaaa".toByteArray(), cache.getFileBytes(a))
        a.writeText("AAAA")
        // The file was rewritten, yet the old bytes come back, so the first read was cached.
        assertArrayEquals("aaaa".toByteArray(), cache.getFileBytes(a))
        cache.getFileBytes(tmp.newFile("big").apply { writeText("too big") })
        assertEquals(1, cache.cachedFilesCount)
        cache.getFileBytes(tmp.newFile("b").apply { writeText("bbbb") })
        cache.getFileBytes(tmp.newFile("c").apply { writeText("cccc") })
        assertTrue(cache.usedSize <= 10)
        // a, b and c at 4 bytes each would need 12 bytes, more than 10. Getting the old aaaa back
        // shows a stayed cached and was not read again.
        assertArrayEquals("aaaa".toByteArray(), cache.getFileBytes(a))
    }

    @Test
    fun modifyEventsAreDelayedAndMergedOthersPassedOn() {
        val seen = CopyOnWriteArrayList<String>()
        val recorder = object : Watcher {
            override fun onCreate(event: WatchEvent<*>, currentPath: Path) { seen += "create ${event.context()}" }
            override fun onModify(event: WatchEvent<*>, currentPath: Path) { seen += "modify ${event.context()}" }
            override fun onDelete(event: WatchEvent<*>, currentPath: Path) { seen += "delete ${event.context()}" }
            override fun onOverflow(event: WatchEvent<*>, currentPath: Path) { seen += "overflow" }
        }
        // Three modify calls for a.txt should reach the recorder as one, after a delay, while
        // create passes through at once.
        val watcher = DelayWatcher(recorder, 300)
        val dir = tmp.root.toPath()
        repeat(3) { watcher.onModify(event("a.txt"), dir) }
        watcher.onCreate(event("b.txt"), dir)
        assertEquals(listOf("create b.txt"), seen)
        waitUntil { seen.size >= 2 }
        // Waiting 200 ms more after the first modify arrives checks that no further modify
        // follows.
        Thread.sleep(200)
        assertEquals(listOf("create b.txt", "modify a.txt"), seen)
    }

    @Test
    fun bidResponseIsParsedByItsJsonFieldNames() {
        // The JSON names differ from the properties: llsid maps to sessionId, errorMsg to
        // errorMessage and egid to egId.
        val json = """{"requestId":"r-1","ksOriginResponse":{"llsid":"9001","result":"1","errorMsg":"none",
            "egid":"eg-3","adBids":[{"creativeId":"c7","ecpm":"350","bidEcpm":"420","winNoticeUrl":"http://win.example/n"}]}}"""
        val response = JSON.parseObject(json, KsBidResponse::class.java)
        assertEquals("r-1", response.requestId)
        val origin = response.ksOriginResponse
        assertEquals(listOf("9001", "none", "eg-3"), listOf(origin.sessionId, origin.errorMessage, origin.egId))
        val bid = origin.adBids.single()
        assertEquals(listOf("c7", "350", "420"), listOf(bid.creativeId, bid.ecpm, bid.bidEcpm))
    }

    /**
     * The kind is always ENTRY_MODIFY, even for the event passed to onCreate. The expected create
     * b.txt shows the recorder sees the method that was called.
     */
    private fun event(name: String) = object : WatchEvent<Path> {
        override fun kind(): WatchEvent.Kind<Path> = StandardWatchEventKinds.ENTRY_MODIFY
        override fun count() = 1
        override fun context(): Path = Paths.get(name)
    }
}
