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

import app.redpacket.store.TokenPrefs;

/**
 * The user's sent or received packets: a header with the totals (itemType 0), one row per packet
 * (itemType 1), and while a page loads a footer row (itemType 2). The received list, made with a
 * RecordClickCallback, also shows the Ali account binding in its header.
 */
public class RecordAdapter extends PacketListAdapter {

    /**
     * Taps on the header's Ali account row: unbind when an account is bound, bind otherwise.
     */
    public interface RecordClickCallback {
        void showUnbindTip(View v, RedPacketInfo info);

        void onOpenMoneyClick(View v, RedPacketInfo info);
    }

    private final String userName;
    private final String userAvatar;
    private final RecordClickCallback callback;

    /**
     * The sent records.
     */
    public RecordAdapter(Context context, String userName, String userAvatar) {
        this(context, userName, userAvatar, null);
    }

    /**
     * The received records.
     */
    public RecordAdapter(Context context, String userName, String userAvatar, RecordClickCallback callback) {
        super(context);
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.callback = callback;
    }

    /**
     * Puts the header first, replacing the one shown.
     */
    public void setHeaderInfo(RedPacketInfo headerInfo) {
        setHeadInfo(headerInfo);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeaderHolder(context);
        }
        return new ItemHolder(context);
    }

    @Override
    protected void bind(RecyclerView.ViewHolder holder, RedPacketInfo info) {
        if (holder instanceof HeaderHolder) {
            bindHeader((HeaderHolder) holder, info);
        } else if (holder instanceof ItemHolder) {
            bindItem((ItemHolder) holder, info);
        }
    }

    private void bindHeader(HeaderHolder holder, final RedPacketInfo info) {
        loadAvatar(userAvatar, holder.avatar);
        holder.total.setText(String.format(context.getString(R.string.detail_money_sign),
                TextUtils.isEmpty(info.totalMoney) ? "0.00" : info.totalMoney));
        if (callback == null) {
            holder.title.setText(String.format(context.getString(R.string.rp_record_sent_title), userName));
            holder.count.setText(String.format(context.getString(R.string.rp_record_sent_count), info.totalCount));
            holder.aliAccount.setVisibility(View.GONE);
            return;
        }
        holder.title.setText(String.format(context.getString(R.string.rp_record_received_title), userName));
        holder.count.setText(String.format(context.getString(R.string.rp_record_received_count),
                info.totalCount, info.bestCount));
        holder.aliAccount.setVisibility(View.VISIBLE);
        holder.aliAccount.setEnabled(true);
        // 2: an account is bound; 1 and -1: none is.
        if (info.aliBindState == 2) {
            holder.aliAccount.setText(String.format(context.getString(R.string.rp_record_ali_bound),
                    TokenPrefs.getInstance().getAliAccount()));
            holder.aliAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.showUnbindTip(v, info);
                }
            });
        } else {
            holder.aliAccount.setText(R.string.rp_record_ali_bind);
            holder.aliAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onOpenMoneyClick(v, info);
                }
            });
        }
    }

    private void bindItem(ItemHolder holder, RedPacketInfo info) {
        if (callback == null) {
            holder.name.setText(TextUtils.isEmpty(info.productName) ? context.getString(R.string.money_send_text)
                    : info.productName);
            holder.detail.setText(String.format(context.getString(R.string.rp_record_sent_item),
                    info.totalCount, info.takenCount));
        } else {
            holder.name.setText(info.toNickName);
            holder.detail.setText(info.productName);
        }
        holder.date.setText(DateUtils.format(info.takenDate));
        holder.amount.setText(String.format(context.getString(R.string.detail_money_sign), info.moneyAmount));
    }

    private static TextView centredText(Context context, float sp, int color) {
        TextView view = text(context, sp, color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView title;
        final TextView total;
        final TextView count;
        final TextView aliAccount;

        HeaderHolder(Context context) {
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
            title = centredText(context, 14, Color.DKGRAY);
            total = centredText(context, 32, Color.BLACK);
            count = centredText(context, 13, Color.GRAY);
            aliAccount = centredText(context, 13, Color.rgb(0x2f, 0x7e, 0xd8));
            aliAccount.setPadding(0, padding, 0, 0);
            layout.addView(title);
            layout.addView(total);
            layout.addView(count);
            layout.addView(aliAccount);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView detail;
        final TextView date;
        final TextView amount;

        ItemHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setOrientation(LinearLayout.HORIZONTAL);
            int padding = dp(context, 12);
            layout.setPadding(padding, padding, padding, padding);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout left = new LinearLayout(context);
            left.setOrientation(LinearLayout.VERTICAL);
            name = text(context, 15, Color.BLACK);
            detail = text(context, 12, Color.GRAY);
            left.addView(name);
            left.addView(detail);
            layout.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            amount = centredText(context, 15, Color.BLACK);
            date = centredText(context, 12, Color.GRAY);
            right.addView(amount);
            right.addView(date);
            layout.addView(right);
        }
    }
}
