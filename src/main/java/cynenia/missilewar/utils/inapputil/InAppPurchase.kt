package cynenia.missilewar.utils.inapputil

import android.content.Context
import cynenia.missilewar.utils.MyLogger

/**
 * Makes the app's IabHelper and starts its setup with the store.
 */
class InAppPurchase {

    fun initializeInApp(app: Context): IabHelper {
        val helper = IabHelper(app)
        helper.startSetup { result ->
            MyLogger.debugD("InAppPurchase", "In-app billing setup: ${result.message}")
        }
        return helper
    }
}
