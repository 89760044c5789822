/*
 * Declares the game server's HTTP endpoints as a Retrofit interface whose methods mostly return
 * RxJava Observables, and builds instances of it in the companion object. Every request passes
 * through one shared OkHttpClient, whose interceptor appends the device id and a request code. The
 * code is an MD5 hex digest of a string made from the stored user id and the current second, or a
 * fixed string when no id is stored. create() decodes bodies into the model classes with a lenient
 * Gson, and createString() returns raw scalar bodies such as String. The base URL is read each
 * time an instance is built.
 */
package cynenia.missilewar.network

import com.jalvotec.avtar.missilewars.MapGetUsers
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.deviceId
import cynenia.missilewar.constants.deviceModel
import cynenia.missilewar.modal.AttackDetailModal
import cynenia.missilewar.modal.AttacksModal
import cynenia.missilewar.modal.BunkerModal
import cynenia.missilewar.modal.HQModel
import cynenia.missilewar.modal.InfoModal
import cynenia.missilewar.modal.MapAttacks
import cynenia.missilewar.modal.MissileModal
import cynenia.missilewar.modal.ProductsList
import cynenia.missilewar.modal.ProfileModal
import cynenia.missilewar.modal.SettingsModal
import cynenia.missilewar.modal.TermsAndCondition
import io.reactivex.Observable
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {


    @GET
    operator fun get(@Url urlString: String): Observable<String>


    @GET
    fun convertorGet(@Url urlString: String): Observable<String>

    @GET
    fun get2(@Url urlString: String): Observable<BunkerModal>


    /**
     * Kotlin fills in default arguments at the call site before Retrofit sees the call, so a
     * default is sent like any other query value; e.g. checkLogin(v) sends
     * systemVer=v&first_check=1.
     */
    @GET("new_user.php")
    fun checkLogin(
        @Query("systemVer") systemVer: String, @Query("first_check") first_check: String = "1"
    ): Observable<String>

    /**
     * The password is sent as a query parameter of a GET, so it is part of the request URL.
     * deviceModel() is evaluated again on each call that omits type.
     */
    @GET("new_user.php")
    fun login(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("pushtokenid") token: String,
        @Query("type") type: String = deviceModel(),
        @Query("action") action: String = "login"
    ): Observable<String>

    /**
     * Unless the caller passes other values, every registration sends newaccount=1 and the fixed
     * terms value.
     */
    @GET("new_user_insert.php")
    fun register(@Query("password") password: String, @Query("username") username: String,
                 @Query("pushtokenid") token: String, @Query("metric") metric: String, @Query("email") email: String,
                 @Query("type") type: String, @Query("manufacturer") manufacturer: String, @Query("model") model: String,
                 @Query("terms") terms: String = "v20180309", @Query("newaccount") newaccount: String = "1"
    ): Observable<String>


    @GET("new_user.php")
    fun sendPasswordOnEmail(@Query("username") username: String, @Query("action") action: String = "reminder"):
            Observable<String>

    @GET("new_user_insert.php")
    fun sendTokenToServer(@Query("push") push: String, @Query("pushtokenid") token: String):
            Observable<String>

    /**
     * Although this is a POST, all inputs go in the query string and the body is empty, which is
     * why the header sets Content-Length to 0.
     */
    @Headers("Content-Type: application/json", "Accept: application/json", "Content-Length: 0")
    @POST("json_statusbar.php")
    fun statusBarInfo(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double,
                      @Query("isEmulator") isEmulator: Boolean, @Query("shake") shake: Float): Observable<InfoModal>


    @GET("json_settings.php")
    fun getSettings(@Query("echo") echo: String): Observable<SettingsModal>

    @GET("json_settings.php")
    fun saveSettings(
        @Query("alerts") alerts: String, @Query("badges") badges: String, @Query("sounds") sounds: String,
        @Query("maptype") maptype: String, @Query("metric") metric: String, @Query("hide_bunkers") hide_bunkers: String,
        @Query("bunker_expire") bunker_expire: String, @Query("friend_bunker") friend_bunker: String, @Query("hide_dead") hide_dead: String,
        @Query("safe_area") safe_area: String, @Query("safe_dist") safe_dist: String
    ): Observable<String>


    @GET("attack_sent.php")
    fun attackSent(@Query("targetID") targetID: String, @Query("missileID") missileID: String, @Query("action") action: String,
                   @Query("touchedLat") touchedLat: String, @Query("touchedLong") touchedLong: String, @Query("attime") attime: String,
                   @Query("session") session: String): Observable<String>

    @GET("json_missiles.php")
    fun jsonMissile(@Query("missile_id") missileID: String, @Query("target_id") targetID: String, @Query("lat") lat: Double,
                    @Query("long") long: Double, @Query("touchedLat") touchedLat: String, @Query("touchedLong") touchedLong: String):
            Observable<MissileModal>


    @GET("ad_watched.php")
    fun adWatch(
        @Query("reward") reward: String
    ): Observable<String>

    @GET("drop_nuke.php")
    fun dropNuke(
        @Query("dropnuke") dropnuke: String = "yes"
    ): Observable<String>

    @GET("abm.php")
    fun abm(
        @Query("attack_id") attackId: String
    ): Observable<String>


    @GET("shield.php")
    fun userShield(
        @Query("attack_id") attackId: String, @Query("target_id") targetId: String,
        @Query("showshield") showshield: String, @Query("use_shield") use: String = "yes"
    ): Observable<String>


    @GET("json_products.php")
    fun getProducts(@Query("action") action: String = "getproducts"): Observable<ProductsList>


    @GET("transactions.php")
    fun uploadProducts(@Query("transaction_receipt") receipt: String): Observable<JsonObject>


    @GET("json_profile.php")
    fun jsonProfile(
        @Query("id") id: String?, @Query("lat") lati: Double,
        @Query("long") long: Double, @Query("action") action: String? = null
    ): Observable<ProfileModal>

    @GET("json_getusers.php")
    fun mapUsers(@Query("adduser") adduser: String): Observable<MapGetUsers>


    @GET("json_attacks.php")
    fun jsonAttacks(
        @Query("lat") lati: Double, @Query("long") long: Double,
        @Query("page") page: String, @Query("action") action: String? = null
    ): Observable<AttacksModal>


    /**
     * This overload shares its path with the one above and differs only in its parameters; e.g.
     * jsonAttacks(1) sends only en_route=1 plus the interceptor's parameters.
     */
    @GET("json_attacks.php")
    fun jsonAttacks(@Query("en_route") en_route: Int): Observable<AttacksModal>

    @GET("json_map.php")
    fun mapAttacks(@Query("en_route") en_route: Int): Observable<MapAttacks>


    @GET("level.php")
    fun level(@Query("level") level: String): Observable<String>


    @GET("json_attack_detail.php")
    fun jsonAttackDetail(@Query("attack_id") id: String, @Query("lat") lat_: Double? = null, @Query("long") long_: Double? = null,
                         @Query("page") page: String = "detail"):
            Observable<AttackDetailModal>

    @GET("json_attack_detail.php")
    fun jsonAttackDetail(@Query("attack_id") id: String, @Query("action") action: String, @Query("page") page: String = "detail"): Observable<AttackDetailModal>


    @GET("json_attackresult.php")
    fun jsonAttackResult(@Query("attack_id") id: String, @Query("lat") lat_: Double? = null, @Query("long") long_: Double? = null):
            Observable<String>


    @GET("json_reports.php")
    fun jsonReport(
        @Query("searched") searchtext: String, @Query("attackID") attackId: String,
        @Query("page") page: String, @Query("long") long: Double, @Query("lat") lati: Double,
        @Query("cat") cat: String, @Query("report") report: String
    ): Observable<HQModel>


    /**
     * Every argument defaults to null and is then dropped, so addResp() with no arguments sends
     * only the interceptor's parameters.
     */
    @GET("add_resp.php")
    fun addResp(
        @Query("action") action: String? = null, @Query("ai") ai: String? = null,
        @Query("attackID") id: String? = null, @Query("response") response: String? = null
    ): Observable<String>


    @GET("json_reports.php")
    fun getInstruction(
        @Query("report") id: String, @Query("inst_id") inst_id: String,
        @Query("prodID") prod_id: String, @Query("lat") lat: Double, @Query("long") long: Double
    ): Observable<HQModel>

    /**
     * The path already carries its own inst_id query, and the interceptor appends iPhoneID and
     * code after it.
     */
    @GET("terms.php?inst_id=12365")
    fun getTermsAndConditions(): Observable<TermsAndCondition>

    /**
     * This returns a plain Call rather than an Observable, so the caller must execute or enqueue
     * it directly.
     */
    @GET("webview.php")
    fun webView(@Query("page") page: String): Call<String>


    @GET("block.php")
    fun block(@Query("block_id") blockId: String, @Query("action") action: String = "block"): Observable<String>


    companion object {

        // Retrofit needs a base URL that ends in '/', and relative paths such as new_user.php are
        // resolved against it; the same rule holds for any value set through the property.
        const val BASE_URL = "https://game-server.example/v3/"

        // The system property "missilewar.server" points the app at another server; BASE_URL is the default.
        val serverUrl: String
            get() = System.getProperty("missilewar.server", BASE_URL)

        const val GOOGLE_URL = "https://www.googleapis.com/androidpublisher/v3/applications/"

        // This is sent as the code parameter whenever no user id is stored.
        const val CODE = "oblong"

        val PUSH_YES = "yes"

        val PUSH_NO = "no"

        // The client is built once in init and shared by every instance that create and
        // createString return, so all of them carry the same interceptors.
        private val okHttpClient: OkHttpClient

        const val CONVERTOR_URL = "http://free.currencyconverterapi.com/api/v5/convert?q="

        const val TO_CONVERTOR_URL = "_USD&compact=y"


        // The init block does not touch App.instance. The interceptor reads it, and the stored
        // user id, each time a request runs.
        init {
            // Adds the device id and the request code to every call
            val build = OkHttpClient.Builder().addInterceptor {
                val request = it.request()
                // HttpUrl.newBuilder appends the two parameters after those the method already
                // set. A new Request then replaces the original. Because generateCode runs once
                // per request, each code matches the second in which its request left.
                val url = request.url()
                    .newBuilder()
                    .addQueryParameter("iPhoneID", deviceId(App.instance))
                    .addQueryParameter("code", generateCode())
                    .build()
                val newRequest = request.newBuilder().url(url).build()
                // proceed passes the rewritten request to the next interceptor, which here is the
                // logging one added after this one.
                it.proceed(newRequest)
            }

            val interceptor = HttpLoggingInterceptor()
            // Logs nothing: the URLs carry the player's password and the request code.
            interceptor.level = HttpLoggingInterceptor.Level.NONE
            okHttpClient = build.addInterceptor(interceptor).build()
        }

        fun create(): ApiService {

            // With setLenient, Gson accepts loosely formed JSON, such as unquoted names, where
            // strict parsing would raise an error on the Observable.
            val gson = GsonBuilder().setLenient().create()
            // Each call builds a new Retrofit instance and proxy, and it reads serverUrl at that
            // moment.
            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .baseUrl(serverUrl).build()
                .create<ApiService>(ApiService::class.java)

        }

        fun createString(): ApiService {
            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(okHttpClient)
                .baseUrl(serverUrl).build()
                .create<ApiService>(ApiService::class.java)
        }


        // Each byte is masked with 0xFF so that negative bytes map to 0..255, and is then
        // left-padded to two hex digits: byte -1 gives "ff", and byte 10 gives "a", padded to
        // "0a". A successful digest therefore always yields 32 lowercase hex characters.
        fun md5(input: String): String {

            try {
                // Create MD5 Hash
                val digest = MessageDigest.getInstance("MD5")
                digest.update(input.toByteArray())
                val messageDigest = digest.digest()

                // Create Hex String
                val hexString = StringBuilder()
                for (aMessageDigest in messageDigest) {
                    var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                    while (h.length < 2)
                        h = "0$h"
                    hexString.append(h)
                }
                return hexString.toString()

            } catch (e: NoSuchAlgorithmException) {
                // The error is only printed, and the method then falls through to return an empty
                // string.
                e.printStackTrace()
            }

            return ""
        }


        // This computes the same digest as md5 but pads each byte differently. OR-ing with 0x100
        // always gives three hex digits, and the last two are kept: byte 10 gives 0x10a, so "10a"
        // becomes "0a". Kotlin's toByteArray() also encodes as UTF-8, so both functions return the
        // same string for the same input.
        fun MD5(input: String): String {

            try {

                val md = MessageDigest.getInstance("MD5")

                val array = md.digest(input.toByteArray(charset("UTF-8")))

                val sb = StringBuffer()

                array.forEach {
                    val str = Integer.toHexString((it.toInt() and 0xFF) or 0x100).substring(1, 3)
                    sb.append(str)
                }

                return sb.toString()

            } catch (e: NoSuchAlgorithmException) {
            } catch (e: UnsupportedEncodingException) {
            }

            // Both caught exceptions are dropped without logging, so the empty string is the only
            // sign of failure.
            return ""

        }


        // The interceptor calls this for every request. With no stored id it returns CODE.
        // Otherwise it hashes the fixed prefix, the id and the Unix time in whole seconds, joined
        // by '|'; e.g. id 42 at second 1000 hashes the prefix followed by "|42|1000".
        fun generateCode(): String {
            val userId = App.instance.user.userId

            if (userId.isEmpty()) return CODE

            // Integer division drops the milliseconds, so all of one user's requests within the
            // same second carry the same code; e.g. 12,001 ms and 12,999 ms both give 12.
            val seconds = System.currentTimeMillis() / 1000
            return md5("YOUR_CODE_SALT|$userId|$seconds")
        }
    }


}
