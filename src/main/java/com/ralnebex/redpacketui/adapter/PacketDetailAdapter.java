package com.ralnebex.redpacketui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.utils.CircleTransform;
import com.ralnebex.redpacketui.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A group packet's detail: the packet as the head row, then who took how much (itemType 1), a
 * footer while a page loads (itemType 2), and at the end of a taken "rand" packet a row that opens
 * the user's records (itemType 3).
 */
public class PacketDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_RECORDS = 3;

    private final Context context;
    /**
     * "SEND" or "RECEIVE": whose side of the packet the detail is shown from.
     */
    private final String messageDirect;
    private final List<RedPacketInfo> items = new ArrayList<>();

    public PacketDetailAdapter(Context context, String messageDirect) {
        this.context = context;
        this.messageDirect = messageDirect;
    }

    /**
     * Puts the head row first, replacing the one shown.
     */
    public void setHeadInfo(RedPacketInfo headInfo) {
        headInfo.itemType = TYPE_HEAD;
        if (!items.isEmpty() && items.get(0).itemType == TYPE_HEAD) {
            items.set(0, headInfo);
            notifyItemChanged(0);
        } else {
            items.add(0, headInfo);
            notifyItemInserted(0);
        }
    }

    public void addDetails(List<RedPacketInfo> details) {
        if (details == null || details.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(details);
        notifyItemRangeInserted(start, details.size());
    }

    public void addItem(RedPacketInfo info) {
        items.add(info);
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadHolder(context);
        }
        if (viewType == TYPE_FOOTER || viewType == TYPE_RECORDS) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            int padding = dp(context, 12);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (viewType == TYPE_FOOTER) {
                row.addView(new ProgressBar(context));
            } else {
                TextView records = text(context, 14, Color.rgb(0x2f, 0x7e, 0xd8));
                records.setText(R.string.rp_detail_check_records);
                row.addView(records);
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }
        return new DetailHolder(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RedPacketInfo info = items.get(position);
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

    private void loadAvatar(String url, ImageView view) {
        view.setImageResource(R.drawable.rp_avatar);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).placeholder(R.drawable.rp_avatar)
                    .error(R.drawable.rp_avatar).transform(new CircleTransform(context)).into(view);
        }
    }

    private static TextView text(Context context, float sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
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
