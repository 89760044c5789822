/*
 * Holds one flat record decoded from JSON by Gson. Each property is bound through @SerializedName
 * to an exact, case-sensitive JSON key rather than to its Kotlin name, so "Box1", "bg_R" and
 * "attack_ID" must match the payload character for character. The class has no behaviour of its
 * own. As a data class it gets value equality, hashCode, toString and copy from its constructor
 * properties, all of which are read-only vals, so a changed record is made with copy.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

/**
 * Almost every property is a String, including the coordinates, missile figures and colour
 * channels, so readers parse them themselves. Gson's String adapter also accepts a JSON number and
 * keeps its text, so 12.5 arrives as "12.5". Only distance (Double), targetDistance and get (Int)
 * are numeric. A quoted "42" is read into an Int as 42, but a fractional 1.5 there makes Gson
 * throw a JsonSyntaxException. Gson fills the fields reflectively without running this
 * constructor, so an absent key or a JSON null leaves a String property null and a numeric one at
 * 0, despite the non-null types.
 */
data class AttackDetail(
    @SerializedName("attack_date")
    val attackDate: String,
    @SerializedName("next")
    val next: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("attacker_name")
    val attackerName: String,
    @SerializedName("attack_ID")
    val attackID: String,
    @SerializedName("attack_attacker")
    val attackAttacker: String,
    @SerializedName("attack_status")
    val attackStatus: String,
    @SerializedName("attack_target")
    val attackTarget: String,
    @SerializedName("background")
    val background: String,
    @SerializedName("target_rank")
    val targetRank: String,
    @SerializedName("attacker_ID")
    val attackerID: String,
    @SerializedName("attacker_rank")
    val attackerRank: String,
    @SerializedName("target_ID")
    val targetID: String,
    @SerializedName("missile_ID")
    val missileID: String,
    @SerializedName("missile_name")
    val missileName: String,
    @SerializedName("missile_speed")
    val missileSpeed: String,
    @SerializedName("missile_accuracy")
    val missileAccuracy: String,
    @SerializedName("missile_damage")
    val missileDamage: String,
    @SerializedName("missile_blast_radius")
    val missileBlastRadius: String,
    @SerializedName("missile_blast_meters")
    val missileBlastMeters: String,
    @SerializedName("rank_value")
    val rankValue: String,
    @SerializedName("missile_img")
    val missileImg: String,
    @SerializedName("missile_img2")
    val missileImg2: String,
    @SerializedName("missile_type")
    val missileType: String,
    @SerializedName("Box1")
    val box1: String,
    @SerializedName("blast_radius")
    val blastRadius: String,
    @SerializedName("resp_1")
    val resp1: String,
    @SerializedName("resp_2")
    val resp2: String,
    @SerializedName("rank_icon")
    val rankIcon: String,
    @SerializedName("other_rank")
    val otherRank: String,
    @SerializedName("user_subtitle")
    val userSubtitle: String,
    @SerializedName("other_guy_ID")
    val otherGuyID: String,
    @SerializedName("other_guy_lat")
    val otherGuyLat: String,
    @SerializedName("other_guy_long")
    val otherGuyLong: String,
    @SerializedName("other_guy")
    val otherGuy: String,
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("target_distance")
    val targetDistance: Int,
    @SerializedName("target_latitude")
    val targetLatitude: String,
    @SerializedName("target_longitude")
    val targetLongitude: String,
    @SerializedName("missile_lat")
    val missileLat: String,
    @SerializedName("missile_long")
    val missileLong: String,
    @SerializedName("target_position")
    val targetPosition: String,
    @SerializedName("attacker_position")
    val attackerPosition: String,
    @SerializedName("attacker_latitude")
    val attackerLatitude: String,
    @SerializedName("attacker_longitude")
    val attackerLongitude: String,
    @SerializedName("countdown")
    val countdown: String,
    @SerializedName("attack_impact_distance")
    val attackImpactDistance: String,
    @SerializedName("attack_summary1")
    val attackSummary1: String,
    @SerializedName("img_name2")
    val imgName2: String,
    @SerializedName("img_name")
    val imgName: String,
    @SerializedName("attack_description")
    val attackDescription: String,
    @SerializedName("shield_button")
    val shieldButton: String,
    @SerializedName("shield_button_color")
    val shieldButtonColor: String,
    @SerializedName("bunker")
    val bunker: String,
    @SerializedName("attack_button_color")
    val attackButtonColor: String,
    @SerializedName("bunker_text")
    val bunkerText: String,
    @SerializedName("attack_button")
    val attackButton: String,
    @SerializedName("resp_header")
    val respHeader: String,
    @SerializedName("add_button")
    val addButton: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("other_value")
    val otherValue: String,
    @SerializedName("textlabel")
    val textlabel: String,
    @SerializedName("Box2")
    val box2: String,
    @SerializedName("bunker_url")
    val bunkerUrl: String,
    @SerializedName("bunker_timeout")
    val bunkerTimeout: String,
    @SerializedName("findme")
    val findMe: String,
    @SerializedName("bg_R")
    val bg_R: String,
    @SerializedName("bg_G")
    val bg_G: String,
    @SerializedName("bg_B")
    val bg_B: String,
    @SerializedName("bg_A")
    val bg_A: String,
    @SerializedName("shield")
    val shield: String,
    @SerializedName("enroute_dist")
    val enrouteDist: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("get")
    val get: Int,
    @SerializedName("rank_img2")
    val rankImg2: String,
    @SerializedName("rank_img1")
    val rankImg1: String,
    @SerializedName("rank_img3")
    val rankImg3: String,
    @SerializedName("commentbox")
    val commentBox: String
)
