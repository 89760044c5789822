// Stand-in for the phone's asset listing: Robolectric lists the root of the assets as the paths of all files in them.
package stubs.device;

import android.content.res.AssetManager;
import java.io.IOException;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/** Lists the top level of the assets as a phone does: each file and folder once ("incomingsounds", not "incomingsounds/boom.mp3"). */
@Implements(value = AssetManager.class, minSdk = 35)
public class PhoneAssets extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] names = ShadowArscAssetManager10.nativeList(ptr, path);
        return names == null || !path.isEmpty() ? names
                : Arrays.stream(names).map(name -> name.split("/")[0]).distinct().toArray(String[]::new);
    }
}
