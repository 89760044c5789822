package cynenia.missilewar.fcm

/**
 * This is the shape Gson expects in the "payload" data entry: one aps object.
 */
data class NotificationData(
    val aps: Aps
)
