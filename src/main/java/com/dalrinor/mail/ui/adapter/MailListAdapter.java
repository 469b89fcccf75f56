/*
 * Binds mail rows and merges pages of mail into one flat item list. Each row shows subject, sender
 * or recipients, an optional folder name, a short send time, the summary and markers for
 * attachment, unread, flag and thread count; folder type and select mode come from the
 * MailListController set as selectionCallback. updatePage caches each page under page minus one so
 * a reloaded page can replace its old rows in place.
 */
package com.dalrinor.mail.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.DBMailFolderModel;
import com.dalrinor.mail2.model.MailUserUtils;
import com.dalrinor.mail2.utils.DateUtil;
import com.dalrinor.mail.util.MailTextUtils;
import com.dalrinor.adapter.ConvertViewHolder;
import com.dalrinor.adapter.ItemEnabledAdapter;
import com.dalrinor.mail.edit.MailListController;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.HeadImageUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MailListAdapter extends ItemEnabledAdapter<DBMailInfo> {
    /**
     * When true every row shows its folder name; when false only starred-folder lists show it.
     */
    private boolean showFolderName;

    public MailListAdapter(List<DBMailInfo> items, Activity activity) {
        super(items, activity, R.layout.item_mail2_maillist);
    }


    public void setShowFolderName(boolean showFolderName) {
        this.showFolderName = showFolderName;
    }

    public List<DBMailInfo> getItems() {
        return items;
    }

    /**
     * Maps page - 1 to the list added for that page, so updatePage can find where the page starts
     * and remove its rows on reload.
     */
    private HashMap<Integer, List<DBMailInfo>> pageCache = new HashMap<>();
    private MailListController selectionCallback;

    public void setSelectionCallback(MailListController selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    public List<DBMailInfo> getDataList() {
        return items;
    }

    private boolean selectionMode;

    /**
     * Joins the parsed To addresses with commas and drops the trailing one, e.g. a and b give
     * "a,b"; a null info or empty list gives the placeholder.
     */
    private String buildRecipientNames(DBMailInfo info) {
        String name = "";
        if (info != null) {
            List<MailAddress> list = MailTextUtils.parseAddressList(info.getTo());
            if (list != null && list.size() > 0) {
                for (MailAddress m : list) {
                    // Addresses pass through unchanged, so recipients show as raw addresses, not
                    // display names.
                    String s = passThrough(m.getAddress());
                    name += s + ",";
                }
            }
        }
        if (!TextUtils.isEmpty(name)) {
            if (name.lastIndexOf(",") > 0) {
                name = name.substring(0, name.length() - 1);
            }
        } else {
            name = "无收件人";
        }
        return name;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public void convert(final ConvertViewHolder holder, int i, final DBMailInfo item) {

        bindMailItem(holder, item);

    }

    /**
     * The name and avatar are written by MailSenderNameListener.onFinish, not by this method.
     */
    private void loadSenderInfo(DBMailInfo info, final TextView nameView, final UserIconImageView avatarView) {
        final MailAddress address = new MailAddress(info.getFromAlias(), info.getFromAddrs());
        MailUserUtils.getUserFromMailAddress(address.getAddress(), new MailSenderNameListener(this, address, nameView, avatarView));
    }

    /**
     * Returns null for a null info or no parsed recipient, and that null is passed on to the
     * avatar helper.
     */
    private MailAddress firstRecipient(DBMailInfo info) {
        if (info != null) {
            List<MailAddress> list = MailTextUtils.parseAddressList(info.getTo());
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        return null;
    }

    public void bindMailItem(final ConvertViewHolder holder, final DBMailInfo dbMailInfo) {
        if (dbMailInfo != null) {
            holder.setText3(R.id.subject_textView, MailTextUtils.orDefaultSubject(dbMailInfo.getSubject()));

            final UserIconImageView imageView = (UserIconImageView) holder.findView(R.id.circle_image_head_commen);

            // Draft, sent and sending folders show recipients and the first recipient's avatar;
            // all others, including a null controller, look up the sender.
            if (selectionCallback != null &&
                    (selectionCallback.isDraftFolder() || selectionCallback.isSentFolder() || selectionCallback.isSendingFolder())) {
                holder.setText3(R.id.fromMail, buildRecipientNames(dbMailInfo));
                MailAddress mailAddress = firstRecipient(dbMailInfo);
                HeadImageUtils.setMailAddressHead(imageView, mailAddress);
            } else {
                loadSenderInfo(dbMailInfo, (TextView) holder.findView(R.id.fromMail), imageView);
            }

            TextView nameView = (TextView) holder.findView(R.id.foldername);
            // Both visible branches show the folder's local name, or empty text when the folder id
            // has no record.
            if (!showFolderName
                    && (selectionCallback != null
                    && selectionCallback.isStarredFolder())) {
                final DBMailFolderModel dbMailFolderModel = DBMailFolderModel.getInstance();
                final DBMailFolder folder = dbMailFolderModel.getInfo(dbMailInfo.getFolderId());
                nameView.setText(folder != null ? folder.getLocalName() : "");
                nameView.setVisibility(View.VISIBLE);
            } else if (showFolderName) {
                final DBMailFolderModel dbMailFolderModel = DBMailFolderModel.getInstance();
                final DBMailFolder folder = dbMailFolderModel.getInfo(dbMailInfo.getFolderId());
                nameView.setText(folder != null ? folder.getLocalName() : "");
                nameView.setVisibility(View.VISIBLE);
            } else {
                nameView.setVisibility(View.GONE);
            }

            // sendDate is taken as epoch milliseconds; a null date blanks the time.
            if (dbMailInfo.getSendDate() != null) {
                holder.setText3(R.id.sendtime, formatSendDate(new Date(dbMailInfo.getSendDate())));
            } else {
                holder.setText3(R.id.sendtime, "");
            }

            holder.setText3(R.id.content, dbMailInfo.getSummary());

            ImageView imageView1 = (ImageView) holder.findView(R.id.fujian);
            if (dbMailInfo.getHasAttach() != null && dbMailInfo.getHasAttach() == 1) {
                imageView1.setVisibility(View.VISIBLE);
            } else {
                imageView1.setVisibility(View.GONE);
            }
            // A null seen flag leaves the unread marker's visibility as it was.
            if (dbMailInfo.getIsSeen() != null) {
                if (dbMailInfo.getIsSeen() == 0) {
                    holder.findView(R.id.isread_view).setVisibility(View.VISIBLE);
                } else {
                    holder.findView(R.id.isread_view).setVisibility(View.GONE);
                }
            }
            // Only a flag value of exactly 1 shows the star marker; null hides it.
            if (dbMailInfo.getIsFlagged() == null || dbMailInfo.getIsFlagged().intValue() != 1) {
                holder.findView(R.id.xingbiao).setVisibility(View.GONE);
            } else {
                holder.findView(R.id.xingbiao).setVisibility(View.VISIBLE);
            }

            View selectView = holder.findView(R.id.option_view);
            View headView = holder.findView(R.id.circle_image_head_commen);
            // Select mode swaps the avatar for a selection marker whose state comes from the
            // controller.
            if (selectionCallback != null && selectionCallback.isSelectMode()) {
                headView.setVisibility(View.GONE);
                selectView.setVisibility(View.VISIBLE);
                selectView.setSelected(selectionCallback.isSelected(dbMailInfo));
            } else {
                headView.setVisibility(View.VISIBLE);
                selectView.setVisibility(View.GONE);
            }

            long count = dbMailInfo.getCount();
            TextView msgCount = (TextView) holder.findView(R.id.session_item_count);
            msgCount.setText(String.valueOf(count));
            // The badge shows only above 1, e.g. a thread of 3 shows "3" and a single mail shows
            // nothing.
            if (count > 1) {
                msgCount.setVisibility(View.VISIBLE);
            } else {
                msgCount.setVisibility(View.GONE);
            }

        }
    }

    private String passThrough(String s) {
        return s;
    }

    /**
     * Picks a format by recency: inside the week per DateUtil.isWeekDate, 0 days apart gives hour
     * and minute, 1 day a fixed label, more the weekday name; otherwise inside the year gives
     * month and day, and older dates the full year, month and day.
     */
    public static String formatSendDate(Date date) {
        boolean weekDate = DateUtil.isWeekDate(date);
        boolean yearDate = DateUtil.isYearDate(date);
        if (weekDate) {
            int t = DateUtil.getIntervalDays(date, new Date());
            if (t == 0) {
                return DateUtil.DateToString(date, DateUtil.DateStyle.HH_MM);
            } else if (t == 1) {
                return "昨天";
            } else {
                return DateUtil.getWeek(date).getChineseName();
            }
        } else if (yearDate) {
            return DateUtil.DateToString(date, DateUtil.DateStyle.MM_DD_CN);
        }
        return DateUtil.DateToString(date, DateUtil.DateStyle.YYYY_MM_DD_EN);
    }

    /**
     * Clears pageCache with items so no stale page can match new rows; the view is notified even
     * when items is null.
     */
    public void clearAll() {
        if (items != null) {
            items.clear();
            pageCache.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * With isPrev the page is cached and appended after all rows; otherwise the cached rows for
     * this page are removed and the new list goes where they began, e.g. items A B C D with cached
     * page C D reloaded as C2 D2 gives pos 2 and A B C2 D2. A null or empty list changes nothing
     * but still notifies.
     */
    public void updatePage(boolean isPrev, int page, List<DBMailInfo> dbMailInfoList) {
        if (pageCache == null) {
            pageCache = new HashMap<>();
        }

        if (dbMailInfoList != null && dbMailInfoList.size() > 0) {
            if (isPrev) {
                pageCache.put((page - 1), dbMailInfoList);
                items.addAll(items.size(), dbMailInfoList);
            } else {
                int pos = countItemsBefore(items, pageCache.get((page - 1)));
                if (pos > items.size()) {
                    pos = items.size();
                }
                if (pageCache.get((page - 1)) != null) {
                    items.removeAll(pageCache.get(page - 1));
                }
                // The replacement is not cached again, so reloading this page once more finds no
                // entry and inserts it at index 0.
                pageCache.remove((page - 1));

                items.addAll(pos, dbMailInfoList);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the index in own of the first row whose uid equals target's first uid, own.size()
     * when none matches, and 0 for a null or empty list; each row scanned needs a non-null uid.
     */
    private int countItemsBefore(List<DBMailInfo> own, List<DBMailInfo> target) {
        int pos = 0;
        if (own != null && own.size() > 0 && target != null && target.size() > 0) {
            DBMailInfo t = target.get(0);
            for (DBMailInfo m : own) {
                if (m.getUid().equals(t.getUid())) {
                    return pos;
                }
                pos += 1;
            }
        }
        return pos;
    }

}
