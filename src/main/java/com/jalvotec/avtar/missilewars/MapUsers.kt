/*
 * Gson maps each JSON key named in SerializedName to its field. Coordinates stay strings, so
 * numeric use needs parsing.
 */
package com.jalvotec.avtar.missilewars

import com.google.gson.annotations.SerializedName

data class MapUsers(
    @SerializedName("rank_icon") val rank_icon: String,
    @SerializedName("user_latitude") val user_latitude: String,
    @SerializedName("user_longitude") val user_longitude:String,
    @SerializedName("user_name") val user_name: String,
    @SerializedName("ID") val ID: String,
    @SerializedName("rank_name") val rank_name: String,
    @SerializedName("rank_insignia") val rank_insignia: String
)
