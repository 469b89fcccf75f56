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

import app.redpacket.store.TokenPrefs;

/**
 * The user's sent or received packets: a header with the totals (itemType 0), one row per packet
 * (itemType 1), and while a page loads a footer row (itemType 2). The received list, made with a
 * RecordClickCallback, also shows the Ali account binding in its header.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taps on the header's Ali account row: unbind when an account is bound, bind otherwise.
     */
    public interface RecordClickCallback {
        void showUnbindTip(View v, RedPacketInfo info);

        void onOpenMoneyClick(View v, RedPacketInfo info);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 2;

    private final Context context;
    private final String userName;
    private final String userAvatar;
    private final RecordClickCallback callback;
    private final List<RedPacketInfo> items = new ArrayList<>();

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
        this.context = context;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.callback = callback;
    }

    /**
     * Puts the header first, replacing the one shown.
     */
    public void setHeaderInfo(RedPacketInfo headerInfo) {
        headerInfo.itemType = TYPE_HEADER;
        if (!items.isEmpty() && items.get(0).itemType == TYPE_HEADER) {
            items.set(0, headerInfo);
            notifyItemChanged(0);
        } else {
            items.add(0, headerInfo);
            notifyItemInserted(0);
        }
    }

    public void addList(List<RedPacketInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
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
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(context);
        }
        if (viewType == TYPE_FOOTER) {
            ProgressBar progressBar = new ProgressBar(context);
            LinearLayout footer = new LinearLayout(context);
            footer.setGravity(Gravity.CENTER);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.addView(progressBar);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return new ItemHolder(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RedPacketInfo info = items.get(position);
        if (holder instanceof HeaderHolder) {
            bindHeader((HeaderHolder) holder, info);
        } else if (holder instanceof ItemHolder) {
            bindItem((ItemHolder) holder, info);
        }
    }

    private void bindHeader(HeaderHolder holder, final RedPacketInfo info) {
        if (!TextUtils.isEmpty(userAvatar)) {
            Glide.with(context).load(userAvatar).placeholder(R.drawable.rp_avatar)
                    .error(R.drawable.rp_avatar).transform(new CircleTransform(context)).into(holder.avatar);
        }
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

    private static TextView text(Context context, float sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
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
            avatar.setImageResource(R.drawable.rp_avatar);
            int size = dp(context, 56);
            layout.addView(avatar, new LinearLayout.LayoutParams(size, size));
            title = text(context, 14, Color.DKGRAY);
            total = text(context, 32, Color.BLACK);
            count = text(context, 13, Color.GRAY);
            aliAccount = text(context, 13, Color.rgb(0x2f, 0x7e, 0xd8));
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
            name.setGravity(Gravity.START);
            detail = text(context, 12, Color.GRAY);
            detail.setGravity(Gravity.START);
            left.addView(name);
            left.addView(detail);
            layout.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            amount = text(context, 15, Color.BLACK);
            date = text(context, 12, Color.GRAY);
            right.addView(amount);
            right.addView(date);
            layout.addView(right);
        }
    }
}
