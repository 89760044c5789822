/*
 * Gson model that wraps the AttackDetail list found under the JSON key Details.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

data class AttackDetailModal (
    @SerializedName("Details")
    val details: List<AttackDetail>
)
