/*
 * Hashes a string with SHA-256 over its UTF-8 bytes and returns the digest as lowercase hex. It
 * returns null only when either checked exception is caught.
 */
package com.eldelin.expressions.services

import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal object Util {

    private var UTF8 = "utf-8"

    fun toSHA256Hash(value: String): String? {
        try {
            val md = MessageDigest.getInstance("SHA-256")
            md.reset()
            val buffer = value.toByteArray(charset(UTF8))
            md.update(buffer)
            val digest = md.digest()
            return bytesToHex(digest)
        } catch (e: NoSuchAlgorithmException) {
            Timber.e("Unsupported algorithm passed to MessageDigest constructor: %s", e.localizedMessage)
        } catch (e: UnsupportedEncodingException) {
            Timber.e("Error encoding String into byte array: %s", e.localizedMessage)
        }

        return null
    }

    private fun bytesToHex(bytes: ByteArray): String {
        // Each byte becomes two characters, so a 32-byte SHA-256 digest yields 64 hex characters.
        val hexChars = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            // Masking with 0xFF turns the signed byte into the range 0–255, so byte -1 becomes 255
            // and is written as "ff".
            val v = bytes[i].toInt() and 0xFF
            // The high nibble is written first: for 0x3C, v is 60, v ushr 4 is 3 and v and 0x0F is
            // 12, which gives "3c".
            hexChars[i * 2] = HEX_ARRAY[v ushr 4]
            hexChars[i * 2 + 1] = HEX_ARRAY[v and 0x0F]
        }
        return String(hexChars)
    }

    private val HEX_ARRAY = "0123456789abcdef".toCharArray()
}
