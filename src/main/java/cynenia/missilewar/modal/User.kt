/*
 * Keeps the signed-in player's id, password and login flag in the app's preference storage,
 * reached through App.instance.preferenceManager; no property keeps a value of its own, so every
 * read and write goes to storage. Reads use preference and writes use inEditMode followed by
 * apply(). The password is stored as Base64 text of what encryptMsg returns, with a second value
 * that the getter passes to generateKey before calling decryptMsg. Any number of User instances
 * therefore see the same values.
 */
package cynenia.missilewar.modal

import android.util.Base64
import cynenia.missilewar.app.App
import cynenia.missilewar.preference.AppPrefrenceManager
import cynenia.missilewar.utils.decryptMsg
import cynenia.missilewar.utils.encryptMsg
import cynenia.missilewar.utils.generateKey
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.InvalidParameterSpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class User {

    /**
     * Yields an empty string when no id is stored, and ApiService.generateCode treats that empty
     * id as having no user.
     */
    var userId: String
        get() = App.instance.preferenceManager.preference.getString(AppPrefrenceManager.USER_ID, "")!!
        set(value) {
            App.instance.preferenceManager.inEditMode.putString(AppPrefrenceManager.USER_ID, value).apply()
        }

    var password: String
        @Throws(
            UnsupportedEncodingException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
            NoSuchAlgorithmException::class, InvalidKeySpecException::class, InvalidParameterSpecException::class,
            BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
        )
        get() {

            // The getter reverses the setter's two writes: PASSWORD holds Base64 ciphertext and
            // PASSWORD_SECRET holds the text given to generateKey. Any exception from key
            // generation, Base64 decoding or decryption reaches the caller, as the @Throws list
            // declares.
            val pass = App.instance.preferenceManager.preference.getString(AppPrefrenceManager.PASSWORD, "")!!
            val secret = App.instance.preferenceManager.preference.getString(AppPrefrenceManager.PASSWORD_SECRET, "")!!
            val key = generateKey(secret)
            return decryptMsg(Base64.decode(pass, Base64.DEFAULT), key)
        }
        @Throws(
            UnsupportedEncodingException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
            InvalidKeySpecException::class, InvalidParameterSpecException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class
        )
        set(value) {
            // The key is derived from the new password, and its bytes are stored as PASSWORD_SECRET
            // beside the Base64 ciphertext, so that the getter derives the same key.
            val key = generateKey(value)
            // The Base64.DEFAULT flag here matches the flag that decode uses in the getter. Each
            // putString gets its own apply(), so the ciphertext and the secret are committed as
            // two separate writes.
            App.instance.preferenceManager.inEditMode.putString(AppPrefrenceManager.PASSWORD, Base64.encodeToString(encryptMsg(value, key), Base64.DEFAULT)).apply()
            App.instance.preferenceManager.inEditMode.putString(AppPrefrenceManager.PASSWORD_SECRET, String(key.encoded)).apply()

        }

    val isLogin: Boolean
        get() = App.instance.preferenceManager.preference.getBoolean(AppPrefrenceManager.IS_LOGIN, false)

    fun setLogin() {
        App.instance.preferenceManager.inEditMode.putBoolean(AppPrefrenceManager.IS_LOGIN, true).apply()
    }

    /**
     * Only IS_LOGIN is cleared; userId and the password stay stored, so generateCode keeps adding
     * codes built from the old id.
     */
    fun logout() {
        App.instance.preferenceManager.inEditMode.putBoolean(AppPrefrenceManager.IS_LOGIN, false).apply()
    }
}
