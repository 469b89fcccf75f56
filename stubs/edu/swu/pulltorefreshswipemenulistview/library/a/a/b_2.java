// Stands in for PullToRefreshSwipeMenuListView's OnXScrollListener under an obfuscated name (not served):
// a scroll listener also told, through a(view), while the list scrolls.
package edu.swu.pulltorefreshswipemenulistview.library.a.a;

import android.view.View;
import android.widget.AbsListView;

public interface b_2 extends AbsListView.OnScrollListener {
    void a(View view);
}
