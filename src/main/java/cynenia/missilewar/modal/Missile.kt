/*
 * Holds one missile record parsed from JSON by Gson. Each @SerializedName gives the exact JSON key
 * a property is read from and written to, so renaming a Kotlin property is harmless, but changing
 * an annotation string changes the expected JSON. Nothing here computes or checks values, and
 * callers read the fields directly.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

 /**
  * Numeric-looking values such as the colour channels, hdrAlpha, speed, accuracy and missileCount
  * are typed as String, so callers must parse them themselves. Only rowAlpha arrives as a Double,
  * and a non-numeric JSON value there makes the Gson parse fail. Only the two image fields are
  * declared nullable. The class has no no-argument constructor, so Gson builds it without running
  * the Kotlin constructor. A key absent from the JSON therefore leaves even a non-null String
  * property holding null, which surfaces as a NullPointerException only when that property is
  * used.
  */
 data class Missile (
        @SerializedName("row_alpha")
        val rowAlpha: Double,
        @SerializedName("self_blast_notice")
        val selfBlastNotice: String,
        @SerializedName("missile_image2")
        val missileImage2: String?,
        @SerializedName("missile_ID")
        val missileID: String,
        @SerializedName("missile_image")
        val missileImage: String?,
        @SerializedName("missile_name")
        val missileName: String,
        @SerializedName("missile_name_detail")
        val missileNameDetail: String,
        @SerializedName("missile_description")
        val missileDescription: String,
        @SerializedName("missile_launch")
        val missileLaunch: String,
        @SerializedName("target_id")
        val targetId: String,
        @SerializedName("target_distance")
        val targetDistance: String,
        @SerializedName("sub_text")
        val subText: String,
        @SerializedName("missile_blast_radius")
        val missileBlastRadius: String,
        @SerializedName("column1")
        val column1: String,
        @SerializedName("column2")
        val column2: String,
        @SerializedName("column3")
        val column3: String,
        @SerializedName("column4")
        val column4: String,
        @SerializedName("column5")
        val column5: String,
        @SerializedName("top_desc")
        val topDesc: String,
        @SerializedName("row_color_R")
        val rowColorR: String,
        @SerializedName("row_color_G")
        val rowColorG: String,
        @SerializedName("row_color_B")
        val rowColorB: String,
        @SerializedName("hdr_color_R")
        val hdrColorR: String,
        @SerializedName("hdr_color_G")
        val hdrColorG: String,
        @SerializedName("hdr_color_B")
        val hdrColorB: String,
        @SerializedName("hdr_alpha")
        val hdrAlpha: String,
        @SerializedName("missile_speed")
        val missileSpeed: String,
        @SerializedName("missile_accuracy")
        val missileAccuracy: String,
        @SerializedName("Box1")
        val box1: String,
        @SerializedName("Box2")
        val box2: String,
        @SerializedName("Box3")
        val box3: String,
        @SerializedName("Box4")
        val box4: String,
        @SerializedName("Box7")
        val box7: String,
        @SerializedName("Box8")
        val box8: String,
        @SerializedName("Box9")
        val box9: String,
        @SerializedName("Box10")
        val box10: String,
        @SerializedName("Box11")
        val box11: String,
        @SerializedName("missile_count")
        val missileCount: String,
        @SerializedName("target_name")
        val targetName: String,
        @SerializedName("missile_box")
        val missilebox: String,
        @SerializedName("attack_button")
        val attackbutton: String,
        @SerializedName("top_desc1")
        val topDesc1: String,
        @SerializedName("top_desc2")
        val topDesc2: String,
        @SerializedName("top_desc3")
        val topDesc3: String,
        @SerializedName("top_desc4")
        val topDesc4: String,
        @SerializedName("top_desc5")
        val topDesc5: String


)
