/*
 * Wraps the JSON array under the "Terms" key as a list of Term entries.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

data class TermsAndCondition(
    @SerializedName("Terms")
    val terms: List<Term>
)
