/*
 * Shows a grid of member ids with avatars and names, where the strings "+" and "-" stand for add
 * and remove cells. The group constructor keeps a DBGroup for the creator badge and the delete
 * call; the other constructor appends a "+" entry instead. Clicking a member opens their profile,
 * and clicking a sentinel calls the GroupOperateListener when one is set. Names load through
 * ChatConfigUsernameListener after the avatar is requested.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.controller.interfaces.IMChatConfig;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.dalrinor.user.view.UserIconImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ChatConfigAdapter extends CommonAdapter<String> implements MultiItemTypeAdapter.OnItemClickListener {
    private Context context;
    /**
     * Stays null when the two-argument constructor is used, in which case no creator badge is set
     * on any cell.
     */
    private DBGroup group = null;
    private IMChatConfig.GroupOperateListener groupOperateListener;

    public ChatConfigAdapter(Context context, List<String> datas, DBGroup dbGroup) {
        this(context, R.layout.group_setting_item, datas);
        group = dbGroup;
        setOnItemClickListener(this);
    }

    public void setGroupOperateListener(IMChatConfig.GroupOperateListener groupOperateListener) {
        this.groupOperateListener = groupOperateListener;
    }

    public ChatConfigAdapter(Context context, List<String> datas) {
        this(context, R.layout.group_setting_item, datas);
        // Appends "+" to the adapter's data, so the last cell of this grid is the add cell.
        addAddButton();
        setOnItemClickListener(this);
    }

    public List<String> getData() {
        return mDatas;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
        // Sentinels are recognised by their string value, not their position, so a "+" or "-"
        // anywhere in the list acts as a button.
        boolean isAdd = mDatas.get(i).equals("+");
        boolean isDel = mDatas.get(i).equals("-");

        if (!isAdd && !isDel) {
            Intent intent = new Intent(context, UserInfoActivity.class);
            // Any other entry is passed unchanged as the uid extra of the profile screen.
            intent.putExtra("uid", mDatas.get(i));
            context.startActivity(intent);
        } else {
            if (groupOperateListener != null) {
                if (isAdd)
                    groupOperateListener.addMember(mDatas);
                else {
                    // The add call receives the whole data list including the "+" entry, while the
                    // delete call receives only the group's admin flag.
                    groupOperateListener.delMember(group.isAdmin());
                }
            }

        }

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long presses are not consumed and trigger no action.
        return false;
    }

    private void addAddButton() {
        mDatas.add("+");
    }

    private ChatConfigAdapter(final Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        this.context = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder holder, String item, final int position) {
        // With recycling off, the TextView handed to the name lookup is never rebound to a
        // different item while that lookup is pending.
        holder.setIsRecyclable(false);
        UserIconImageView imageView = holder.getView(R.id.round_image_view);
        TextView textView = holder.getView(R.id.gv_text_view_item);

        if (item.equals("+") || item.equals("-")) {
            boolean isAdd = item.equals("+");
            imageView.setImageResource(isAdd ? R.drawable.item_add : R.drawable.item_del);
            // Sentinel cells hide the admin badge and the name label.
            imageView.hideAdminView();
            textView.setVisibility(View.GONE);
        } else {
            showMember(item, holder);
        }
    }

    private void showMember(final String uid, ViewHolder holder) {
        UserIconImageView userIconImageView = holder.getView(R.id.round_image_view);
        TextView textView = holder.getView(R.id.gv_text_view_item);

        textView.setVisibility(View.VISIBLE);
        // Long.parseLong throws on a non-numeric string, so every entry other than "+" and "-"
        // must be a numeric user id.
        UserManager.getInstance().displayUserAvatar(userIconImageView, Long.parseLong(uid));
        if (group != null) {
            // Only the entry that equals the group's creator gets the admin badge.
            userIconImageView.setGroupAdmin(uid.equals(group.getCreator()));
        }

        // The lookup result is written into this cell's label by ChatConfigUsernameListener.
        UserManager.getInstance()
                .getUserDataManager()
                .getUserInfo(Long.parseLong(uid), new ChatConfigUsernameListener(this, textView));
    }
}
