/*
 * Gson fills Map from a JSON key of that name, and it may be null.
 */
package com.jalvotec.avtar.missilewars

data class MapGetUsers(
    val Map: List<MapUsers>?
)
