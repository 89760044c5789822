/*
 * Gson model that wraps the Bunker list found under the JSON key Bunker.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

data class BunkerModal (
    @SerializedName("Bunker")
    val bunker: List<Bunker>
)
