/*
 * Gson target that reads the "Attacks" JSON array into a list of AttackList entries.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

data class MapAttacks(@SerializedName("Attacks") val Attacks : List<AttackList>)
