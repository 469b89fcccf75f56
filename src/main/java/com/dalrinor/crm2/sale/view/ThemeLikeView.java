/*
 * Shows the users who liked a theme. Construction inflates a layout into this view and binds its
 * two child views through ButterKnife. setModel hides the view when there are no ids. Otherwise it
 * asks the user data manager to load the users asynchronously, with a ThemeLikeUsersListener tied
 * to this view. joinUserNames turns the loaded users into a single comma-separated name string.
 */
package com.dalrinor.crm2.sale.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

public class ThemeLikeView extends LinearLayout {
    private Context context;

    LinearLayout ll_crm_theme_like;

    TextView tv_crm_theme_like_name;

    public ThemeLikeView(Context context) {
        super(context);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
        // The layout is attached to this view, so ButterKnife can find its ids here. Every
        // constructor goes through this path.
        LayoutInflater.from(context).inflate(R.layout.view_crm2_vo_theme_like, this);
        ButterKnife.bind(this);
    }

    public void setModel(List<Long> userIds) {
        // This method only ever hides the view. It does not set VISIBLE itself when ids are
        // present.
        if(userIds !=null && userIds.size() > 0){
            UserManager.getInstance().getUserDataManager().getUserList(userIds, new ThemeLikeUsersListener(this));
        }else {
            setVisibility(GONE);
        }
    }

    public ThemeLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    protected String joinUserNames(List<DBUserInfo> users) {
        StringBuffer usernames = new StringBuffer();
        for (int index = 0; index < users.size(); index++) {
            DBUserInfo user = users.get(index);
            // A comma follows every name, and the last one is stripped below. For example, users A
            // and B give "A,B," and then "A,B".
            usernames.append(user.getUsername() + ",");
        }

        // An empty list leaves the buffer empty, so nothing is deleted and "" is returned.
        if (usernames.length() > 0) {
            usernames.deleteCharAt(usernames.length() - 1);
        }

        return usernames.substring(0, usernames.length());
    }

    public ThemeLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    /**
     * Colours like names as links without underline. Its click does nothing.
     */
    class LikeNameSpan extends ClickableSpan {
        private String name;

        public LikeNameSpan(String name) {
            this.name = name;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#548efc"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

        }

    }
}
