/*
 * Wraps the JSON array under the "Settings" key as a list of Setting records.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

data class SettingsModal(
    @SerializedName("Settings")
    val settings: List<Setting>
)
