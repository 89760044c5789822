/*
 * Gson model that wraps the Attack list found under the JSON key Attacks.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

data class AttacksModal (
    @SerializedName("Attacks")
    val attacks: List<Attack>
)
