/*
 * Each call builds a fresh Cipher, so encode and decode share no cipher state. The key is parsed
 * lazily on first use. A missing or malformed property throws to that first caller.
 */
package com.zenmerex.vchat.base.util

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA/ECB/PKCS1Padding under the server's public key: encode wraps a request's AES key, decode
 * unwraps the key the server wrapped with its private key. The key (X.509, Base64) is the setting
 * "vchat.rsa.public.key" (a Java system property).
 */
object RSAUtils {

    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    private val publicKey: PublicKey by lazy {
        val key = System.getProperty("vchat.rsa.public.key") ?: throw IllegalStateException("no RSA public key set")
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
    }

    /**
     * PKCS#1 padding limits the input to the key size minus 11 bytes, so a 2048-bit key takes at
     * most 245 bytes; longer input throws.
     */
    fun encode(data: ByteArray): String {
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, publicKey) }
        // NO_WRAP keeps the Base64 text on one line with no newlines.
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP)
    }

    fun decode(data: ByteArray): String {
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.DECRYPT_MODE, publicKey) }
        // The plain bytes become a String in the platform default charset, which is UTF-8 on
        // Android.
        return String(cipher.doFinal(data))
    }
}
