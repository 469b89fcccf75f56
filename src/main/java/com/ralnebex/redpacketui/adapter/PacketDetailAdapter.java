package com.ralnebex.redpacketui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.utils.DateUtils;

import java.util.List;

/**
 * A group packet's detail: the packet as the head row, then who took how much (itemType 1), a
 * footer while a page loads (itemType 2), and at the end of a taken "rand" packet a row that opens
 * the user's records (itemType 3).
 */
public class PacketDetailAdapter extends PacketListAdapter {

    private static final int TYPE_RECORDS = 3;

    /**
     * "SEND" or "RECEIVE": whose side of the packet the detail is shown from.
     */
    private final String messageDirect;

    public PacketDetailAdapter(Context context, String messageDirect) {
        super(context);
        this.messageDirect = messageDirect;
    }

    public void addDetails(List<RedPacketInfo> details) {
        addList(details);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadHolder(context);
        }
        if (viewType == TYPE_RECORDS) {
            TextView records = text(context, 14, Color.rgb(0x2f, 0x7e, 0xd8));
            records.setText(R.string.rp_detail_check_records);
            return centredRow(records);
        }
        return new DetailHolder(context);
    }

    @Override
    protected void bind(RecyclerView.ViewHolder holder, RedPacketInfo info) {
        if (holder instanceof HeadHolder) {
            bindHead((HeadHolder) holder, info);
        } else if (holder instanceof DetailHolder) {
            bindDetail((DetailHolder) holder, info);
        }
    }

    private void bindHead(HeadHolder holder, RedPacketInfo info) {
        loadAvatar(info.fromAvatarUrl, holder.avatar);
        holder.name.setText(String.format(context.getString(R.string.money_sponsor_username_format), info.fromNickName));
        holder.greeting.setText(info.redPacketGreeting);
        // The amount the user took shows only on the receiving side, when there is one.
        if ("RECEIVE".equals(messageDirect) && !TextUtils.isEmpty(info.myAmount)) {
            holder.myAmount.setVisibility(View.VISIBLE);
            holder.myAmount.setText(String.format(context.getString(R.string.detail_money_sign), info.myAmount));
        } else {
            holder.myAmount.setVisibility(View.GONE);
        }
        holder.summary.setText(String.format(context.getString(R.string.rp_detail_taken_count),
                info.takenCount, info.totalCount, info.moneyAmount));
    }

    private void bindDetail(DetailHolder holder, RedPacketInfo info) {
        loadAvatar(info.toAvatarUrl, holder.avatar);
        holder.name.setText(info.toNickName);
        holder.date.setText(DateUtils.format(info.takenDate));
        holder.amount.setText(String.format(context.getString(R.string.detail_money_sign), info.moneyAmount));
        holder.best.setVisibility(info.isBest ? View.VISIBLE : View.GONE);
    }

    static class HeadHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView greeting;
        final TextView myAmount;
        final TextView summary;

        HeadHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = dp(context, 16);
            layout.setPadding(padding, padding, padding, padding);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            avatar = new ImageView(context);
            int size = dp(context, 56);
            layout.addView(avatar, new LinearLayout.LayoutParams(size, size));
            name = text(context, 16, Color.BLACK);
            greeting = text(context, 13, Color.GRAY);
            myAmount = text(context, 32, Color.BLACK);
            summary = text(context, 13, Color.GRAY);
            summary.setPadding(0, padding, 0, 0);
            layout.addView(name);
            layout.addView(greeting);
            layout.addView(myAmount);
            layout.addView(summary);
        }
    }

    static class DetailHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView date;
        final TextView amount;
        final TextView best;

        DetailHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = dp(context, 12);
            layout.setPadding(padding, padding, padding, padding);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            avatar = new ImageView(context);
            int size = dp(context, 40);
            layout.addView(avatar, new LinearLayout.LayoutParams(size, size));
            LinearLayout middle = new LinearLayout(context);
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(padding, 0, 0, 0);
            name = text(context, 15, Color.BLACK);
            date = text(context, 12, Color.GRAY);
            middle.addView(name);
            middle.addView(date);
            layout.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            amount = text(context, 15, Color.BLACK);
            best = text(context, 12, Color.rgb(0xd8, 0x4e, 0x43));
            best.setText(R.string.rp_detail_best);
            right.addView(amount);
            right.addView(best);
            layout.addView(right);
        }
    }
}
