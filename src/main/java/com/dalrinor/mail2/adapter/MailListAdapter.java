package com.dalrinor.mail2.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.DBMailFolderModel;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperAdapter;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperHolder;
import com.dalrinor.mail2.kernel.controllers.MailController;
import com.dalrinor.mail2.model.MailUtils;
import com.dalrinor.mail2.utils.DateUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CircleHeader;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MailListAdapter extends HelperAdapter<DBMailInfo> {

    private MailController mailController;
    private boolean showFolderName;
    private boolean isMailHome;

    //保留头文件集合信息
    private HashMap<Integer, List<DBMailInfo>> mailHeadListMap = new HashMap<>();

    public void setMailController(MailController mailController) {
        this.mailController = mailController;
    }

    public void setShowFolderName(boolean showFolderName) {
        this.showFolderName = showFolderName;
    }

    public void setMailHome(boolean mailHome) {
        isMailHome = mailHome;
    }

    public List<DBMailInfo> getAdapterData() {
        return mList;
    }


    public MailListAdapter(List<DBMailInfo> mList, Activity context) {
        super(mList,context, R.layout.item_mail2_maillist);
    }

    @Override
    public void convert(HelperHolder viewHolder, int position, DBMailInfo obj) {
        setBodyView(viewHolder,obj);
    }

    /**
     * Name precedence: the alias, then the address if the alias is empty; a matched user's
     * username overrides both.
     */
    private  void parseMailFromAlias(DBMailInfo dbMailInfo, final TextView targetView,final UserIconImageView userHeadView) {
        final MailAddress mailAddress = new MailAddress(dbMailInfo.getFromAlias(), dbMailInfo.getFromAddrs());
        MailUtils.getUserFromMailAddress(mailAddress.getAddress(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                String name = mailAddress.getName();
                if (TextUtils.isEmpty(name)) {
                    name = mailAddress.getAddress();
                }

                if (data != null) {
                    name = data.getUsername();
                }
                targetView.setText(name);
                CircleHeader.displayMailUserHeader(userHeadView,mailAddress);
            }
        });
    }

    public void setBodyView(HelperHolder viewHolder, DBMailInfo dbMailInfo) {
        if (dbMailInfo == null) return;

        viewHolder.setText(R.id.subject_textView, com.dalrinor.mail.utils.MailUtils.getSubject(dbMailInfo.getSubject()));

        UserIconImageView userHeadView = (UserIconImageView) viewHolder.getView(R.id.circle_image_head_commen);

        // Drafts, sent and sending views show recipients instead of the sender.
        boolean isDrafts = mailController != null && (mailController.isDraftsFolder() || mailController.isSenderFolder() || mailController.isSending());

        if (isDrafts) {
            String mailName = getDraftsMailUser(dbMailInfo);
            viewHolder.setText(R.id.fromMail, mailName);
            MailAddress draftsMailAddress = getDraftsMailAddress(dbMailInfo);
            CircleHeader.displayMailUserHeader(userHeadView, draftsMailAddress);

        } else {
            parseMailFromAlias(dbMailInfo, ((TextView) viewHolder.getView(R.id.fromMail)), userHeadView);
        }

        String folderName = "";
        TextView folderNameTv = (TextView) viewHolder.getView(R.id.foldername);

        // The folder label shows when enabled or in the star folder. An unknown folder id shows
        // empty text.
        if (showFolderName || (mailController != null && mailController.isStarFolder())) {
            DBMailFolder dbMailFolder = DBMailFolderModel.getInstance().getInfo(dbMailInfo.getFolderId());
            if (dbMailFolder != null) {
                folderName = dbMailFolder.getLocalName();
            }

            folderNameTv.setText(folderName);
            folderNameTv.setVisibility(View.VISIBLE);

        } else {
            folderNameTv.setVisibility(View.GONE);
        }


        if (dbMailInfo.getSendDate() != null) {
            // sendDate is taken as epoch milliseconds.
            viewHolder.setText(R.id.sendtime, getRealDate(new Date(dbMailInfo.getSendDate())));
        } else {
            viewHolder.setText(R.id.sendtime, "");
        }

        viewHolder.setText(R.id.content, dbMailInfo.getSummary());

        ImageView fujian = (ImageView) viewHolder.getView(R.id.fujian);

        if (dbMailInfo.getHasAttach() != null && dbMailInfo.getHasAttach() == 1) {
            fujian.setVisibility(View.VISIBLE);
        } else {
            fujian.setVisibility(View.GONE);
        }

        // A null isSeen leaves the unread marker's visibility as it already was.
        if (dbMailInfo.getIsSeen() != null) {
            if (dbMailInfo.getIsSeen() == 0) {
                viewHolder.getView(R.id.isread_view).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.isread_view).setVisibility(View.GONE);
            }
        }

        if (dbMailInfo.getIsFlagged() != null && dbMailInfo.getIsFlagged() == 1) {
            viewHolder.getView(R.id.xingbiao).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.xingbiao).setVisibility(View.GONE);
        }

        View optionView = viewHolder.getView(R.id.option_view);
        View imageHeadView = viewHolder.getView(R.id.circle_image_head_commen);

        // In edit mode the avatar is replaced by a selection marker that mirrors the controller's
        // selection.
        if (mailController != null && mailController.isEditable()) {
            imageHeadView.setVisibility(View.GONE);
            optionView.setVisibility(View.VISIBLE);
            boolean isSelect = mailController.isSelected(dbMailInfo);
            optionView.setSelected(isSelect);

        } else {
            imageHeadView.setVisibility(View.VISIBLE);
            optionView.setVisibility(View.GONE);
        }

        // 获取邮件会话数量
        long count = dbMailInfo.getCount();
        TextView session_item_count = (TextView) viewHolder.getView(R.id.session_item_count);
        session_item_count.setText(String.valueOf(count));

        // The counter only shows for conversations of two or more mails.
        if (count > 1) {
            session_item_count.setVisibility(View.VISIBLE);
        }else {
            session_item_count.setVisibility(View.GONE);
        }
    }

    /**
     * Within the week per DateUtil, the label is HH:mm for 0 days back, "昨天" for 1, and the
     * weekday name otherwise. Within the year it is month and day; anything older gets the full
     * date.
     */
    public static String getRealDate(Date dateDate) {
        String dateString;
        boolean isWeek = DateUtil.isWeekDate(dateDate);
        boolean isYear = DateUtil.isYearDate(dateDate);
        if (isWeek) {
            int istoday = DateUtil.getIntervalDays(dateDate, new Date());
            switch (istoday) {
                case 0:
                    dateString = DateUtil.DateToString(dateDate, DateUtil.DateStyle.HH_MM);
                    break;
                case 1:
                    dateString = "昨天";
                    break;
                default:
                    dateString = DateUtil.getWeek(dateDate).getChineseName();
                    break;
            }
        } else if (isYear) {
            dateString = DateUtil.DateToString(dateDate, DateUtil.DateStyle.MM_DD_CN);
        } else {
            dateString = DateUtil.DateToString(dateDate, DateUtil.DateStyle.YYYY_MM_DD_EN);
        }
        return dateString;
    }

    public List<DBMailInfo> getList() {
        return mList;
    }

    // 清空数据集合
    public void doClearDataCollection() {
        if (mList != null) {
            mList.clear();
            mailHeadListMap.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * page is 1-based and stored under page - 1. A head page is appended to the end and
     * remembered. A later page with the same number removes the remembered head rows and puts its
     * rows where the first of them was. For example, a 20-row head for page 2 sits at 20..39, and
     * the full page 2 is then inserted from 20. With no remembered head the start is 0, so the
     * rows go to the front. A null or empty list changes nothing but still notifies.
     */
    public void doChangeDataSet(boolean isHead, int page, List<DBMailInfo> dbMailInfoList) {
        if (mailHeadListMap == null) {
            mailHeadListMap = new HashMap<>();
        }

        if (dbMailInfoList != null && dbMailInfoList.size() > 0) {
            int index = page - 1;
            if (isHead) {
                mailHeadListMap.put(index, dbMailInfoList);
                mList.addAll(mList.size(), dbMailInfoList);
            } else {
                int removeStartIndex = getStartIndex(mList, mailHeadListMap.get(index));
                // getStartIndex returns the list size when the head's first uid is not found. This
                // clamp bounds the index against the size before removal.
                if (removeStartIndex > mList.size()) {
                    removeStartIndex = mList.size();
                }
                if (mailHeadListMap.get(index) != null) {
                    // removeAll matches by equals, so every row equal to a remembered head row is
                    // removed, wherever it sits.
                    mList.removeAll(mailHeadListMap.get(index));
                }
                mailHeadListMap.remove(index);
                mList.addAll(removeStartIndex, dbMailInfoList);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first row whose uid equals removeList's first uid. Returns 0 when
     * either list is null or empty, and the container size when no uid matches.
     */
    private int getStartIndex(List<DBMailInfo> contrainer, List<DBMailInfo> removeList) {
        int startIndex = 0;
        if (contrainer != null && contrainer.size() > 0 && removeList != null && removeList.size() > 0) {
            DBMailInfo removeFirstObj = removeList.get(0);
            int index = 0;
            for (DBMailInfo mailInfo : contrainer) {
                if (mailInfo.getUid().equals(removeFirstObj.getUid())) break;
                index++;
            }

            startIndex = index;
        }

        return startIndex;
    }

    /**
     * The first recipient is used for the avatar; returns null when there are none.
     */
    private MailAddress getDraftsMailAddress(DBMailInfo dbMailInfo) {
        MailAddress mailToUser = null;
        if (dbMailInfo != null) {
            List<MailAddress> sjAddress = com.dalrinor.mail.utils.MailUtils.addressToList(dbMailInfo.getTo());
            if (sjAddress != null && sjAddress.size() > 0) {
                mailToUser = sjAddress.get(0);
            }
        }
        return mailToUser;
    }

    /**
     * Joins the recipient addresses with commas, so two recipients give "A,B". With no recipients
     * it gives "无收件人".
     */
    private String getDraftsMailUser(DBMailInfo dbMailInfo) {
        String mailToUser = "";
        if (dbMailInfo != null) {
            List<MailAddress> sjAddress = com.dalrinor.mail.utils.MailUtils.addressToList(dbMailInfo.getTo());
            if (sjAddress != null && sjAddress.size() > 0) {
                for (MailAddress mailAddress : sjAddress) {
                    mailToUser += checkMailFromAlias(mailAddress.getAddress()) + ",";
                }
            }
        }

        if (!TextUtils.isEmpty(mailToUser)) {
            // Drops the comma left after the last address.
            if (mailToUser.lastIndexOf(",") > 0) {
                mailToUser = mailToUser.substring(0, mailToUser.length() - 1);
            }
        } else {
            mailToUser = "无收件人";
        }

        return mailToUser;
    }
    private String checkMailFromAlias(String mailAdress) {
        String mailName = mailAdress;

        return mailName;
    }
}
