// Stands in for PullToRefreshSwipeMenuListView's SwipeMenuItem under an obfuscated name (not served):
// a(drawable) background, c(px) width, a(text) title, b(sp) title size, a(color) title color.
package edu.swu.pulltorefreshswipemenulistview.library.b.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;

public class b_2 extends SwipeMenuItem {
    public b_2(Context context) {
        super(context);
    }

    public void a(Drawable background) {
        setBackground(background);
    }

    public void c(int width) {
        setWidth(width);
    }

    public void a(String title) {
        setTitle(title);
    }

    public void b(int titleSize) {
        setTitleSize(titleSize);
    }

    public void a(int titleColor) {
        setTitleColor(titleColor);
    }
}
