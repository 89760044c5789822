/*
 * Holds a notification's title, message text and optional sound name.
 */
package cynenia.missilewar.fcm

data class Aps(val title :String,
               val message :String,
               val sound :String?
    )
