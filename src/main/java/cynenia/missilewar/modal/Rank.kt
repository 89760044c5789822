/*
 * Holds one record decoded by Gson from a JSON object. Each property is bound to its JSON key by
 * @SerializedName, so the Kotlin names can differ from the keys, such as gonext or ColTitleR.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

/**
 * Every property is a String, even values such as score or the row color and alpha parts, so
 * callers must parse them before using them as numbers. Gson fills fields by reflection, so a key
 * absent from the JSON leaves its property null despite the non-null type. Equality and copy cover
 * all properties.
 */
data class Rank(
    @SerializedName("num_name_rank")
    val numNameRank: String,
    @SerializedName("score")
    val score: String,
    @SerializedName("rank_icon")
    val rankIcon: String,
    @SerializedName("rank_icon2")
    val rankIcon2: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("name_rank")
    val nameRank: String,
    @SerializedName("report_code")
    val reportCode: String,
    @SerializedName("next")
    val next: String,
    @SerializedName("header")
    val header: String,
    @SerializedName("top_desc")
    val topDesc: String,
    @SerializedName("ColTitleR")
    val colTitleR: String,
    @SerializedName("ColTitleL")
    val colTitleL: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("report_type")
    val reportType: String,
    @SerializedName("gonext")
    val goNext: String,
    @SerializedName("levelsPush")
    val levelsPush: String,
    @SerializedName("instruction_ID")
    val instructionID: String,
    @SerializedName("nukePush")
    val nukePush: String,
    @SerializedName("awardsPush")
    val awardsPush: String,
    @SerializedName("row_color_R")
    val rowColorR: String,
    @SerializedName("row_color_G")
    val rowColorG: String,
    @SerializedName("row_color_B")
    val rowColorB: String,
    @SerializedName("row_alpha")
    val rowAlpha: String,

    @SerializedName("question")
    val question: String,
    @SerializedName("answer")
    val answer: String,
    @SerializedName("missile_id")
    val missile_id: String,

    @SerializedName("instruction_category")
    val instructionCategory: String,
    @SerializedName("medaltitle")
    val medalTitle: String,
    @SerializedName("attack_ID")
    val attackID: String,
    @SerializedName("response_ID")
    val responseID: String,
    @SerializedName("resp_cat_ID")
    val respCatID: String,
    @SerializedName("response_category")
    val responseCategory: String

)
