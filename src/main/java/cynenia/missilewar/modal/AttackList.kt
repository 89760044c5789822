/*
 * Holds one attack as parsed by Gson, with each JSON key mapped through SerializedName. Only the
 * blast radius is read as a Double. Every other mapped value stays a String, so callers must
 * convert the coordinates and the countdown themselves.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

/**
 * impactInterval has no SerializedName and is mutable, so it can be assigned after construction.
 * It is -1 when the Kotlin constructor is called without it.
 */
data class AttackList (
    @SerializedName("attack_attacker")
    val attack_attacker : String,
    @SerializedName("attack_target")
    val attack_target : String,
    @SerializedName("attack_ID")
    val attack_ID : String,
    @SerializedName("missile_blast_meters")
    val missile_blast_meters:Double,
    @SerializedName("attack_description")
    val attack_description : String,
    @SerializedName("missile_lat")
    val missile_lat : String,
    @SerializedName("missile_long")
    val missile_long : String,
    @SerializedName("countdown")
    val countdown : String,
    @SerializedName("circle")
    val circle:String,
    @SerializedName("img_name")
    val img_name : String,
    @SerializedName("subtitle")
    val subtitle : String,
    @SerializedName("bullseye")
    val bullseye : String,
    @SerializedName("missile_type")
    val missile_type : String,
    @SerializedName("showshield")
    val showshield : String,
    var impactInterval:Long = -1
)
