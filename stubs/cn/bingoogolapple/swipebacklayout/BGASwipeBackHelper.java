// Stands in for BGASwipeBackLayout's BGASwipeBackHelper (cn.bingoogolapple:bga-swipebacklayout, not served).
package cn.bingoogolapple.swipebacklayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lets the user close an activity by dragging it to the right: setSwipeBackEnable turns swipe back on,
 * setIsOnlyTrackingLeftEdge tracks the left edge only, setIsWeChatStyle sets WeChat style,
 * setShadowResId the shadow drawable, setIsNeedShowShadow shows the shadow, setIsShadowAlphaGradient
 * fades the shadow, setSwipeBackThreshold the fraction of the width that closes,
 * setIsNavigationBarOverlap navigation bar overlap, isSliding() whether a drag is under way,
 * backward() closes with the normal transition, swipeBackward() closes once the drag has slid the
 * screen away.
 */
public class BGASwipeBackHelper {
    private static final Map<Activity, BGASwipeBackHelper> HELPERS = new WeakHashMap<>();

    private final Activity mActivity;
    private final Delegate mDelegate;
    private boolean mSwipeBackEnable = true;
    private boolean mOnlyTrackingLeftEdge = true;
    private int mShadowResId;
    private boolean mNeedShowShadow = true;
    private float mThreshold = 0.3f;
    private SwipeBackLayout mLayout;

    /** Watches the activities so each helper can wrap its activity's content once it is set. */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                BGASwipeBackHelper helper = HELPERS.get(activity);
                if (helper != null) {
                    helper.install();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                HELPERS.remove(activity);
            }
        });
    }

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
        HELPERS.put(activity, this);
    }

    private void install() {
        if (mLayout != null || !mDelegate.isSupportSwipeBack()) {
            return;
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        if (content == null) {
            return;
        }
        decor.removeView(content);
        mLayout = new SwipeBackLayout(mActivity);
        mLayout.addView(content);
        decor.addView(mLayout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean swipeBackEnable) {
        mSwipeBackEnable = swipeBackEnable;
        return this;
    }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean onlyTrackingLeftEdge) {
        mOnlyTrackingLeftEdge = onlyTrackingLeftEdge;
        return this;
    }

    /** The previous screen is not drawn behind this one here, so both styles slide the same. */
    public BGASwipeBackHelper setIsWeChatStyle(boolean weChatStyle) {
        return this;
    }

    public BGASwipeBackHelper setShadowResId(int shadowResId) {
        mShadowResId = shadowResId;
        return this;
    }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean needShowShadow) {
        mNeedShowShadow = needShowShadow;
        return this;
    }

    /** The shadow always fades as the screen slides away. */
    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean shadowAlphaGradient) {
        return this;
    }

    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) {
        mThreshold = threshold;
        return this;
    }

    /** The content is wrapped whole, navigation bar area included, so there is nothing to adjust. */
    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean navigationBarOverlap) {
        return this;
    }

    public boolean isSliding() {
        return mLayout != null && mLayout.mSliding;
    }

    public void backward() {
        mActivity.finish();
    }

    public void swipeBackward() {
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    /** Moves its child right with a horizontal drag and finishes or springs back on release. */
    private class SwipeBackLayout extends FrameLayout {
        private final int mTouchSlop;
        private final int mEdge;
        private float mDownX;
        private float mDownY;
        boolean mSliding;

        SwipeBackLayout(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            mEdge = (int) (24 * context.getResources().getDisplayMetrics().density);
            setWillNotDraw(false);
        }

        private View child() {
            return getChildAt(0);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return track(ev);
        }

        /** Notes the touch down and starts a drag once it moves right far enough. */
        private boolean track(MotionEvent ev) {
            if (!mSwipeBackEnable || !mDelegate.isSupportSwipeBack()) {
                return false;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSliding = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mSliding) {
                float dx = ev.getX() - mDownX;
                mSliding = (!mOnlyTrackingLeftEdge || mDownX <= mEdge) && dx > mTouchSlop
                        && dx > Math.abs(ev.getY() - mDownY);
            }
            return mSliding;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!mSliding) {
                track(ev);
                return mSwipeBackEnable;
            }
            float offset = Math.max(0, ev.getX() - mDownX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    slideTo(offset);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    final boolean close = offset > getWidth() * mThreshold;
                    ValueAnimator animator = ValueAnimator.ofFloat(offset, close ? getWidth() : 0);
                    animator.addUpdateListener(a -> slideTo((Float) a.getAnimatedValue()));
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mSliding = false;
                            if (close) {
                                mDelegate.onSwipeBackLayoutExecuted();
                            } else {
                                mDelegate.onSwipeBackLayoutCancel();
                            }
                        }
                    });
                    animator.start();
                    break;
            }
            return true;
        }

        private void slideTo(float offset) {
            child().setTranslationX(offset);
            invalidate();
            if (getWidth() > 0) {
                mDelegate.onSwipeBackLayoutSlide(offset / getWidth());
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            float left = child() == null ? 0 : child().getTranslationX();
            if (mNeedShowShadow && mShadowResId != 0 && left > 0) {
                Drawable shadow = ContextCompat.getDrawable(getContext(), mShadowResId);
                int w = shadow.getIntrinsicWidth() > 0 ? shadow.getIntrinsicWidth() : mEdge / 2;
                shadow.setBounds((int) left - w, 0, (int) left, getHeight());
                shadow.setAlpha((int) (255 * (1 - left / getWidth())));
                shadow.draw(canvas);
            }
        }
    }
}
