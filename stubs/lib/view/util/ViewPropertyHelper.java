// Stands in for the in-house lib.view module's ViewPropertyHelper (not served).
package lib.view.util;

import android.view.View;

public class ViewPropertyHelper {
    public static void setTranslationX(View view, float translationX) {
        view.setTranslationX(translationX);
    }
}
