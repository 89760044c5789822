/*
 * Describes one entry of a JSON reply that Gson reads: each SerializedName string names the JSON
 * key bound to that property. All values are read-only, and every field but popmsg is a String, so
 * numeric or flag-like values arrive as text.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

/**
 * Gson binds by the annotation strings, so a property can be renamed freely, but editing a key
 * string changes which JSON field is read. Gson fills fields by reflection, so an absent key
 * leaves that property null despite its non-null Kotlin type.
 */
data class Info(
    @SerializedName("accountid") val accountid: String,
    @SerializedName("popmsg") val popmsg: List<String>,
    @SerializedName("xtra_status") val xtraStatus: String,
    @SerializedName("timeinterval") val timeinterval: String,
    @SerializedName("attack_status") val attackStatus: String,
    @SerializedName("status_color") val statusColor: String,
    @SerializedName("refreshtime") val refreshtime: String,
    @SerializedName("player_status") val playerStatus: String,
    @SerializedName("safe_breach") val safeBreach: String,
    @SerializedName("status_color_blue") val statusColorBlue: String,
    @SerializedName("status_color_red") val statusColorRed: String,
    @SerializedName("status_color_green") val statusColoGreen: String,
    @SerializedName("status_text_color_blue") val statusTextColorBlue: String,
    @SerializedName("status_text_color_red") val statusTextColorRed: String,
    @SerializedName("status_text_color_green") val statusTextColorGreen: String,
    @SerializedName("play_sound") val playSound: String,
    @SerializedName("dothis") val dothis: String,
    @SerializedName("badge") val badge: String,
    @SerializedName("bearing") val bearing: String,
    @SerializedName("endAttack") val endAttack: String,
    @SerializedName("hq_badge") val hqBadge: String,
    @SerializedName("showcompass") val showCompass: String
)
