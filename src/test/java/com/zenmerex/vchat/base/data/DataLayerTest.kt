/*
 * Drives use cases through WRepository against a MockWebServer. The companion object publishes the
 * server's address and an RSA public key as system properties. setUp starts the app and marks it
 * online before each test. The tests cover how the profile answer is parsed and how the request
 * looks, then a 401 that ends the session and an error code that reaches a LiveData. The last test
 * covers the invite call, whose form field "d" and whose answer body are both AES-encrypted, with
 * the AES key sent RSA-encrypted in the header "k".
 */
package com.zenmerex.vchat.base.data

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.UserInfoBeanWrap
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.bean.result.CommonException
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.invite.SubmitInviteUseCase
import com.zenmerex.vchat.base.domain.profile.UserInfoUseCase
import com.zenmerex.vchat.markOnline
import com.zenmerex.vchat.startApp
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.URLDecoder
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The API chain against a server on 127.0.0.1 that the settings vchat.api.url and vchat.rsa.public.key point at. */
// A sandbox of its own (the extra package names no class; it only keys the sandbox): its class loader reads the address settings afresh.
@Config(instrumentedPackages = ["sandbox.data.layer"])
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    companion object {
        /**
         * Generated once for the class. The public half goes to the app through the property, and
         * the private half lets the test read the request key and encrypt the answer key.
         */
        private val keys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        /**
         * Port 0 lets the system pick a free port. Both properties are set in the test class's
         * initializer, which runs before setUp starts the app.
         */
        private val server = MockWebServer().apply {
            start(InetAddress.getByName("127.0.0.1"), 0)
            System.setProperty("vchat.api.url", url("/").toString())
            System.setProperty("vchat.rsa.public.key", Base64.getEncoder().encodeToString(keys.public.encoded))
        }
    }

    /**
     * The IV used for every AES call in this test, in both directions. Decrypting the request's
     * "d" field only works if the app used the same IV.
     */
    private val fixedIv = "#a8b!24m@d%g&%><".toByteArray()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        startApp(app)
        markOnline(app)
    }

    /**
     * Splits a URL-encoded body into a map of decoded names to values. The limit of 2 keeps any
     * '=' inside a value, and every pair must contain at least one '='.
     */
    private fun form(request: RecordedRequest): Map<String, String> =
        request.body.readUtf8().split("&").associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    /**
     * AES-CBC with PKCS5 padding. mode decides whether data is encrypted or decrypted.
     */
    private fun aes(mode: Int, key: ByteArray, data: ByteArray): ByteArray =
        Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(fixedIv)) }.doFinal(data)

    @Test
    fun useCaseParsesTheProfileThroughRepositoryServiceAndInterceptors() = runBlocking {
        // A success envelope: ec 200 and an empty em, with the profile and fans_count under data.
        server.enqueue(MockResponse().setBody("""{"ec":200,"em":"","data":{"user_info":{"id":"u1","name":"Ann"},"fans_count":3}}"""))

        val result = UserInfoUseCase(WRepository).executeNow(UserParams("u1", "card"))

        val wrap = (result as WResult.Success).data
        assertEquals("Ann", wrap.userInfo.name)
        assertEquals(3L, wrap.fansCount)
        val request = server.takeRequest()
        assertEquals("/v1/user/index/profile", request.requestUrl!!.encodedPath)
        // The request carries an fr query parameter, while user_id travels in the form body.
        assertTrue(request.requestUrl!!.queryParameterNames.contains("fr"))
        assertEquals("u1", form(request)["user_id"])
    }

    @Test
    fun code401LogsOutAndAnErrorCodeReachesTheObserver() {
        // A session must exist for the 401 to end it.
        AccountManager.login(AccountUser(token = "t1", userInfo = UserInfoBean(id = "me")), "im")
        val live = MutableLiveData<WResult<UserInfoBeanWrap>>()
        val seen = mutableListOf<WResult<UserInfoBeanWrap>>()
        // observeForever needs no lifecycle owner and records every value delivered to it.
        live.observeForever { seen.add(it) }

        server.enqueue(MockResponse().setBody("""{"ec":401,"em":"expired"}"""))
        runBlocking { UserInfoUseCase(WRepository).invoke(UserParams("u1"), live) }
        // Values posted to the main thread are only delivered once the looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        // On a 401 the error carries the server's em text, and the login is cleared.
        assertEquals("expired", (seen.last() as WResult.Error).exception.message)
        assertFalse(AccountManager.isLogin())

        server.enqueue(MockResponse().setBody("""{"ec":404,"em":"gone"}"""))
        runBlocking { UserInfoUseCase(WRepository).invoke(UserParams("u2"), live) }
        shadowOf(Looper.getMainLooper()).idle()
        // Any other failing code arrives as a CommonException with that ec.
        assertEquals(404, ((seen.last() as WResult.Error).exception as CommonException).ec)
        // The server is shared by all tests, so both recorded requests are taken here and cannot
        // be seen by a later takeRequest.
        server.takeRequest(); server.takeRequest()
    }

    @Test
    fun inviteCodeTravelsEncryptedBothWays() = runBlocking {
        val answerKey = "0123456789abcdef".toByteArray()
        val answer = """{"ec":200,"em":"","data":{"title":"ok"}}""".toByteArray()
        // The answer key is encrypted with the private key, so the app can recover it with the
        // public key it was given. The body is the Base64 of the AES-encrypted JSON.
        server.enqueue(MockResponse()
            .addHeader("k", Base64.getEncoder().encodeToString(Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, keys.private) }.doFinal(answerKey)))
            .setBody(Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, answerKey, answer))))

        val result = SubmitInviteUseCase(WRepository).executeNow(SubmitInviteParams(code = "C0DE"))

        assertEquals("ok", (result as WResult.Success).data.title)
        val request = server.takeRequest()
        // The app encrypted its request key with the public key, so only the private key opens it.
        // The MIME decoder also accepts Base64 split over lines.
        val key = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
            .doFinal(Base64.getMimeDecoder().decode(request.getHeader("k")))
        // The decrypted "d" field is a JSON object holding the submitted fields.
        val fields = JSONObject(String(aes(Cipher.DECRYPT_MODE, key, Base64.getMimeDecoder().decode(form(request)["d"]))))
        assertEquals("C0DE", fields.getString("code"))
    }
}
