/*
 * Gson model for one purchasable product entry, pairing the catalog display data with the purchase
 * state that goes with it.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

/**
 * Each annotated parameter maps the JSON key named in its SerializedName onto the backing field,
 * so product_id is filled from "google_id" rather than from a key of its own name. The key "show"
 * must hold a number because it maps to an Int. The last three properties have no annotation, so
 * Gson matches them by their own names. When the class is built in Kotlin code they start out
 * null.
 */
data class Product(@field:SerializedName("google_id")
                   var product_id: String,
                   @field:SerializedName("product_name")
                   var product_name: String,
                   @field:SerializedName("product_description")
                   var product_description: String,
                   @field:SerializedName("button_img")
                   var button_img: String,
                   @field:SerializedName("button")
                   var button: String,
                   @field:SerializedName("product_price")
                   var product_price: String,
                   @field:SerializedName("product_image")
                   var product_image: String,
                   @field:SerializedName("product_image2")
                   var product_image2: String,
                   @field:SerializedName("product_type")
                   var product_type: String,
                   @field:SerializedName("purchase_status")
                   var purchase_status: String,
                   @field:SerializedName("user_account")
                   var user_account: String,
                   @field:SerializedName("purchase_token")
                   var purchase_token: String,
                   @field:SerializedName("purchase_transactionid")
                   var purchase_transactionid: String,
                   @field:SerializedName("product_user1")
                   var product_user1: String,
                   @field:SerializedName("product_user2")
                   var product_user2: String,
                   @field:SerializedName("show")
                   var show: Int,
                   var currencyCode: String? = null,
                   var productPrice: String? = null,
                   var amountMicros: Double? = null)
