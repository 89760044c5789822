/*
 * Gson model for a JSON object whose "Missiles" key holds the missile list.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

data class MissileModal(
    @SerializedName("Missiles")
    val missiles: List<Missile>
)
