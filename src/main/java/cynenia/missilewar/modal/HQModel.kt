/*
 * Gson model that wraps the Rank list found under the JSON key Ranks.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

data class HQModel (
    @SerializedName("Ranks")
    val ranks: List<Rank>
)
