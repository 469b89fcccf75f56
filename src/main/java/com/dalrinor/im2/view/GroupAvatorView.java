/*
 * Shows a group as either one avatar or a pair of avatars, choosing by member count. Construction
 * reads the view's boolean attribute and inflates widget_group_avator, whose three head layouts
 * hold the pair and whose single image view holds the lone avatar. setUsers switches between these
 * two arrangements, and setGroupUsers first moves the leader to the front.
 */
package com.dalrinor.im2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

public class GroupAvatorView extends RelativeLayout {
    private boolean showBorder;
    private UserIconImageView firstAvatar, secondAvatar, singleAvatar;
    private RelativeLayout headLayout1, headLayout2, headLayout3;

    /**
     * This constructor inflates the layout using the default attribute values.
     */
    public GroupAvatorView(Context context) {
        super(context);
        readAttributes(null);
    }

    public GroupAvatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public GroupAvatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // The first attribute of the styleable defaults to true when it has no value.
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.GroupAvatorView);
        showBorder = array.getBoolean(0, true);
        array.recycle();
        LayoutInflater.from(getContext()).inflate(R.layout.widget_group_avator, this);
        firstAvatar = (UserIconImageView) findViewById(R.id.headimage_group_1);
        secondAvatar = (UserIconImageView) findViewById(R.id.headimage_group_2);
        singleAvatar = (UserIconImageView) findViewById(R.id.group_round_image_view);
        headLayout3 = (RelativeLayout) findViewById(R.id.rl_head_3);
        headLayout2 = (RelativeLayout) findViewById(R.id.rl_head_2);
        headLayout1 = (RelativeLayout) findViewById(R.id.rl_head_1);
        firstAvatar.setTextSize(10);
        secondAvatar.setTextSize(10);
        singleAvatar.setTextSize(10);

    }

    public void setGroupUsers(String leaderUserId, List<String> users) {
        // Reorders the caller's list in place with the leader first, except when the leader id is
        // "25".
        if (users.contains(leaderUserId) && !leaderUserId.equals("25")) {
            users.remove(leaderUserId);
            users.add(0, leaderUserId);
        }
        setUsers(users);
    }

    public void setUsers(List<String> users) {
        // With two or more ids, the second avatar shows the first non-empty id that differs from
        // the first, so ["7", "7", "9"] shows 7 and 9. If either is empty, the two image views
        // keep what they showed before, though the pair layouts still appear.
        if (users.size() >= 2) {
            String u1 = users.get(0);
            String u2 = "";
            for (String u : users) {
                if (!TextUtils.isEmpty(u) && !u.equals(u1)) {
                    u2 = u;
                    break;
                }
            }
            if (!TextUtils.isEmpty(u1) && !TextUtils.isEmpty(u2)) {
                UserManager.getInstance().displayUserAvatar(firstAvatar, Long.parseLong(u1));
                UserManager.getInstance().displayUserAvatar(secondAvatar, Long.parseLong(u2));
            }
            singleAvatar.setVisibility(GONE);
            headLayout1.setVisibility(VISIBLE);
            headLayout2.setVisibility(VISIBLE);
            headLayout3.setVisibility(VISIBLE);
        } else if (users.size() == 1) {
            // A single id is loaded into the lone avatar, which then also gets the default head
            // resource and a non-leader state while the pair layouts are hidden.
            UserManager.getInstance().displayUserAvatar(singleAvatar, Long.parseLong(users.get(0)));
            singleAvatar.setVisibility(VISIBLE);
            singleAvatar.setImageResource(R.drawable.head_default);
            singleAvatar.setLeader(false);
            headLayout1.setVisibility(GONE);
            headLayout2.setVisibility(GONE);
            headLayout3.setVisibility(GONE);
        } else {
            // An empty list resets the lone avatar to the default head without changing its
            // visibility.
            singleAvatar.setImageResource(R.drawable.head_default);
            singleAvatar.setLeader(false);
            headLayout1.setVisibility(GONE);
            headLayout2.setVisibility(GONE);
            headLayout3.setVisibility(GONE);
        }

    }
}
