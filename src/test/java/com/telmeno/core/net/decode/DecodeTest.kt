/*
 * Checks RsaCodec round trips and the bodies the account APIs send to the test server. The first
 * test captures what printNewKeyPair prints to get a new key pair, then encrypts and decrypts with
 * it. The second test registers and then logs in through the network APIs, waiting on each
 * callback, and reads back the JSON the server received.
 */
package com.telmeno.core.net.decode

import com.branevan.testing.TestServer
import com.branevan.testing.waitUntil
import com.telmeno.core.base.net.NetCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AccountLoginApi
import unnamed.RegisterApi
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The RSA codec and the account API's bodies. */
@RunWith(RobolectricTestRunner::class)
class DecodeTest {
    @Test
    fun textEncryptedWithANewPublicKeyDecryptsWithItsPrivateKey() {
        val out = ByteArrayOutputStream()
        val stdout = System.out
        // Standard output is redirected only around the call. The finally block restores it even
        // if key generation throws.
        System.setOut(PrintStream(out))
        try {
            RsaCodec.printNewKeyPair(arrayOf())
        } finally {
            System.setOut(stdout)
        }
        // Lines over 100 characters are taken as the keys, public first. Fewer than two such lines
        // makes the destructuring throw.
        val (publicKey, privateKey) = out.toString().lines().filter { it.length > 100 }
        val text = "account=player01&password=pw17&".repeat(12)
        val encrypted = RsaCodec.encryptWithPublicKey(text, publicKey)
        // The text is 31 * 12 = 372 bytes, so it takes two blocks. Each block encrypts to 256
        // bytes and is written at two characters per byte, which gives 1024.
        assertEquals(2 * 256 * 2, encrypted.length)
        assertEquals(text, RsaCodec.decryptWithPrivateKey(encrypted, privateKey))
        // 3-byte characters: the first 245-byte block ends inside one.
        val chinese = "账户余额".repeat(30)
        assertEquals(chinese, RsaCodec.decryptWithPrivateKey(RsaCodec.encryptWithPublicKey(chinese, publicKey), privateKey))
    }

    @Test
    fun accountBodiesCarryTheirFieldsAndTheLoginAnswerIsRead() {
        // fresh() resets the server and sets the URL property back to it before any API call.
        val server = TestServer.fresh()
        var registered = false
        var login: GameAccountLoginResponse? = null
        RegisterApi().register("newuser", "newpass", "张三", "110105199001011234", callback { registered = true })
        // waitUntil idles the main looper between checks so the posted callback can run. Login is
        // sent only after register has succeeded.
        waitUntil { registered }
        AccountLoginApi().login("newuser", "newpass", callback { login = it })
        waitUntil { login != null }
        val register = server.received("/account/register").last()
        assertEquals(listOf("newuser", "newpass", "张三", "110105199001011234"),
            listOf("userName", "password", "realname", "idcard").map { register.getString(it) })
        assertEquals("newpass", server.received("/account/login").last().getString("password"))
        // These values come from the server's login answer for this ID card: an adult with a limit
        // of 3 and a non-empty token and device id.
        assertTrue(login!!.getIsAdult())
        assertEquals(3f, login!!.juvenilesPlayGameMaxHour)
        assertTrue(login!!.token.isNotEmpty() && login!!.deviceId.isNotEmpty())
    }

    /**
     * Wraps a lambda as a NetCallback. onFail throws AssertionError carrying the message, on
     * whichever thread calls it.
     */
    private fun <T> callback(onSuccess: (T) -> Unit) = object : NetCallback<T> {
        override fun onSuccess(data: T) = onSuccess(data)
        override fun onFail(msg: String) = throw AssertionError(msg)
    }
}
