/*
 * Encrypts and decrypts UTF-8 strings with AES, using a key built directly from a string's bytes.
 * generateKey builds the key, which is then passed to encryptMsg or decryptMsg.
 */
package cynenia.missilewar.utils

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.InvalidParameterSpecException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
fun generateKey(value: String): SecretKey {
    // The string's UTF-8 bytes are the raw key. AES accepts only 16, 24 or 32 bytes, and other
    // lengths fail later in cipher.init with InvalidKeyException.
    return SecretKeySpec(value.toByteArray(), "AES")
}



/* Utility Function to Encrypt Input Message with Secret Key */
@Throws(
    NoSuchAlgorithmException::class,
    NoSuchPaddingException::class,
    InvalidKeyException::class,
    InvalidParameterSpecException::class,
    IllegalBlockSizeException::class,
    BadPaddingException::class,
    UnsupportedEncodingException::class
)
fun encryptMsg(message: String, secret: SecretKey): ByteArray {

    // ECB takes no IV, so the same message and key always give the same bytes. Padding rounds up
    // to 16-byte blocks: 5 bytes become 16, and 16 become 32.
    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, secret)
    return cipher.doFinal(message.toByteArray(toCharSet("UTF-8")))

}



@Throws(
    NoSuchPaddingException::class,
    NoSuchAlgorithmException::class,
    InvalidParameterSpecException::class,
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    UnsupportedEncodingException::class
)
fun decryptMsg(cipherText: ByteArray, secret: SecretKey): String {
    /*
   * Decrypt the message with the secret key.
   */
    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
    cipher.init(Cipher.DECRYPT_MODE, secret)
    // A wrong key or altered data usually fails the padding check with BadPaddingException.
    return String(cipher.doFinal(cipherText), toCharSet("UTF-8"))
}

fun toCharSet(str: String): Charset = Charset.forName(str)
