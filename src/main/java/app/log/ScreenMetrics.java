/*
 * Reads the default display's pixel size and density through an activity's window manager once, at
 * construction, and exposes the width. The values are a snapshot taken then, so they are not
 * refreshed if the display later changes, for example after a rotation.
 */
package app.log;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenMetrics {
    private float density;
    private int densityDpi;

    private Activity activity;

    private int width, height;

    public ScreenMetrics(Activity activity) {
        this.activity = activity;
        readMetrics();
    }

    private void readMetrics(){
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dislayMetrics = new DisplayMetrics();
        display.getMetrics(dislayMetrics);

        width = dislayMetrics.widthPixels;
        height = dislayMetrics.heightPixels;
        density = dislayMetrics.density;
        densityDpi = dislayMetrics.densityDpi;
    }

    /**
     * Width in pixels as reported by DisplayMetrics.widthPixels when the object was built.
     */
    public int getWidth()
    { return width; }

}
