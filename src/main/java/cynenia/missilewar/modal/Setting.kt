/*
 * Holds one settings record that Gson maps from JSON, binding each property to the snake_case key
 * named in its @SerializedName annotation.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

/**
 * Every value except safeRadii is kept as a String, so callers must parse any numeric or on/off
 * content themselves.
 */
data class Setting(
    @SerializedName("safe_radii")
    val safeRadii: List<Int>,
    @SerializedName("hide_bunkers")
    val hideBunkers: String,
    @SerializedName("bunker_expire")
    val bunkerExpire: String,
    @SerializedName("friend_bunker")
    val friendBunker: String,
    @SerializedName("hide_dead")
    val hideDead: String,
    @SerializedName("maptype")
    val maptype: String,
    @SerializedName("safe_area")
    val safeArea: String,
    @SerializedName("safe_dist")
    val safeDist: String
)
