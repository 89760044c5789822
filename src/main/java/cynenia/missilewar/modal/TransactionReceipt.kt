/*
 * Nests a TransactionProductDetail under the JSON key "transaction_receipt".
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

data class TransactionReceipt(
    @SerializedName("transaction_receipt")
    val transactionProductDetail: TransactionProductDetail
)
