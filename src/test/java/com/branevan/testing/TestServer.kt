package com.branevan.testing

import android.os.Looper
import com.branevan.stub.GameServerStub
import org.robolectric.Shadows.shadowOf

/** One game-server stand-in for the test run, emptied before each test that takes it. */
object TestServer {
    private val started: GameServerStub by lazy { GameServerStub.start() }

    fun fresh(): GameServerStub = started.also { it.reset() }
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
