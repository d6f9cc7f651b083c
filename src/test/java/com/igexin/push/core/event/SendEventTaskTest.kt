/*
 * Runs SendEventTask once enabled and once disabled against the shared EventManager. It expects
 * the two newest events to be types 50 then 49, each with the text in double quotes. takeLast(2)
 * ignores anything sent earlier.
 */
package com.igexin.push.core.event

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SendEventTaskTest {
    @Test
    fun sendsEvent50WhenEnabledElse49WithItsText() {
        for (enable in listOf(true, false)) {
            SendEventTask(EventManager.getInstance(), enable, "push on").apply {
                context = RuntimeEnvironment.getApplication()
            }.execute()
        }
        val sent = EventManager.sent().takeLast(2)
        assertEquals(listOf(50, 49), sent.map { it.type })
        assertEquals(listOf("\"push on\"", "\"push on\""), sent.map { it.body })
    }
}
