/*
 * Gson model for a JSON object whose "Profile" key holds a list.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

data class ProfileModal(
    @SerializedName("Profile")
    val profile: List<Profile>
)
