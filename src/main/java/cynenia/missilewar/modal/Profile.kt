/*
 * Holds one player profile decoded from JSON by Gson, with each property bound to its JSON key
 * through @SerializedName rather than its Kotlin name. Every value is a String except medalarray,
 * which is a list of strings, so coordinates, IDs and award counts reach callers as text and must
 * be parsed before any arithmetic.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

/**
 * Key matching is exact and case-sensitive, so keys such as "Box1" and "Award01" must keep their
 * capitals in the JSON even though the Kotlin names start in lowercase; any JSON key not declared
 * here is ignored. Gson sets fields by reflection without checking Kotlin nullability, so a key
 * missing from the response leaves its property null despite the non-null type. Because this is a
 * data class, equals, hashCode and copy cover every constructor property, and the medal list is
 * compared by its contents.
 */
data class Profile(
    @SerializedName("attack_button")
    val attackButton: String,
    @SerializedName("bunker")
    val bunker: String,
    @SerializedName("attack_button_color")
    val attackButtonColor: String,
    @SerializedName("bunker_text")
    val bunkerText: String,
    @SerializedName("rank_name")
    val rankName: String,
    @SerializedName("rank_img")
    val rankImg: String,
    @SerializedName("rank_hat")
    val rankHat: String,
    @SerializedName("rank_id")
    val rankId: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("user_latitude")
    val userLatitude: String,
    @SerializedName("user_longitude")
    val userLongitude: String,
    @SerializedName("rank_and_user")
    val rankAndUser: String,
    @SerializedName("rank_img2")
    val rankImg2: String,
    @SerializedName("rank_img3")
    val rankImg3: String,
    @SerializedName("Box1")
    val box1: String,
    @SerializedName("Box2")
    val box2: String,
    @SerializedName("Box12")
    val box12: String,
    @SerializedName("Box11")
    val box11: String,
    @SerializedName("Box8")
    val box8: String,
    @SerializedName("medalarray")
    val medalarray: List<String>,
    @SerializedName("Award01")
    val award01: String,
    @SerializedName("AwardNum01")
    val awardNum01: String,
    @SerializedName("Award02")
    val award02: String,
    @SerializedName("AwardNum02")
    val awardNum02: String,
    @SerializedName("Award03")
    val award03: String,
    @SerializedName("AwardNum03")
    val awardNum03: String,
    @SerializedName("Award04")
    val award04: String,
    @SerializedName("AwardNum04")
    val awardNum04: String,
    @SerializedName("Award05")
    val award05: String,
    @SerializedName("AwardNum05")
    val awardNum05: String,
    @SerializedName("Award07")
    val award07: String,
    @SerializedName("AwardNum07")
    val awardNum07: String,
    @SerializedName("Award09")
    val award09: String,
    @SerializedName("AwardNum09")
    val awardNum09: String,
    @SerializedName("Award18")
    val award18: String,
    @SerializedName("AwardNum18")
    val awardNum18: String,
    @SerializedName("Award19")
    val award19: String,
    @SerializedName("AwardNum19")
    val awardNum19: String,
    @SerializedName("Award23")
    val award23: String,
    @SerializedName("AwardNum23")
    val awardNum23: String,
    @SerializedName("Box9")
    val box9: String,
    @SerializedName("Box3")
    val box3: String,
    @SerializedName("PlayAdButton")
    val playAdButton: String,
    @SerializedName("friend")
    val friend: String,
    @SerializedName("friend_url")
    val friendUrl: String,
    @SerializedName("friend_button_color")
    val friendButtonColor: String,
    @SerializedName("block")
    val block: String,
    @SerializedName("bunker_url")
    val bunkerUrl: String,
    @SerializedName("bunker_timeout")
    val bunkerTimeout: String,
    @SerializedName("findme")
    val findMe: String
)
