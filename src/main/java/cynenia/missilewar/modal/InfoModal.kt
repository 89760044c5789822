/*
 * Wraps the JSON array under the key "Info" as a list of Info records.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

data class InfoModal(@SerializedName("Info") val info: List<Info>)
