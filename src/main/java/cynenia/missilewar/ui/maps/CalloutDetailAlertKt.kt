/*
 * Declares an empty class with no members or behavior.
 */
package cynenia.missilewar.ui.maps

class CalloutDetailAlertKt
