/*
 * A new Cipher per call keeps the helpers free of shared state. Encryption returns Base64 bytes
 * without line breaks, and errors such as a wrong key or IV length throw. Decryption reads DEFAULT
 * Base64, which tolerates line breaks, and turns any failure into null.
 */
package com.zenmerex.vchat.base.util.encrpt

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding with the caller's key (16, 24 or 32 bytes) and IV; the cipher text travels
 * Base64 encoded.
 */
object AESUtil {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    fun encryptAndBase64Encode(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        // PKCS5 padding rounds up to 16-byte blocks, so 20 bytes of data encrypt to 32 bytes,
        // which is 44 Base64 characters.
        return Base64.encode(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data), Base64.NO_WRAP)
    }

    /** Null when the data is no Base64 cipher text of this key and IV. */
    fun decryptBase64EncodeData(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray? {
        return try {
            cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(data, Base64.DEFAULT))
        } catch (e: Exception) {
            null
        }
    }

    private fun cipher(mode: Int, key: ByteArray, iv: ByteArray): Cipher =
        Cipher.getInstance(TRANSFORMATION).apply { init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }
}
