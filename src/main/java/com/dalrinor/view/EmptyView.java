/*
 * A RelativeLayout that builds an icon, a tips line and a retry button in code, and switches them
 * between loading, no-network or empty, custom-message and hidden states. Each show method makes
 * this view visible and sets the registered extra views GONE, and hide does the reverse, so the
 * extra views act as the content this view stands in for. updateTips shows the retry button only
 * after a click listener has been attached, as setRetryListener does. Button size and spacing
 * scale from a 720-pixel-wide reference screen.
 */
package com.dalrinor.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.NetworkUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 空状态视图
 */
public class EmptyView extends RelativeLayout {
    /**
     * Kept for the network check in updateTips.
     */
    private Context context;
    private ImageView iconView;
    private TextView tipsView;
    private TextView retryView;
    /**
     * Views toggled opposite to this one; the list is created in initViews, so addExtraView works
     * straight after construction.
     */
    private List<View> extraViews;


    public EmptyView(Context context) {
        super(context, null);
        this.context = context;
        initViews(this.context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(this.context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(this.context, attrs);
    }


    private void initViews(Context context, AttributeSet attrs) {
        extraViews = new ArrayList<>();
        // Resolves an Activity for the display metrics lookup, unwrapping one ContextWrapper level
        // when the context is not itself an Activity.
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            activity = (Activity) ((ContextWrapper) context).getBaseContext();
        }
        int textSize = 14;// sp
        int buttonWidth = 354, buttonHeight = 60, middleMargin = 80;
        // At exactly 720 px wide the fixed sizes are used, with an 80 px button height; other
        // widths scale each base value by width/720 in integer math, e.g. 1080 px gives a 531×90
        // button and a 120 px middle margin.
        if (ApprovalUtils.getDisplayMetrics(activity).widthPixels == 720) {
            buttonWidth = 354;
            buttonHeight = 80;
            middleMargin = 80;
        } else {
            buttonWidth = 354 * ApprovalUtils.getDisplayMetrics(activity).widthPixels / 720;
            buttonHeight = 60 * ApprovalUtils.getDisplayMetrics(activity).widthPixels / 720;
            middleMargin = 80 * ApprovalUtils.getDisplayMetrics(activity).widthPixels / 720;
        }
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.empty_loading);
        iconView.setId(R.id.iv_empty_network);
        LayoutParams drawableLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The icon sits 300 px below the top edge, centred; -1 is RelativeLayout.TRUE for these
        // verb rules.
        drawableLayoutParams.topMargin = 300;
        drawableLayoutParams.addRule(ALIGN_PARENT_TOP);
        drawableLayoutParams.addRule(CENTER_HORIZONTAL, -1);
        iconView.setLayoutParams(drawableLayoutParams);
        addView(iconView);
        tipsView = new TextView(context);
        tipsView.setTextColor(getResources().getColor(R.color.common_text_color));
        // setTextSize(float) takes sp, matching the unit noted on textSize.
        tipsView.setTextSize(textSize);
        tipsView.setId(R.id.tv_tips1);
        LayoutParams message_tips_2_params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        message_tips_2_params.topMargin = middleMargin / 2;
        message_tips_2_params.addRule(CENTER_HORIZONTAL, -1);
        // The tips line is anchored by id below the icon, so the ids given to the child views must
        // stay distinct within this layout.
        message_tips_2_params.addRule(RelativeLayout.BELOW, R.id.iv_empty_network);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setLayoutParams(message_tips_2_params);
        addView(tipsView);
        LayoutParams button_layout_params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        button_layout_params.topMargin = middleMargin / 2;
        button_layout_params.addRule(CENTER_HORIZONTAL, -1);
        button_layout_params.addRule(RelativeLayout.BELOW, R.id.tv_tips1);
        retryView = new TextView(context);
        retryView.setText("重试");
        retryView.setBackgroundResource(R.drawable.shape_radius_blue);
        retryView.setTextColor(getResources().getColor(R.color.white));
        retryView.setTextSize(textSize);
        retryView.setId(R.id.tv_request);
        LayoutParams retry_params = new LayoutParams(buttonWidth, buttonHeight);
        retry_params.topMargin = middleMargin;
        retry_params.addRule(CENTER_HORIZONTAL, -1);
        retry_params.addRule(RelativeLayout.BELOW, R.id.tv_tips1);
        // setMargins overwrites the topMargin assigned above, leaving a 40 px gap under the tips
        // line.
        retry_params.setMargins(0, 40, 0, 0);
        retryView.setGravity(Gravity.CENTER);
        retryView.setLayoutParams(retry_params);
        addView(retryView);
    }

    public void showLoading() {
        if (extraViews != null) {
            for (View view : extraViews) {
                view.setVisibility(View.GONE);
            }
        }
        this.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.empty_loading);
        tipsView.setText("正在拼命加载");
        // INVISIBLE rather than GONE keeps the button's space reserved while loading.
        retryView.setVisibility(View.INVISIBLE);
    }

    public void updateTips() {
        if (extraViews != null) {
            for (View view : extraViews) {
                view.setVisibility(View.GONE);
            }
        }
        this.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isAvailable(context)) {
            tipsView.setText("当前网络不太好");
            iconView.setImageResource(R.drawable.network);
        } else {
            // With the network available an existing tip, such as one set by showMessage, is kept;
            // the empty-data text fills in only when the tips line is blank, e.g. after showIcon.
            if (StringUtils.isEmpty(tipsView.getText())) {
                tipsView.setText("暂无数据");
            }
        }
        // hasOnClickListeners is true only once a listener has been set, for example by
        // setRetryListener, so retry appears only when a click has something to run.
        if (retryView.hasOnClickListeners()) {
            retryView.setVisibility(View.VISIBLE);
        } else {
            retryView.setVisibility(View.GONE);
        }
    }


    /**
     * 隐藏
     */
    public void hide() {
        setVisibility(GONE);

        // Extra views are restored here, skipping null entries.
        if (extraViews != null) {
            for (View view : extraViews) {
                if (view != null) {
                    view.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * 显示消息
     *
     * @param message
     */
    public void showMessage(String message, int img) {
        if (extraViews != null) {
            for (View view : extraViews) {
                view.setVisibility(View.GONE);
            }
        }
        this.setVisibility(View.VISIBLE);
        // img is a drawable resource id.
        iconView.setImageResource(img);
        tipsView.setText(message);
        retryView.setVisibility(View.GONE);
    }


    public void showIcon(int img) {
        // Empty text clears the tips line, leaving only the icon.
        showMessage("", img);
    }

    /**
     * 添加额外视图
     * 显示此视图时，会同时隐藏额外视图
     *
     * @param view
     */
    public void addExtraView(View view) {
        extraViews.add(view);
    }

    /**
     * 设置重试监听器
     *
     * @param target
     * @param methodName
     * @param arguments
     */
    public void setRetryListener(Object target, String methodName, Object... arguments) {
        // The listener is built from target, methodName and arguments; once it is set, updateTips
        // shows the retry button.
        retryView.setOnClickListener(new ReflectiveClickListener(this, arguments, target, methodName));
    }
}
