package cynenia.missilewar.utils.inapputil

import org.json.JSONObject

/**
 * A purchase as the store reports it, read from its JSON. Throws JSONException when
 * that is not JSON.
 */
class Purchase(originalJson: String) {

    private val json = JSONObject(originalJson)

    val orderId: String = json.optString("orderId")
    val packageName: String = json.optString("packageName")
    val sku: String = json.optString("productId")
    val purchaseTime: Long = json.optLong("purchaseTime")
    val purchaseState: Int = json.optInt("purchaseState")
    val token: String = json.optString("purchaseToken")
    val quantity: Int = json.optInt("quantity", 1)
}
