// Stands in for IndexableRecyclerView's IndexableLayout (me.yokeyword:indexablerecyclerview, not served).
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list of the adapter's rows with a letter bar at the right edge; touching a letter scrolls to
 * its title row and shows the letter large in the middle.
 */
public class IndexableLayout extends FrameLayout {
    private final RecyclerView mRecy;
    private final LinearLayout mIndexBar;
    private final TextView mCenterOverlay;
    private IndexableAdapter<?> mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecy = new RecyclerView(context);
        addView(mRecy, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new LinearLayout(context);
        mIndexBar.setOrientation(LinearLayout.VERTICAL);
        mIndexBar.setGravity(Gravity.CENTER);
        addView(mIndexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        mIndexBar.setOnTouchListener((v, event) -> onIndexTouch(event));
        mCenterOverlay = new TextView(context);
        mCenterOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        mCenterOverlay.setTextColor(Color.WHITE);
        mCenterOverlay.setBackgroundColor(0x99000000);
        mCenterOverlay.setGravity(Gravity.CENTER);
        mCenterOverlay.setVisibility(GONE);
        int size = (int) (70 * getResources().getDisplayMetrics().density);
        addView(mCenterOverlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        mRecy.setLayoutManager(layoutManager);
    }

    public <T> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        if (mLayoutManager == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> inner = adapter.inner();
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebuildIndexBar();
            }
        });
        mRecy.setAdapter(inner);
        rebuildIndexBar();
    }

    /** Rows are always sorted by their full pinyin, which every compare mode allows. */
    public void setCompareMode(int mode) {
    }

    /** Shows the touched letter in the middle of the list. */
    public void setOverlayStyle_Center() {
        mCenterOverlay.setTag(Boolean.TRUE);
    }

    private void rebuildIndexBar() {
        mIndexBar.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (EntityWrapper<?> w : mAdapter.wrappers) {
            if (w.isTitle()) {
                TextView letter = new TextView(getContext());
                letter.setText(w.getIndex());
                letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                letter.setPadding(12, 2, 12, 2);
                mIndexBar.addView(letter);
            }
        }
    }

    private boolean onIndexTouch(MotionEvent event) {
        int count = mIndexBar.getChildCount();
        if (count == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mCenterOverlay.setVisibility(GONE);
            return true;
        }
        View first = mIndexBar.getChildAt(0);
        int top = first.getTop();
        int height = mIndexBar.getChildAt(count - 1).getBottom() - top;
        int i = height <= 0 ? 0 : (int) ((event.getY() - top) * count / height);
        i = Math.max(0, Math.min(count - 1, i));
        String index = ((TextView) mIndexBar.getChildAt(i)).getText().toString();
        for (int p = 0; p < mAdapter.wrappers.size(); p++) {
            EntityWrapper<?> w = mAdapter.wrappers.get(p);
            if (w.isTitle() && w.getIndex().equals(index)) {
                if (mLayoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(p, 0);
                } else {
                    mRecy.scrollToPosition(p);
                }
                break;
            }
        }
        if (mCenterOverlay.getTag() != null) {
            mCenterOverlay.setText(index);
            mCenterOverlay.setVisibility(VISIBLE);
        }
        return true;
    }
}
