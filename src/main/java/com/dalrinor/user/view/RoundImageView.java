/*
 * Avatar widget that shows either a circular image or a colored circle with short text, plus a
 * corner badge and a dimission label. The image setters and setText switch visibility between the
 * image view and the text view, so the last call decides which one shows. Text circles get a color
 * picked from the character sum of the shown text, so the same text always gets the same color.
 * The leader and group-admin setters share one badge view.
 */
package com.dalrinor.user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.core.views.CircleImageView;

public class RoundImageView extends RelativeLayout {

    public CircleImageView img_circle_view;
    private TextView tv_circle_head;
    private ImageView img_right_bottom;
    private TextView tv_dimission;


    public RoundImageView(Context context) {
        super(context);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this. It inflates the layout into this view and then looks up the
     * children, so their fields are non-null once construction finishes.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_round_image_view, this);
        img_circle_view = (CircleImageView) findViewById(R.id.img_circle_head);
        tv_circle_head = (TextView) findViewById(R.id.tv_circle_head);
        img_right_bottom = (ImageView) findViewById(R.id.img_right_bottom);
        tv_dimission = (TextView) findViewById(R.id.tv_dimission);
    }

    private String[] getColorArray() {
        return getContext().getResources().getStringArray(R.array.color_array);
    }

    /**
     * Picks the color by id modulo the array length. For example, with eight colors an id of 131
     * gives index 3.
     */
    private String getColor(int id) {
        String[] colors = getColorArray();
        int number = id % colors.length;
        return colors[number];
    }

    /**
     * Adds up the UTF-16 code units of the text. For example, "AB" gives 65 + 66 = 131.
     */
    private static int stringToInt(String s) {
        int i = 0;
        char[] ch = s.toCharArray();
        for (int j = 0; j < ch.length; j++) {
            i += ch[j];
        }
        return i;
    }

    /**
     * 设置显示图片
     */
    public void setImageResource(int id) {
        img_circle_view.setImageResource(id);
        img_circle_view.setVisibility(VISIBLE);
        tv_circle_head.setVisibility(GONE);
    }

    /**
     * 设置显示图片
     */
    public void setImageResource(String url) {
        ImageUtils.display(getContext(), img_circle_view, url);
        img_circle_view.setVisibility(VISIBLE);
        tv_circle_head.setVisibility(GONE);
    }

    /**
     * 设置显示文字
     */
    public void setText(String headTitle) {
        // Null or empty text is shown as "无" rather than as a blank circle.
        if (StringUtils.isEmpty(headTitle)) {
            headTitle = "无";
        }
        // The color is computed from the shortened text, so it matches what the circle displays.
        headTitle = StringUtils.getLmtStrEndWith(headTitle, 2);
        String color = getColor(stringToInt(headTitle));
        // The background is reset before it is read back. The cast requires textview_name to
        // resolve to a GradientDrawable.
        tv_circle_head.setBackgroundResource(R.drawable.textview_name);
        GradientDrawable gradientDrawable = (GradientDrawable) tv_circle_head.getBackground();
        // A radius of 100 pixels makes the shape round for views up to 200 pixels on a side.
        gradientDrawable.setCornerRadius(100);
        gradientDrawable.setColor(Color.parseColor(color));
        tv_circle_head.setText(headTitle);

        img_circle_view.setVisibility(GONE);
        tv_circle_head.setVisibility(VISIBLE);
    }

    /**
     * Applies the same size to both the initials and the dimission label.
     */
    public void setTextSize(float size) {
        tv_circle_head.setTextSize(size);
        tv_dimission.setTextSize(size);
    }

    /**
     * Unlike setGroupAdmin, this always sets the lab_manage image, even when it then hides the
     * badge.
     */
    public void setLeader(boolean isLeader) {
        img_right_bottom.setImageResource(R.drawable.lab_manage);
        if (isLeader) {
            img_right_bottom.setVisibility(VISIBLE);
        } else {
            img_right_bottom.setVisibility(GONE);
        }
    }

    /**
     * Shares img_right_bottom with setLeader, so whichever of the two runs last decides the badge.
     */
    public void setGroupAdmin(boolean isGroupAdmin) {
        if (isGroupAdmin) {
            img_right_bottom.setVisibility(VISIBLE);
            img_right_bottom.setImageResource(R.drawable.leader);
        } else {
            img_right_bottom.setVisibility(GONE);
        }
    }

    /**
     * The label is drawn over the avatar on the same rounded drawable, filled with the
     * transparent_background color.
     */
    public void setDimission(boolean isDimission) {
        if (isDimission) {
            tv_dimission.setVisibility(VISIBLE);
            tv_dimission.setBackgroundResource(R.drawable.textview_name);
            GradientDrawable gradientDrawable = (GradientDrawable) tv_dimission.getBackground();
            gradientDrawable.setCornerRadius(100);
            gradientDrawable.setColor(getResources().getColor(R.color.transparent_background));
        } else {
            tv_dimission.setVisibility(GONE);
        }
    }
}
