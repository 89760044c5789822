/*
 * Builds the full GET URLs for the server endpoints the game calls, one public function per
 * request. Each public function names its arguments as query parameters and pairs them with an
 * endpoint file, then hands both to buildRequestUrl. That helper picks the base URL, drops null
 * values, URL-encodes the rest, appends the device id and a code from ApiService, logs the result
 * and returns it. The object keeps no state, so its functions can be called in any order.
 */
package cynenia.missilewar.network

import cynenia.missilewar.app.App
import cynenia.missilewar.constants.deviceId
import cynenia.missilewar.utils.MyLogger
import java.net.URLEncoder

object SocketRoutes {

    private const val JSON_STATUS_BAR = "json_statusbar.php"

    private const val JSON_ATTACKS = "json_attacks.php"

    private const val JSON_GETUSERS = "json_getusers.php"

    private const val JSON_MAP = "json_map.php"

    private const val JSON_MISSILES = "json_missiles.php"

    private const val ATTACK_SENT = "attack_sent.php"

    private const val JSON_REPORTS = "json_reports.php"

    private const val JSON_ATTACK_DETAIL = "json_attack_detail.php"

    private const val SHIELD = "shield.php"



    /**
     * The Boolean and Float values go through toString, so isEmulator is sent as "true" or
     * "false".
     */
    fun statusBarInfo(
        latitude: Double,
        longitude: Double,
        isEmulator: Boolean,
        shake:Float
    ): String =  buildRequestUrl(
            path = JSON_STATUS_BAR,
            queryParams = mapOf("latitude" to latitude,
            "longitude" to longitude,
            "isEmulator" to isEmulator,
            "shake" to shake)
        )

    /**
     * A null page or action is left out of the URL entirely rather than sent empty; longitude goes
     * out under the key "long".
     */
    fun jsonAttacks(
        lat: Double,
        longitude: Double,
        page : String?,
        action : String? = null
    ): String = buildRequestUrl(
            path = JSON_ATTACKS,
            queryParams = mapOf("lat" to lat,
            "long" to longitude,
            "page" to page,
            "action" to action)
        )

    fun mapUsers(
        adduser: String?
    ):String = buildRequestUrl(
        path = JSON_GETUSERS,
        queryParams = mapOf("adduser" to adduser)
    )

    fun mapAttacks(
        en_route: Int
    ):String = buildRequestUrl(
            path = JSON_MAP,
            queryParams = mapOf("en_route" to en_route)
        )

    fun jsonMissile(
        missile_id: String?,
        target_id: String?,
        lat:Double,
        longitude: Double,
        touchedLat: String?,
        touchedLong:String?
    ):String = buildRequestUrl(
        path = JSON_MISSILES,
        queryParams = mapOf("missile_id" to missile_id,
        "target_id" to target_id,
        "lat" to lat,
        "long" to longitude,
        "touchedLat" to touchedLat,
        "touchedLong" to touchedLong)
    )

    fun attackSent(
        targetID: String?,
        missileID: String?,
        action: String,
        touchedLat:String?,
        touchedLong: String?,
        attime:String,
        session:String
    ):String = buildRequestUrl(
        path = ATTACK_SENT,
        queryParams = mapOf(
            "targetID" to targetID,
            "missileID" to missileID,
            "action" to action,
            "touchedLat" to touchedLat,
            "touchedLong" to touchedLong,
            "attime" to attime,
            "session" to session)
    )

    fun jsonReport(
        searched: String?,
        attackID: String?,
        page: String?,
        longitude:Double,
        lat:Double,
        cat:String?,
        report:String
    ):String = buildRequestUrl(
            path = JSON_REPORTS,
            queryParams = mapOf("searched" to searched,
            "attackID" to attackID,
            "page" to page,
            "long" to longitude,
            "lat" to lat,
            "cat" to cat,
            "report" to report)
        )

    /**
     * This hits the same endpoint file as jsonReport; the two calls differ only in the parameters
     * they send.
     */
    fun getInstruction(
        report:String,
        inst_id:String,
        prodID:String?,
        lat:Double,
        longitude:Double
    ):String = buildRequestUrl(
        path = JSON_REPORTS,
        queryParams = mapOf("report" to report,
        "inst_id" to inst_id,
        "prodID" to prodID,
        "lat" to lat,
        "long" to longitude)
    )

    /**
     * Null coordinates are dropped from the query. The page default of "detail" is sent unless the
     * caller passes null explicitly.
     */
    fun jsonAttackDetail(
        attackId: String,
        lat: Double? = null,
        longitude: Double? = null,
        page:String? = "detail"
    ):String = buildRequestUrl(
        path = JSON_ATTACK_DETAIL,
        queryParams = mapOf("attack_id" to attackId,
        "lat" to lat,
        "long" to longitude,
        "page" to page)
    )

    /**
     * A call whose second argument is a String resolves to this overload, because the other one
     * takes Double? in that position.
     */
    fun jsonAttackDetail(
        attackId: String,
        action: String,
        page:String? = "detail"
    ):String = buildRequestUrl(
        path = JSON_ATTACK_DETAIL,
        queryParams =  mapOf("attack_id" to attackId,
        "action" to action,
        "page" to page)
    )

    /**
     * use_shield defaults to "yes", so callers that omit it always send use_shield=yes.
     */
    fun userShield(
        attackId: String?,
        targetId: String?,
        showshield: String?,
        use_shield: String = "yes"
    ):String = buildRequestUrl(
        path = SHIELD,
        queryParams =  mapOf("attack_id" to attackId,
        "target_id" to targetId,
        "showshield" to showshield,
        "use_shield" to use_shield)
    )

    // Joins base URL and path, then appends the non-null params plus device id and auth code
    private fun buildRequestUrl(
        baseUrl: String = System.getProperty("missilewar.server", ApiService.BASE_URL),
        path: String,
        queryParams: Map<String, Any?>
    ): String {
        // Trimming both sides stops a doubled slash: base "host/" and path "/shield.php" give
        // "host/shield.php".
        var url = baseUrl.trimEnd('/') + "/" + path.trimStart('/')
        // Every public caller passes a non-empty map, so each URL gets the device id and code. If
        // all values are null, the query becomes "?&iPhoneID=…"; for example, mapUsers(null)
        // produces this.
        if (queryParams.isNotEmpty()) {
            // mapOf keeps insertion order, so parameters appear in argument order. For example,
            // mapAttacks(2) gives "en_route=2" followed by the appended fields.
            val queryString = queryParams.entries
                .filter { it.value != null }
                .joinToString("&") { (key, value) -> "$key=${value?.toString()?.encodeUrl()}" }
            // The code is generated again on every call rather than cached.
            url = url + "?" + queryString + "&iPhoneID=" + App.instance.deviceId() + "&code=" + ApiService.generateCode()
        }
        MyLogger.debugD("ApiRoutes", "buildRequestUrl: $url")
        return url
    }

    /**
     * This uses form encoding, so a space becomes "+" and not "%20". Keys are appended without
     * encoding.
     */
    private fun String.encodeUrl(): String = URLEncoder.encode(this, "UTF-8")
}
