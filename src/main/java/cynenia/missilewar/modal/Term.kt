/*
 * Holds one question-and-answer entry, keyed by its instruction_ID, that Gson maps from JSON.
 */
package cynenia.missilewar.modal

import com.google.gson.annotations.SerializedName

data class Term(
    @SerializedName("instruction_ID")
    val instructionID: String,
    @SerializedName("question")
    val question: String,
    @SerializedName("answer")
    val answer: String
)
