package android.support.d;

import android.content.Context;

/**
 * Stand-in for the multidex installer. The API levels the host runs load every dex file of the
 * app themselves, so there is nothing to install.
 */
public class a_2 {

    public static void a(Context context) {
    }
}
