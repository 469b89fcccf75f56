/*
 * Drives the chat tool grid: the constructor picks one of two fixed item lists by the extended
 * flag and installs ItemClickListener on the grid, getView draws each cell, and handleItemClick
 * maps a tapped title to an action. File and location go through a runtime permission check whose
 * listener opens the next screen only on grant; approval, mail, task and vote start their screens
 * directly. The activity is cast to BasicActivity for the checks, so it must be one.
 */
package com.dalrinor.im2.controller.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.im2.controller.activity.VoteCreateActivity;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.workspace.oa.controller.activity.ShenPi2Activity;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;

import java.util.ArrayList;
import java.util.List;

public class ShareGridAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Picks the group list in reloadItems and makes ItemClickListener fetch group info before
     * acting.
     */
    boolean extended = false;    // 是否是扩展item

    public ShareGridAdapter(Activity activity, int mode, GridView gridView, String targetId, boolean extended) {
        this.activity = activity;
        this.extended = extended;
        // Must follow the extended assignment, since reloadItems reads the flag to choose the
        // list.
        reloadItems();

        // The listener keeps targetId, which later reaches handleItemClick and, for votes,
        // VoteCreateActivity.
        gridView.setOnItemClickListener(new ItemClickListener(this, targetId));
    }

    /**
     * Replaced wholesale by reloadItems; ItemClickListener reads it by position to get the tapped
     * title.
     */
    List<GridItem> items = new ArrayList<>();

    private void requestLocationPermission() {
        ((BasicActivity) activity).checkHasSelfPermissions(new LocationPermissionListener(this), PermissionEnum.LOCATION.permission());

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ItemHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.chat_gridviewitem, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.item_photo);
            viewHolder.label = (TextView) convertView.findViewById(R.id.item_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemHolder) convertView.getTag();
        }

        // Items with an empty title are blank filler cells; INVISIBLE rather than GONE keeps the
        // cell holding its place in the grid.
        if (TextUtils.isEmpty(items.get(position).getTitle())) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
            viewHolder.label.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set back to VISIBLE because a recycled row may come from a blank cell.
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.label.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(items.get(position).iconRes);
            viewHolder.label.setText(items.get(position).title);
        }

        return convertView;
    }

    /**
     * Seven cells for the non-group grid: file, location and approval, then four blank fillers.
     */
    private List<GridItem> createDefaultItems() {
        List<GridItem> families = new ArrayList<>();
        families.add(new GridItem("文件", R.drawable.icon_file_1_im));
        families.add(new GridItem("位置", R.drawable.icon_location_im));
        families.add(new GridItem("审批", R.drawable.icon_approval_im));
        families.add(new GridItem("", R.drawable.tool_icon_red_im));
        families.add(new GridItem("", R.drawable.tool_icon_red_im));
        families.add(new GridItem("", R.drawable.tool_icon_red_im));
        families.add(new GridItem("", R.drawable.tool_icon_red_im));
        return families;
    }

    /**
     * Rebuilds items from the extended flag; only the constructor calls it.
     */
    private void reloadItems() {
        items.clear();
        if (extended) {
            items = createGroupItems();
        } else {
            items = createDefaultItems();
        }
    }

    /**
     * Seven cells for the group grid: file, vote, location, create task, approval, send mail and
     * one blank filler.
     */
    private List<GridItem> createGroupItems() {
        List<GridItem> families = new ArrayList<>();
        families.add(new GridItem("文件", R.drawable.icon_file_1_im));
        families.add(new GridItem("投票", R.drawable.icon_vote_im));
        families.add(new GridItem("位置", R.drawable.icon_location_im));
        families.add(new GridItem("创建任务", R.drawable.icon_task_im));
        families.add(new GridItem("审批", R.drawable.icon_approval_im));
        families.add(new GridItem("发送邮件", R.drawable.icon_email_im));
        families.add(new GridItem("", R.drawable.tool_icon_red_im));
        return families;
    }

    final void handleItemClick(String title, String targetId) {
        // Blank filler cells have an empty title, so taps on them do nothing.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // 按标题映射到对应的操作
        int caseValue = -1;
        switch (title) {
            case "文件":
                caseValue = 0;
                break;
            case "位置":
                caseValue = 1;
                break;
            case "审批":
                caseValue = 2;
                break;
            case "发送邮件":
                caseValue = 3;
                break;

            case "创建任务":
                caseValue = 4;
                break;

            case "投票":
                caseValue = 5;
                break;
        }

        switch (caseValue) {
            // File picking needs external storage permission first; FilePickerPermissionListener
            // opens the picker only on grant.
            case 0:
                ((BasicActivity) activity).checkHasSelfPermissions(new FilePickerPermissionListener(this), PermissionEnum.EXTERNAL_STORAGE.permission());
                break;
            case 1:
                requestLocationPermission();
                break;
            case 2:
                // Opens the approval screen with show_head false and needScrollKey true, then
                // turns off the transition animation.
                Intent intent = new Intent(activity, ShenPi2Activity.class);
                intent.putExtra("show_head", false);
                intent.putExtra("needScrollKey", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
                break;
            case 3:
                Mail2LoginThirdActivity.startWithScrollKey(activity, null, true);
                return;
            case 4:
                TaskAddActivity.start(activity, true);
                break;

            case 5:
                // The vote action is the only one that uses targetId.
                VoteCreateActivity.start(activity, targetId, true);
                break;
        }
    }


    /**
     * Pairs a display title with a drawable resource id; an empty title marks a blank cell.
     */
    static class GridItem {
        private String title;
        private int iconRes;

        GridItem(String name, int icon) {
            title = name;
            iconRes = icon;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Kept in each row view's tag so getView skips findViewById when a row is reused.
     */
    private class ItemHolder {
        ImageView icon;
        TextView label;
    }
}
