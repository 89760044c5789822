/*
 * Looks up an asset file by name by walking the asset folders depth first. It returns the path
 * relative to the asset root, or null when no match is found.
 */
package cynenia.missilewar.utils

import android.content.Context

import cynenia.missilewar.app.App

object AssetsHelper {

    fun searchFile(fileName: String, folder: String, context: Context = App.instance): String? {
        val assetManager = context.assets
        // An .aif name is searched as .mp3: "boom.aif" becomes "boom.mp3".
        val myFileName = if (fileName.contains(".aif")) {
            fileName.replace("aif", "mp3")
        } else {
            fileName
        }

        val files = assetManager.list(folder)
        if (!files.isNullOrEmpty()) {
            for (file in files) {
                // Entries without a dot are treated as folders and searched recursively, and the
                // first match ends the search.
                if (file.indexOf(".") < 0) {
                    searchFile(myFileName, if (folder.isEmpty()) file else "$folder/$file", context)?.let { return it }
                } else {
                    if (file == myFileName) {
                        return "$folder/$myFileName"
                    }
                }
            }
        }

        return null
    }


}
