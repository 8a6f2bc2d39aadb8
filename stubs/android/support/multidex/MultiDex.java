/*
 * Does nothing on any API level, while the library installs secondary dex files below API 21.
 */
package android.support.multidex;

import android.content.Context;

/**
 * Stand-in for the multidex installer. The API levels the host runs load every dex file of the
 * app themselves, so there is nothing to install.
 */
public class MultiDex {

    public static void install(Context context) {
    }
}
