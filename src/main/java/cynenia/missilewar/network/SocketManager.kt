package cynenia.missilewar.network

import android.content.Context
import android.os.Handler
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Sends the request URLs built by SocketRoutes and hands each reply to its CallBack. The request
 * runs off the UI thread; the callback is always called on the main thread. A String callback gets
 * the body as it is, any other class gets the body parsed as JSON into that class.
 */
class SocketManager(context: Context) {

    private val mainHandler = Handler(context.mainLooper)
    private val gson: Gson = GsonBuilder().setLenient().create()
    private var client: OkHttpClient? = null

    interface CallBack<T> {
        fun onSuccess(result: T?)
        fun onError(error: String)

        /**
         * The class the reply is parsed into; String::class.java gives the raw body.
         */
        fun get_class(): Class<*>
    }

    fun connect() {
        if (client == null) {
            client = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()
        }
    }

    fun isConnected(): Boolean = client != null

    /**
     * Cancels the requests still running; their callbacks are not called.
     */
    fun disconnect() {
        client?.let {
            it.dispatcher().cancelAll()
            it.dispatcher().executorService().shutdown()
            it.connectionPool().evictAll()
        }
        client = null
    }

    fun <T> sendRequest(message: String, callBack: CallBack<T>) {
        connect()
        val request = try {
            Request.Builder().url(message).build()
        } catch (e: IllegalArgumentException) {
            deliverError(callBack, e.message ?: "Invalid request: $message")
            return
        }

        client!!.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (!call.isCanceled()) {
                    deliverError(callBack, e.message ?: e.toString())
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = try {
                    response.use { it.body()?.string() ?: "" }
                } catch (e: IOException) {
                    deliverError(callBack, e.message ?: e.toString())
                    return
                }
                if (!response.isSuccessful) {
                    deliverError(callBack, "Server error ${response.code()}")
                    return
                }
                val result: T? = try {
                    parse(body, callBack.get_class())
                } catch (e: JsonParseException) {
                    deliverError(callBack, e.message ?: "Unreadable reply")
                    return
                }
                mainHandler.post { callBack.onSuccess(result) }
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> parse(body: String, resultClass: Class<*>): T? {
        if (resultClass == String::class.java) {
            return body as T
        }
        val type: Type = resultClass
        return gson.fromJson<T>(body, type)
    }

    private fun deliverError(callBack: CallBack<*>, error: String) {
        mainHandler.post { callBack.onError(error) }
    }

    companion object {
        private const val TIMEOUT_SECONDS = 30L
    }
}
