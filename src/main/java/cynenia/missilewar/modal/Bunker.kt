/*
 * Bunker settings parsed by Gson. The timeout and the button colour arrive as Strings, so callers
 * must convert them before use.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

data class Bunker (
    @SerializedName("bunker_timeout")
    val bunkerTimeout : String,
    @SerializedName("bunker_url")
    val bunkerUrl : String,
    @SerializedName("rank_img2")
    val rankImg2 : String,
    @SerializedName("bunker")
    val bunker : String,
    @SerializedName("attack_button_color")
    val attackButtonColor : String
)
