// Stands in for the PullToRefreshSwipeMenuListView library's list view (not served).
package edu.swu.pulltorefreshswipemenulistview.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.OnXScrollListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;

/**
 * A list that refreshes when pulled down past its header, loads more from its footer, and, with a
 * menu creator, shows each row's menu buttons when the row is swiped left. stopRefresh() ends a refresh,
 * stopLoadMore() and a(hasMore) end a load.
 */
public class PullToRefreshSwipeMenuListView extends ListView {
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mRefreshHeight;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mRefreshing;
    private boolean mLoading;
    private String mRefreshTime = "";
    private IXListViewListener mListener;
    private SwipeMenuCreator mMenuCreator;
    private edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener mMenuItemClickListener;
    private OnScrollListener mScrollListener;
    private MenuAdapter mMenuAdapter;
    private float mDownX;
    private float mDownY;
    private int mTouchMode; // 0 none, 1 pulling the header, 2 swiping a row
    private SwipeRow mTouchRow;
    private SwipeRow mOpenRow;

    public PullToRefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeader, null, false);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setPadding(0, mRefreshHeight / 4, 0, mRefreshHeight / 4);
        mFooter.setText("查看更多");
        mFooter.setVisibility(GONE);
        mFooter.setOnClickListener(v -> startLoadMore());
        addFooterView(mFooter, null, false);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mScrollListener != null) {
                    mScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (mScrollListener != null) {
                    mScrollListener.onScroll(view, first, visible, total);
                    if (mScrollListener instanceof OnXScrollListener) {
                        ((OnXScrollListener) mScrollListener).onXScrolling(view);
                    }
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mFooter.setVisibility(enable ? VISIBLE : GONE);
        mFooter.setText("查看更多");
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time == null ? "" : time;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
        closeOpenRow();
        if (mMenuAdapter != null) {
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    public void setOnMenuItemClickListener(edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    /** Ends a refresh: the header closes. */
    public void stopRefresh() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    /** Ends a load. */
    public void stopLoadMore() {
        mLoading = false;
        mFooter.setText("查看更多");
    }

    /** Ends a load, telling whether more can follow. */
    public void a(boolean hasMore) {
        mLoading = false;
        mFooter.setText(hasMore ? "查看更多" : "没有更多了");
    }

    private void startLoadMore() {
        if (mPullLoadEnable && !mLoading && mListener != null) {
            mLoading = true;
            mFooter.setText("正在加载...");
            mListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeader.setLayoutParams(lp);
        if (!mRefreshing) {
            mHeader.setText((height >= mRefreshHeight ? "松开刷新数据" : "下拉刷新")
                    + (mRefreshTime.isEmpty() ? "" : "\n上次更新时间：" + mRefreshTime));
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mMenuAdapter = adapter == null ? null : new MenuAdapter(adapter);
        super.setAdapter(mMenuAdapter);
    }

    private void closeOpenRow() {
        if (mOpenRow != null) {
            mOpenRow.slide(0);
            mOpenRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mTouchMode = 0;
            View row = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
            mTouchRow = row instanceof SwipeRow ? (SwipeRow) row : null;
            if (mOpenRow != null && mOpenRow != mTouchRow) {
                closeOpenRow();
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mTouchMode == 0) {
            float dx = ev.getX() - mDownX;
            float dy = ev.getY() - mDownY;
            if (mTouchRow != null && mTouchRow.hasMenu() && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                mTouchMode = 2;
            } else if (mPullRefreshEnable && !mRefreshing && dy > mTouchSlop && dy > Math.abs(dx)
                    && getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0)) {
                mTouchMode = 1;
            }
        }
        return mTouchMode != 0 || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTouchMode == 0) {
            onInterceptTouchEvent(ev);
            if (mTouchMode == 0) {
                return super.onTouchEvent(ev);
            }
        }
        int action = ev.getActionMasked();
        boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (mTouchMode == 1) {
            int height = (int) ((ev.getY() - mDownY) / 2);
            if (!end) {
                setHeaderHeight(height);
            } else if (height >= mRefreshHeight && mListener != null) {
                mRefreshing = true;
                setHeaderHeight(mRefreshHeight);
                mHeader.setText("正在刷新...");
                mListener.onRefresh();
            } else {
                setHeaderHeight(0);
            }
        } else {
            int base = mTouchRow == mOpenRow ? -mTouchRow.menuWidth() : 0;
            float offset = Math.max(-mTouchRow.menuWidth(), Math.min(0, base + ev.getX() - mDownX));
            if (!end) {
                mTouchRow.slide(offset);
            } else if (offset < -mTouchRow.menuWidth() / 2f) {
                mTouchRow.slide(-mTouchRow.menuWidth());
                mOpenRow = mTouchRow;
            } else {
                mTouchRow.slide(0);
                if (mOpenRow == mTouchRow) {
                    mOpenRow = null;
                }
            }
        }
        if (end) {
            mTouchMode = 0;
        }
        return true;
    }

    /** A row: the adapter's view with the menu buttons laid behind it on the right. */
    private class SwipeRow extends FrameLayout {
        final LinearLayout menuView;
        View content;
        int position;
        edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu menu;

        SwipeRow(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void setContent(View view) {
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
            }
            slide(0);
        }

        void setMenu(edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu newMenu) {
            menu = newMenu;
            menuView.removeAllViews();
            if (menu == null) {
                return;
            }
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                button.setBackgroundDrawable(item.getBackground());
                final int index = i;
                button.setOnClickListener(v -> {
                    if (mMenuItemClickListener != null) {
                        mMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                    closeOpenRow();
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        boolean hasMenu() {
            return menu != null && !menu.getMenuItems().isEmpty();
        }

        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        void slide(float offset) {
            content.setTranslationX(offset);
            menuView.setTranslationX(hasMenu() ? menuWidth() + offset : 0);
        }
    }

    /** Wraps the caller's adapter so each row comes in a SwipeRow with its menu. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter mInner;

        MenuAdapter(ListAdapter inner) {
            mInner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return mInner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mInner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mInner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mInner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mInner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mInner.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return mInner.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : new SwipeRow(getContext());
            row.setContent(mInner.getView(position, row.content, row));
            row.position = position;
            edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu menu = null;
            if (mMenuCreator != null) {
                menu = new edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu(getContext());
                mMenuCreator.create(menu);
            }
            row.setMenu(menu);
            return row;
        }
    }
}
