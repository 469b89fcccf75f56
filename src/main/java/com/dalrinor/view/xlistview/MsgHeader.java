/*
 * A pull-down header for a list. An inflated container starts at zero height, and
 * setVisiableHeight grows it as the user drags. setState moves the header between normal, ready
 * and refreshing. Each state change swaps the hint text, shows or hides the progress bar and hint
 * area, and flips the arrow with a short rotation when moving between normal and ready.
 */
package com.dalrinor.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrinor.R;

public class MsgHeader extends LinearLayout {

    private LinearLayout mContainer;
    private ProgressBar mProgressBar;
    private TextView mHintTextView;

    /** 提示区域 */
    private LinearLayout mHint_ll;

    /** 箭头 */
    private ImageView arrow;

    private int mState = STATE_NORMAL;

    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;

    public MsgHeader(Context context) {
        super(context);
        initView(context);
    }

    public MsgHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Zero height keeps the header collapsed until a caller sets a visible height.
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.message_header, null);
        addView(mContainer, lp);
        // Children sit on the bottom edge, so the inflated content shows from the bottom up as the
        // height grows.
        setGravity(Gravity.BOTTOM);

        mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        mProgressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

        mHint_ll = (LinearLayout) findViewById(R.id.message_header_LL);

        arrow = (ImageView) findViewById(R.id.message_header_arrow);
    }

    public void setState(int state) {
        // Repeating the current state does nothing, so the arrow never replays its rotation.
        if (state == mState)
            return;
        if (state == STATE_REFRESHING) { // 显示进度
            mProgressBar.setVisibility(View.VISIBLE);
            // Removing the animation drops the rotation held by fillAfter.
            arrow.clearAnimation();
        } else { // 隐藏进度
            mProgressBar.setVisibility(View.INVISIBLE);
        }
        switch (state) {
            case STATE_NORMAL:
                mHint_ll.setVisibility(View.VISIBLE);
                // The arrow turns back only when leaving ready, since only entering ready turned
                // it.
                if (mState == STATE_READY) {
                    arrowAnimation(1);
                }

                mHintTextView.setText("显示更多消息");
                break;
            case STATE_READY:
                if (mState != STATE_READY) {
                    mHint_ll.setVisibility(View.VISIBLE);
                    if (mState == STATE_NORMAL) {
                        arrowAnimation(0);
                    }
                    mHintTextView.setText("释放更多消息");
                }
                break;
            case STATE_REFRESHING:
                mHint_ll.setVisibility(View.GONE);
                break;
            default:
        }
        // The state is stored last because the branches above compare against the previous state.
        mState = state;
    }

    public void setVisiableHeight(int height) {
        // Negative heights clamp to 0, keeping the header collapsed.
        if (height < 0)
            height = 0;
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // This reads the laid-out height, which can lag behind a height just set until the next
        // layout pass.
        return mContainer.getHeight();
    }

    /**
     * 箭头旋转动画
     * 
     * @param type
     *            0 从 0 度转到 -180 度, 1 从 -180 度转回 0 度
     */
    private void arrowAnimation(int type) {
        Animation rotateAnimation = null;
        // Any type other than 0 takes the reverse rotation.
        if (type == 0)
            rotateAnimation = new RotateAnimation(0, -180,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        else
            rotateAnimation = new RotateAnimation(-180, 0,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(180);
        // Holding the end angle keeps the arrow flipped until the opposite rotation runs.
        rotateAnimation.setFillAfter(true);
        arrow.startAnimation(rotateAnimation);
    }
}
