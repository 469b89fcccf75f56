/*
 * RecyclerView adapter for the mail list. It keeps its own list of mails and can show a search
 * header row at position 0, which shifts every mail down by one. Each mail row shows the subject,
 * sender alias, formatted send date, summary, attachment, unread and flag markers, and a session
 * count. The row shows either a delete action or a selection checkbox, depending on
 * MailListManager's edit mode. Deletes go through MailSelectionManager and MailActionHandler, and
 * checkbox state is read from MailSelectedManager. The static date helpers decide whether a date
 * shows as a time, "昨天", a weekday or yy/MM/dd.
 */
package com.dalrinor.mail.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.mail.util.MailTextUtils;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailActionHandler;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.manager.MailListManager;
import com.dalrinor.mail.manager.MailSelectedManager;
import com.dalrinor.mail.manager.MailSelectionManager;
import com.dalrinor.utils.MySelfAnimaDecoration;
import com.dalrinor.view.SearchEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MailAdapter extends RecyclerView.Adapter<MailAdapter.ViewHolder> implements View.OnTouchListener {
    Context context;

    /**
     * When true, position 0 is the header and mail i sits at position i + 1; getItem,
     * getItemCount, getItemViewType and onBindViewHolder all adjust for this.
     */
    private boolean hasHeader;//是否添加了头视图

    /**
     * Goes back one day, then sets the day of week to Sunday within that week, so the cut-off
     * depends on the locale's week definition; the time of day is kept, so a Sunday mail sent
     * earlier in the day than now falls before the cut-off.
     */
    public static boolean isInCurrentWeek(Date date) {
        Calendar current = Calendar.getInstance(Locale.CHINA);
        current.add(Calendar.DAY_OF_MONTH, -1);

        current.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return date.after(current.getTime());
    }

    /**
     * The adapter's own list: setUpdate(list) refills it, and getList hands out this same live
     * list.
     */
    List<DBMailInfo> items;

    /** The item animator of the list this adapter fills. */
    private MySelfAnimaDecoration itemAnimator;

    public MailAdapter(Context context, MySelfAnimaDecoration itemAnimator) {
        this.context = context;
        this.itemAnimator = itemAnimator;
        this.items = new ArrayList<>();
    }

    /**
     * Adds or removes the search header row at position 0.
     */
    public void setShowSearch(boolean showSearch) {
        this.hasHeader = showSearch;
        notifyDataSetChanged();
    }

    public List<DBMailInfo> getList() {
        return items;
    }

    /**
     * Redraws from the current items, for callers that changed the list from getList in place.
     */
    public void setUpdate() {
        notifyDataSetChanged();
    }

    /**
     * Replaces the mails shown with the given list; null leaves none.
     */
    public void setUpdate(List<DBMailInfo> list) {
        // Passing the adapter's own list, as returned by getList, skips the clear; otherwise
        // clearing would empty the source too, since both are the same object.
        if (list != items) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Maps an adapter position to a mail: the header position gives null, and with a header,
     * position 3 returns items.get(2).
     */
    public DBMailInfo getItem(int position) {
        if (hasHeader) {
            if (position == 0) {
                return null;
            } else {
                return items.get(position - 1);
            }
        } else {
            return items.get(position);
        }
    }

    @Override
    public int getItemCount() {
        if (hasHeader) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the search header and type 1 a mail row; onCreateViewHolder inflates its
        // layout by these same values.
        if (hasHeader && position == 0) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (hasHeader && position == 0) {
            bindHeader(viewHolder);
        } else {
            bindItem(viewHolder, position);
        }
    }

    /**
     * Fills one mail row; a null item, which only the header position yields, leaves the holder
     * untouched.
     */
    public void bindItem(ViewHolder holder, int position) {
        DBMailInfo item = getItem(position);

        if (item != null) {

            String subject = item.getSubject();
            holder.subjectText.setText(MailTextUtils.orDefaultSubject(subject));

            String summary = item.getFromAlias();

            holder.fromText.setText(summary);
            // getSendDate must be non-null here, because it is unboxed to build the Date.
            String time = formatSendDate(new Date(item.getSendDate().longValue()));
            holder.timeText.setText(time);

            holder.summaryText.setText(item.getSummary());
            if (item.getHasAttach() != null && item.getHasAttach().intValue() == 1) {
                holder.attachIcon.setVisibility(View.VISIBLE);
            } else {
                holder.attachIcon.setVisibility(View.GONE);
            }

            // A null seen flag leaves the unread layout as the recycled holder last had it.
            if (item.getIsSeen() != null) {
                if (item.getIsSeen().intValue() == 0) {
                    holder.unreadLayout.setVisibility(View.VISIBLE);
                    // The background is reset to this drawable and cast to GradientDrawable, so
                    // the resource must inflate to a shape; the large corner radius rounds it into
                    // a dot.
                    holder.unreadDot.setBackgroundResource(R.drawable.textview_name);
                    GradientDrawable gd = (GradientDrawable) holder.unreadDot.getBackground();
                    gd.setCornerRadius(100);
                    gd.setColor(context.getResources().getColor(R.color.red_light));
                } else {
                    holder.unreadLayout.setVisibility(View.GONE);
                }
            }

            if (item.getIsFlagged() == 1) {
                holder.flagIcon.setVisibility(View.VISIBLE);
            } else {
                holder.flagIcon.setVisibility(View.GONE);
            }

            //选中隐藏删除按钮
            if (MailListManager.getInstance().isEditable()) {
                // In edit mode, rows act as a selection list: the checkbox follows
                // MailSelectedManager, where the list screen keeps its selection, and the
                // flag/delete layout is hidden.
                holder.flagLayout.setVisibility(View.GONE);
                holder.choiceLayout.setVisibility(View.VISIBLE);
                if (MailSelectedManager.getInstance().isSelected(item.getId())) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            } else {
                holder.flagLayout.setVisibility(View.VISIBLE);
                holder.choiceLayout.setVisibility(View.GONE);

                // The listener captures the position at bind time and is only set outside edit
                // mode.
                holder.deleteText.setOnClickListener(new ItemClickListener(position));
            }

            //会话控制
            try {
                // A count above 1 shows the session badge, while 0 or 1 hides it; if reading the
                // count throws, the badge keeps its previous visibility and only a debug line is
                // logged.
                long count = item.getCount();
                if (count > 1L) {
                    holder.countText.setText(String.valueOf(count));
                    holder.sessionItem.setVisibility(View.VISIBLE);
                } else {
                    holder.sessionItem.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                MailFacade.logDebug("会话数量error:" + ex.getMessage());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int index) {//创建界面
        View rootView = null;
        // The index here is the view type from getItemViewType, not a position.
        switch (index) {
            case 0:
                rootView = LayoutInflater.from(context).inflate(R.layout.item_list_msg_head, parent, false);
                break;
            case 1:
                rootView = LayoutInflater.from(context).inflate(R.layout.mail_item_list, parent, false);
                break;
        }
        return new ViewHolder(rootView);
    }

    private void bindHeader(ViewHolder holder) {
        holder.searchLayout.setVisibility(View.VISIBLE);
        // Each bind installs a new SearchClickListener on the header's search field.
        holder.sessionSearch.setOnClickListener(new SearchClickListener(this));
    }

    /**
     * Compares only day-of-year values in the default calendar, so today at day 45 and a date at
     * day 44 give 1.
     */
    public static int getDayDifference(Date date) {
        Date today = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);

        int todaysDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(date);
        int dateDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        return (todaysDayOfYear - dateDayOfYear);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Within the current week, a difference of 0 shows HH:mm, 1 shows "昨天", and any other value,
     * such as 3, shows the weekday name; older dates show as yy/MM/dd, using the default locale.
     */
    public static String formatSendDate(Date sendDate) {
        if (isInCurrentWeek(sendDate)) {
            int diff = getDayDifference(sendDate);
            switch (diff) {
                case 0:
                    return new SimpleDateFormat("HH:mm").format(sendDate);
                case 1:
                    return "昨天";
            }
            return new SimpleDateFormat("EEEE").format(sendDate);
        }
        return new SimpleDateFormat("yy/MM/dd").format(sendDate);
    }

    /**
     * Row delete handler bound per position; it looks the mail up again through getItem when
     * clicked, so the position must still be valid at that time.
     */
    class ItemClickListener implements View.OnClickListener {
        final MailAdapter adapter = MailAdapter.this;
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete:
                    DBMailInfo info = getItem(position);
                    // The mail's id is added to MailSelectionManager before deleteMail is called,
                    // and MailDeleteCallback receives both this listener and the mail.
                    MailSelectionManager.getInstance().addSelection(info.getId());
                    MailActionHandler.getInstance().deleteMail(info, new MailDeleteCallback(this, info));
                    break;
                // Clicks on the row's front layout only write a log line.
                case R.id.recycle_front:
                    Log.e("DRPSalesItem 被选中", "DRPSalesItem 被选中");
                    break;
            }
        }
    }

    /**
     * Consumes every touch event on any view it is attached to, by returning true.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return true;
    }

    /**
     * Shared by header and mail rows: views missing from the inflated layout are null after
     * findViewById, so each bind touches only the views of its own type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView deleteText, subjectText, fromText, timeText, summaryText, sessionText;
        private RelativeLayout frontLayout, unreadLayout, flagLayout, choiceLayout;
        private LinearLayout searchLayout;
        private LinearLayout sessionItem;//会话item
        private TextView countText, topCountText;//会话数量
        private TextView unreadDot;
        private View headView;

        private ImageView attachIcon, flagIcon;

        private RelativeLayout swipeLayout;

        private CheckBox checkBox;

        private SearchEditText sessionSearch;

        public ViewHolder(View itemView) {
            super(itemView);
            deleteText = (TextView) itemView.findViewById(R.id.delete);
            subjectText = (TextView) itemView.findViewById(R.id.subject_textView);
            frontLayout = (RelativeLayout) itemView.findViewById(R.id.recycle_front);
            fromText = (TextView) itemView.findViewById(R.id.fromMail);
            timeText = (TextView) itemView.findViewById(R.id.sendtime);
            summaryText = (TextView) itemView.findViewById(R.id.content);

            attachIcon = (ImageView) itemView.findViewById(R.id.fujian);
            flagIcon = (ImageView) itemView.findViewById(R.id.xingbiao);
            choiceLayout = (RelativeLayout) itemView.findViewById(R.id.choice_rel);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);


            headView = itemView.findViewById(R.id.circle_image_head_commen);

            swipeLayout = (RelativeLayout) itemView.findViewById(R.id.swipecontainer);
            unreadDot = (TextView) itemView.findViewById(R.id.isread_view);
            unreadLayout = (RelativeLayout) itemView.findViewById(R.id.isread_relative);
            searchLayout = (LinearLayout) itemView.findViewById(R.id.search_view_ly);
            sessionSearch = (SearchEditText) itemView.findViewById(R.id.session_search);
            flagLayout = (RelativeLayout) itemView.findViewById(R.id.flag_linearlayout);
            sessionItem = (LinearLayout) itemView.findViewById(R.id.session_item_view);
            countText = (TextView) itemView.findViewById(R.id.session_item_count);
            sessionText = (TextView) itemView.findViewById(R.id.session_text);
            topCountText = (TextView) itemView.findViewById(R.id.session_top_count);
        }


    }
}
