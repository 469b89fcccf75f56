package com.telnozo.view.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Pull the content (a {@link Pullable}) down to refresh and up to load more. The listener runs
 * when a pull is released past the header or footer height; the caller ends it with
 * refreshFinish or loadmoreFinish.
 */
public class PullToRefreshLayout extends RelativeLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /** How long a finished state is shown before the layout springs back. */
    private static final long RESULT_DELAY = 800;

    private int state = INIT;
    private OnRefreshListener listener;
    private float pullDownY;
    private float pullUpY;
    private float lastY;
    private boolean pulling;
    private final float refreshDist;
    private final float loadmoreDist;
    private TextView headerView;
    private TextView footerView;
    private View pullableView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        refreshDist = 60 * density;
        loadmoreDist = 60 * density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshFinish(int refreshResult) {
        headerView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    public void loadmoreFinish(int refreshResult) {
        footerView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    public void loadMoreFinish(int refreshResult) {
        loadmoreFinish(refreshResult);
    }

    private void finish() {
        changeState(DONE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullDownY = 0;
                pullUpY = 0;
                changeState(INIT);
                requestLayout();
            }
        }, RESULT_DELAY);
    }

    private void changeState(int to) {
        state = to;
        if (headerView == null) return;
        switch (state) {
            case INIT:
                headerView.setText("下拉刷新");
                footerView.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                headerView.setText("释放立即刷新");
                break;
            case REFRESHING:
                headerView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                footerView.setText("释放立即加载");
                break;
            case LOADING:
                footerView.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    private boolean canPullDown() {
        return pullableView instanceof Pullable && ((Pullable) pullableView).canPullDown();
    }

    private boolean canPullUp() {
        return pullableView instanceof Pullable && ((Pullable) pullableView).canPullUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (state == REFRESHING || state == LOADING || state == DONE) break;
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && canPullDown())) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    pulling = true;
                    changeState(pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT);
                } else if (pullUpY < 0 || (dy < 0 && canPullUp())) {
                    pullUpY = Math.min(0, pullUpY + dy);
                    pulling = true;
                    changeState(-pullUpY >= loadmoreDist ? RELEASE_TO_LOAD : INIT);
                } else {
                    pulling = false;
                }
                if (pulling) {
                    requestLayout();
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE_TO_REFRESH) {
                    pullDownY = refreshDist;
                    changeState(REFRESHING);
                    if (listener != null) listener.onRefresh(this);
                } else if (state == RELEASE_TO_LOAD) {
                    pullUpY = -loadmoreDist;
                    changeState(LOADING);
                    if (listener != null) listener.onLoadMore(this);
                } else if (state == INIT) {
                    pullDownY = 0;
                    pullUpY = 0;
                }
                requestLayout();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (headerView == null) {
            pullableView = getChildCount() > 0 ? getChildAt(0) : null;
            headerView = createStateView();
            footerView = createStateView();
            addView(headerView);
            addView(footerView);
            changeState(state);
        }
        int width = r - l;
        int height = b - t;
        int offset = (int) (pullDownY + pullUpY);
        headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) refreshDist, MeasureSpec.EXACTLY));
        footerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) loadmoreDist, MeasureSpec.EXACTLY));
        headerView.layout(0, offset - (int) refreshDist, width, offset);
        if (pullableView != null) {
            pullableView.layout(0, offset, width, offset + pullableView.getMeasuredHeight());
        }
        int contentBottom = pullableView != null ? offset + pullableView.getMeasuredHeight() : height + offset;
        footerView.layout(0, contentBottom, width, contentBottom + (int) loadmoreDist);
    }

    private TextView createStateView() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
