// Stand-in for the Android Support Library (android.support.v4.content.ContextCompat).
// The support library with this class is not served on Maven Central for this build; the platform does the work.
package android.support.v4.content;

import android.content.Context;
import android.os.Build;

public class ContextCompat {

    @SuppressWarnings("deprecation")
    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }
}
