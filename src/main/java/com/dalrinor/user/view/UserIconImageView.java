/*
 * Avatar view that inflates a round-image layout and layers three extras over the inherited head
 * image and text: a bottom-right badge, a dismissal label and a user-name label. Each constructor
 * runs init after the superclass constructor, and init binds both the inherited views and this
 * class's own, so the setters rely on it having run. The badge image view is shared: setLeader and
 * setGroupAdmin each set its drawable and visibility, so whichever runs last wins, and
 * hideAdminView only hides it. setupViewForInfo drives the overlays from a DBUserInfo after the
 * base class has set up the head.
 */
package com.dalrinor.user.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.im2.view.NormalIconImageView;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public class UserIconImageView extends NormalIconImageView {

    private ImageView img_right_bottom; // 右下角图标
    private TextView tv_dimission; // 离职标签
    private TextView tv_user_name;

    public UserIconImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public UserIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public UserIconImageView(Context context) {
        super(context);

        init();
    }

    public void hideAdminView() {
        img_right_bottom.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        // Inflating into this view attaches the layout as its children, so the findViewById calls
        // below resolve inside it. img_circle_view and tv_circle_head are inherited fields that
        // are filled here.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_round_image_view, this);
        img_circle_view = (ImageView) findViewById(R.id.img_circle_head);
        tv_circle_head = (TextView) findViewById(R.id.tv_circle_head);
        img_right_bottom = (ImageView) findViewById(R.id.img_right_bottom);
        tv_dimission = (TextView) findViewById(R.id.tv_dimission);
        tv_user_name = (TextView) findViewById(R.id.user_header_name);

        tv_circle_head.setBackgroundResource(R.drawable.group_tv_name);

        // 右下角图标尺寸依赖视图高度，需等布局完成后设置
        post(new Runnable() {
            @Override
            public void run() {
                // This runs after layout, so getHeight returns a real value. The badge is made
                // twice as wide as it is tall, with a height of one third of the view; for
                // example, a height of 90 gives 60 by 30, and integer division drops any
                // remainder.
                int perimeter = getHeight() / 3;
                ViewGroup.LayoutParams params = img_right_bottom.getLayoutParams();
                params.width = perimeter * 2;
                params.height = perimeter;
                img_right_bottom.setLayoutParams(params);
            }
        });
    }

    public void setDimission(boolean isDimission) {
        if (isDimission) {
            tv_dimission.setVisibility(View.VISIBLE);
            tv_dimission.setBackgroundResource(R.drawable.textview_name);
            // The cast requires textview_name to inflate as a GradientDrawable. The corner radius
            // of 100 is in pixels and fully rounds the ends of labels up to 200 pixels tall.
            GradientDrawable drawable = (GradientDrawable) tv_dimission.getBackground();
            drawable.setCornerRadius(100);
            drawable.setColor(getResources().getColor(R.color.transparent_background));
        } else {
            tv_dimission.setVisibility(View.GONE);
        }
    }

    public void setGroupAdmin(boolean isGroupAdmin) {
        if (isGroupAdmin) {
            img_right_bottom.setVisibility(View.VISIBLE);
            img_right_bottom.setImageResource(R.drawable.leader);
        } else {
            img_right_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected float getTextBackgroundDrawableCornerRadius() {
        return 200;
    }

    @Override
    public void setImageResource(int resId) {
        // Showing the image hides the text head, so only one of the two is visible at a time.
        img_circle_view.setVisibility(View.VISIBLE);
        tv_circle_head.setVisibility(View.GONE);
        img_circle_view.setImageResource(resId);
    }

    @Override
    public void setImageResource(String url) {
        img_circle_view.setVisibility(View.VISIBLE);
        tv_circle_head.setVisibility(View.GONE);
        ImageUtils.display(getContext(), img_circle_view, url);
    }

    @Override
    protected String fetchUrlFinalString() {
        // Suffix this subclass supplies to the base class. Its parameters ask for a fill resize to
        // 100 by 100 and a circle crop of radius 100.
        return "?x-oss-process=image/resize,m_fill,h_100,w_100/circle,r_100";
    }

    public void setLeader(boolean isLeader) {
        // The drawable is set even when the badge is being hidden, which replaces any group-admin
        // icon on the shared badge.
        img_right_bottom.setImageResource(R.drawable.lab_manage);

        if (isLeader) {
            img_right_bottom.setVisibility(View.VISIBLE);
        } else {
            img_right_bottom.setVisibility(View.GONE);
        }
    }

    public void setShowUserName(boolean isShow) {
        if (isShow) {
            tv_user_name.setVisibility(View.VISIBLE);
        } else {
            tv_user_name.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTextSize(float size) {
        // The dismissal label follows the same size. The user-name label keeps its own size, which
        // is set through setUserNameTextSize.
        super.setTextSize(size);
        tv_dimission.setTextSize(size);
    }

    public void setUserName(String name) {
        // tv_user_name is null if the inflated layout has no user_header_name view, and the name
        // is then skipped.
        if (tv_user_name != null) {
            tv_user_name.setText(name);
        }
    }

    public void setUserNameTextSize(float size) {
        tv_user_name.setTextSize(size);
    }

    @Override
    protected void setupViewForInfo(DBUserInfo userInfo) {
        // Base setup runs first, then the flags. is_leader or is_delete equal to 1 turns on the
        // leader badge or the dismissal label; any other value hides it.
        super.setupViewForInfo(userInfo);

        // 是否领导
        setLeader(userInfo.getIs_leader() == 1 ? true : false);
        // 是否离职
        setDimission(userInfo.getIs_delete() == 1 ? true : false);
        // 用户姓名
        setUserName(userInfo.getUsername());
    }
}
