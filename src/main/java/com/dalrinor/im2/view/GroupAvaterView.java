/*
 * Lays out up to nine member avatars in a three-row grid of NormalIconImageView cells. setUsers
 * hides every row and cell, then picks a show method by list size. Each show method builds on the
 * one for one fewer user, turning on more cells and loading the avatar for its list index. The
 * seven-user case switches to three rows and moves users 4 and 5 to the bottom. setGroupUsers puts
 * the leader first before taking the same path, and every entry must be a decimal user id because
 * it is parsed with Long.parseLong.
 */
package com.dalrinor.im2.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.im2.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupAvaterView extends LinearLayout {
    private NormalIconImageView topLeftAvatar;
    private NormalIconImageView topMiddleAvatar;
    private NormalIconImageView topRightAvatar;
    private NormalIconImageView middleLeftAvatar;
    private NormalIconImageView middleMiddleAvatar;
    private NormalIconImageView middleRightAvatar;
    private NormalIconImageView bottomLeftAvatar;
    private NormalIconImageView bottomMiddleAvatar;
    private NormalIconImageView bottomRightAvatar;
    private LinearLayout topLayout;
    private LinearLayout middleLayout;
    private LinearLayout bottomLayout;
    private View rootView;
    /**
     * The list being shown. The show methods read it by index, so it must hold at least as many
     * entries as the chosen case expects.
     */
    private List<String> users = new ArrayList<>();

    /**
     * Inflates the layout in the same way as the attribute constructors.
     */
    public GroupAvaterView(Context context) {
        super(context);
        initView(context);
    }

    public GroupAvaterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GroupAvaterView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true returns this view itself, so rootView and this are the
        // same layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_group_avator, this, true);
        topLeftAvatar = findAvatar(R.id.iv_top_left);
        topMiddleAvatar = findAvatar(R.id.iv_top_middle);
        topRightAvatar = findAvatar(R.id.iv_top_right);
        middleLeftAvatar = findAvatar(R.id.iv_middle_left);
        middleMiddleAvatar = findAvatar(R.id.iv_middle_middle);
        middleRightAvatar = findAvatar(R.id.iv_middle_right);
        bottomLeftAvatar = findAvatar(R.id.iv_bottom_left);
        bottomMiddleAvatar = findAvatar(R.id.iv_bottom_middle);
        bottomRightAvatar = findAvatar(R.id.iv_bottom_right);
        topLayout = (LinearLayout) rootView.findViewById(R.id.lly_top);
        middleLayout = (LinearLayout) rootView.findViewById(R.id.lly_middle);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.lly_bottom);
    }

    /**
     * Looks up one avatar cell and sets its fallback text size to 10; the id must name a
     * NormalIconImageView in view_group_avator.
     */
    private NormalIconImageView findAvatar(int id) {
        NormalIconImageView view = (NormalIconImageView) rootView.findViewById(id);
        view.setTextSize(10);
        return view;
    }

    /**
     * Clearing every row and cell first means a smaller list never leaves cells from an earlier,
     * larger one visible.
     */
    private void hideAll() {
        topLayout.setVisibility(GONE);
        middleLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
        topLeftAvatar.setVisibility(GONE);
        topMiddleAvatar.setVisibility(GONE);
        topRightAvatar.setVisibility(GONE);
        middleLeftAvatar.setVisibility(GONE);
        middleMiddleAvatar.setVisibility(GONE);
        middleRightAvatar.setVisibility(GONE);
        bottomLeftAvatar.setVisibility(GONE);
        bottomMiddleAvatar.setVisibility(GONE);
        bottomRightAvatar.setVisibility(GONE);
    }

    private void showTopRow() {
        topLayout.setVisibility(VISIBLE);
    }

    private void showTopAndMiddleRows() {
        showTopRow();
        middleLayout.setVisibility(VISIBLE);
    }

    private void showAllRows() {
        showTopAndMiddleRows();
        bottomLayout.setVisibility(VISIBLE);
    }

    // a single user shows the avatar, no users show the default head
    private void showOneUser() {
        showTopRow();
        topLeftAvatar.setVisibility(VISIBLE);
        if (users.size() == 1) {
            UserHelper.displayAvatar(topLeftAvatar, Long.parseLong(users.get(0)));
        } else {
            topLeftAvatar.setImageResource(R.drawable.head_default);
        }
    }

    /**
     * Two users sit one above the other: list index 0 at top left and 1 at middle left.
     */
    private void showTwoUsers() {
        showTopAndMiddleRows();
        topLeftAvatar.setVisibility(VISIBLE);
        middleLeftAvatar.setVisibility(VISIBLE);
        UserHelper.displayAvatar(topLeftAvatar, Long.parseLong(users.get(0)));
        UserHelper.displayAvatar(middleLeftAvatar, Long.parseLong(users.get(1)));
    }

    private void showThreeUsers() {
        showTwoUsers();
        topMiddleAvatar.setVisibility(VISIBLE);
        UserHelper.displayAvatar(topMiddleAvatar, Long.parseLong(users.get(2)));
    }

    /**
     * By four users the grid is two by two, with the top row holding 0 and 2 and the middle row
     * holding 1 and 3.
     */
    private void showFourUsers() {
        showThreeUsers();
        middleMiddleAvatar.setVisibility(VISIBLE);
        UserHelper.displayAvatar(middleMiddleAvatar, Long.parseLong(users.get(3)));
    }

    private void showFiveUsers() {
        showFourUsers();
        middleRightAvatar.setVisibility(VISIBLE);
        UserHelper.displayAvatar(middleRightAvatar, Long.parseLong(users.get(4)));
    }

    /**
     * Six users fill two rows of three: top 0, 2, 5 and middle 1, 3, 4.
     */
    private void showSixUsers() {
        showFiveUsers();
        topRightAvatar.setVisibility(VISIBLE);
        UserHelper.displayAvatar(topRightAvatar, Long.parseLong(users.get(5)));
    }

    // seven users: two in the top and middle rows, three in the bottom row
    private void showSevenUsers() {
        showAllRows();
        showSixUsers();
        topRightAvatar.setVisibility(GONE);
        middleRightAvatar.setVisibility(GONE);
        bottomLeftAvatar.setVisibility(VISIBLE);
        bottomMiddleAvatar.setVisibility(VISIBLE);
        bottomRightAvatar.setVisibility(VISIBLE);
        UserHelper.displayAvatar(bottomLeftAvatar, Long.parseLong(users.get(4)));
        UserHelper.displayAvatar(bottomMiddleAvatar, Long.parseLong(users.get(5)));
        UserHelper.displayAvatar(bottomRightAvatar, Long.parseLong(users.get(6)));
    }

    private void showEightUsers() {
        showSevenUsers();
        middleRightAvatar.setVisibility(VISIBLE);
        UserHelper.displayAvatar(middleRightAvatar, Long.parseLong(users.get(7)));
    }

    /**
     * Eight reuses the middle-right cell for index 7 after showSevenUsers hid it. The final nine
     * layout is top 0, 2, 8, middle 1, 3, 7 and bottom 4, 5, 6.
     */
    private void showNineUsers() {
        showEightUsers();
        topRightAvatar.setVisibility(VISIBLE);
        UserHelper.displayAvatar(topRightAvatar, Long.parseLong(users.get(8)));
    }

    /**
     * Moves the leader to index 0 in the caller's own list, unless the leader id is "25". An id
     * not in the list leaves the order unchanged.
     */
    public void setGroupUsers(String leaderUserId, List<String> users) {
        if (users.contains(leaderUserId) && !leaderUserId.equals("25")) {
            users.remove(leaderUserId);
            users.add(0, leaderUserId);
        }
        this.users = users;
        setUsers(this.users);
    }

    public void setUsers(List<String> list) {
        hideAll();
        // A null list leaves everything hidden and keeps the previous users.
        if (list == null) {
            return;
        }
        this.users = list;
        // An empty list shows a single default head, and nine or more show only the first nine.
        switch (list.size()) {
            case 0:
                showOneUser();
                break;
            case 1:
                showOneUser();
                break;
            case 2:
                showTwoUsers();
                break;
            case 3:
                showThreeUsers();
                break;
            case 4:
                showFourUsers();
                break;
            case 5:
                showFiveUsers();
                break;
            case 6:
                showSixUsers();
                break;
            case 7:
                showSevenUsers();
                break;
            case 8:
                showEightUsers();
                break;
            default:
                showNineUsers();
                break;
        }
    }
}
