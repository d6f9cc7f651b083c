package com.branevan.testing

import android.os.Looper
import com.branevan.stub.GameServerStub
import org.robolectric.Shadows.shadowOf

/** One game-server stand-in for each Robolectric sandbox, emptied before each test that takes it and then the app's. */
object TestServer {
    private lateinit var url: String
    private val started: GameServerStub by lazy {
        // a test in another graphics mode runs in another sandbox, whose stand-in needs a port of its own
        val stub = runCatching { GameServerStub.start() }.getOrElse {
            System.clearProperty(GameServerStub.URL_PROPERTY)
            GameServerStub.start()
        }
        url = System.getProperty(GameServerStub.URL_PROPERTY)
        stub
    }

    fun fresh(): GameServerStub = started.also {
        it.reset()
        System.setProperty(GameServerStub.URL_PROPERTY, url)
    }
}

/** Runs the main looper until the condition holds (answers of the server arrive on other threads). */
fun waitUntil(timeoutMillis: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMillis ms")
        Thread.sleep(10)
    }
}
