// Stand-in for the EasyTap ad SDK (not served by any registry): shows no ads.
package cc.droid.visitor;

import android.content.Context;

public class EasyTap {

    // Does nothing: this stand-in has no ads to wake.
    public static void wake(Context context, int a, int b, Object listener) {
    }
}
