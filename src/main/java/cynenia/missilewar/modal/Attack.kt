/*
 * Holds one attack record as read from JSON, with each property tied to its JSON key by a
 * SerializedName annotation so Gson can fill it. Most values stay as the raw strings from the
 * payload, while distance, abmTime and abmRotate arrive as numbers. Six properties are var, so
 * code holding an instance can update them in place after parsing.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

/**
 * secondsElapsed has no SerializedName annotation, so Gson reads it only under its own field name.
 * Gson fills fields by reflection, so a key missing from the JSON can leave a non-null property
 * null or zero despite its Kotlin type or default. Being a data class, equals, hashCode and copy
 * cover every listed property, secondsElapsed included.
 */
data class Attack(

    var secondsElapsed: Int = 0,

    @SerializedName("attack_date")
    val attackDate: String,
    @SerializedName("attack_ID")
    val attackID: String,
    @SerializedName("attack_attacker")
    val attackAttacker: String,
    @SerializedName("attack_status")
    val attackStatus: String,
    @SerializedName("attack_target")
    val attackTarget: String,
    @SerializedName("countdown")
    var countdown: String,
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("missile_lat")
    val missileLat: String,
    @SerializedName("missile_long")
    val missileLong: String,
    @SerializedName("countdown_text")
    val countdownText: String,
    @SerializedName("img_name2")
    val imgName2: String,
    @SerializedName("img_name")
    val imgName: String,
    @SerializedName("shield_img1")
    val shieldImg1: String,
    @SerializedName("shield_img2")
    val shieldImg2: String,
    @SerializedName("attack_description")
    val attackDescription: String,
    @SerializedName("textlabel")
    val textlabel: String,
    @SerializedName("attack_shield_used")
    val attackShieldUsed: String,
    @SerializedName("row_color_R")
    val rowColorR: String,
    @SerializedName("row_color_G")
    val rowColorG: String,
    @SerializedName("row_color_B")
    val rowColorB: String,
    @SerializedName("row_alpha")
    val rowAlpha: String,
    @SerializedName("next")
    val next: String,
    @SerializedName("report_code")
    val reportCode: String,
    @SerializedName("showshield")
    val showShield: String,
    @SerializedName("TargetID")
    val targetID: String,
    @SerializedName("abmXaxis")
    var abmXAxis: String?,
    @SerializedName("abmYaxis")
    var abmYAxis: String?,
    @SerializedName("abmSize")
    var abmSize: String?,

    @SerializedName("abmTime")
    val abmTime: Int,
    @SerializedName("abmAlpha")
    var abmAlpha: String,
    @SerializedName("missile_speed")
    val missileSpeed: String,

    @SerializedName("abmRotate")
    val abmRotate: Float,
    @SerializedName("p_ID")
    val p_ID: String?,
    @SerializedName("p_img")
    val p_img: String?,
    @SerializedName("p_hth")
    val p_hth: String?,

    @SerializedName("missile")
    val missileId: String?,
    @SerializedName("rply")
    val rply: String?
)
