/*
 * Carries one purchase transaction's details for Gson to map to or from JSON, tying each property
 * to its key.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

/**
 * All properties are var, so they can be changed after construction. Only product_user1 and
 * product_user2 have defaults, so a Kotlin caller must pass every other value.
 */
data class TransactionProductDetail(
    @SerializedName("status")
    var status: String,

    @SerializedName("user_account")
    var user_account: String,

    @SerializedName("orderId")
    var orderId: String,

    @SerializedName("packageName")
    var packageName: String,

    @SerializedName("purchaseTime")
    var purchaseTime: Long,

    @SerializedName("purchaseState")
    var purchaseState: Int,

    @SerializedName("purchaseToken")
    var purchaseToken: String,

    @SerializedName("productId")
    var productId: String,

    @SerializedName("product_user1")
    var product_user1: String = "",

    @SerializedName("product_user2")
    var product_user2: String = "",

    @SerializedName("quantity")
    var quantity: Int,

    @SerializedName("product_transaction_amount")
    var productTransactionAmount: Double
)
