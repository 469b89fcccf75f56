package com.dalrinor.mail2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.DBMailInfoModel;
import com.dalrinor.mail.edit.EditManager;
import com.dalrinor.mail.edit.MailFlagPopup;
import com.dalrinor.mail.ui.adapter.MailListAdapter;
import com.dalrinor.mail2.kernel.callback.event.MailFlagEventPoster;
import com.dalrinor.mail2.widget.LoadFrameLayout;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 会话邮件列表: the mails of one session (same subject) in one folder, opened from a list row whose
 * count is above 1. Loading, selection and flags go through EditManager.
 */
public class Mail2SessionActivity extends BaseActionBarActivity implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener,
        edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener {

    private static final String EXTRA_MAIL_ID = "mailId";
    private static final String EXTRA_COUNT = "count";

    /** The session row: its folder and session id select the mails shown. */
    DBMailInfo mailInfo;
    ArrayList<DBMailInfo> mailList;
    MailListAdapter adapter;
    PullToRefreshSwipeMenuListView listView;
    LoadFrameLayout loadFrameLayout;
    TextView countText;

    public static void start(Context context, String mailId, long count) {
        Intent intent = new Intent(context, Mail2SessionActivity.class);
        intent.putExtra(EXTRA_MAIL_ID, mailId);
        intent.putExtra(EXTRA_COUNT, count);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail2_session);
        mailInfo = DBMailInfoModel.getInstance().getInfo(getIntent().getStringExtra(EXTRA_MAIL_ID));
        if (mailInfo == null) {
            finish();
            return;
        }
        // The row's count is the session size; the stored mail carries no count of its own.
        mailInfo.setCount(getIntent().getLongExtra(EXTRA_COUNT, 1));
        EventBus.getDefault().register(this);
        initTitleBar();
        initView();
        registerCallbacks();
        loadFrameLayout.showLoading();
        onRefresh();
    }

    private void initView() {
        countText = (TextView) findViewById(R.id.tv_count);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.parent_framelayout);
        listView = (PullToRefreshSwipeMenuListView) findViewById(R.id.listview);
        mailList = new ArrayList<>();
        adapter = new MailListAdapter(mailList, this);
        adapter.setSelectionCallback(EditManager.getInstance());
        adapter.setSelectionMode(true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        SessionSwipeMenuCreator menuCreator = new SessionSwipeMenuCreator(this);
        listView.setMenuCreator(menuCreator::create);
        listView.setOnMenuItemClickListener(this);
    }

    private void registerCallbacks() {
        EditManager.getInstance().setSyncCallback(new SessionSyncCallback(this));
        EditManager.getInstance().setEditCallback(new SessionEditCallback(this));
        EditManager.getInstance().setCheckCallback(new SessionCheckCallback(this));
        MailFlagPopup.getInstance().resetInstance();
        MailFlagPopup.getInstance().bindViews(this, findViewById(R.id.mailfoot), EditManager.getInstance());
        MailFlagPopup.getInstance().setFlagCallback(new SessionFlagCallback(this));
    }

    /**
     * Outside edit mode: the subject as title and a back button; while editing: cancel on the left
     * and the select-all toggle on the right.
     */
    void initTitleBar() {
        if (EditManager.getInstance().isSelectMode()) {
            updateSelectionBar();
        } else {
            setActivityTitle(com.dalrinor.mail.utils.MailUtils.getSubject(mailInfo.getSubject()));
            getActionMenuManager().setBackText("返回");
            getActionMenuManager().setRightText("编辑", v -> EditManager.getInstance().startEdit());
        }
    }

    void updateSelectionBar() {
        setActivityTitle("已选择" + EditManager.getInstance().getSelectedCount() + "封");
        setBackTextAndListener("取消", new SessionRefreshClickListener(this));
        setRightText(EditManager.getInstance().isAllChecked() ? "取消全选" : "全选", new SessionToggleClickListener(this));
    }

    /**
     * The session row counts as read once no mail of the session is unread; the lists that show
     * the row are told.
     */
    void updateReadState() {
        for (DBMailInfo mail : mailList) {
            if (mail.getIsSeen() != null && mail.getIsSeen() == 0) {
                return;
            }
        }
        if (mailInfo.getIsSeen() != null && mailInfo.getIsSeen() == 0) {
            mailInfo.setIsSeen(1);
            MailFlagEventPoster.postRead(mailInfo);
        }
    }

    @Override
    public void onRefresh() {
        EditManager.getInstance().loadSession(mailInfo);
        EditManager.getInstance().loadCount(mailInfo.getFolderId(), mailInfo.getSessionId(), countText);
    }

    /** The whole session is loaded at once, so there is no next page. */
    @Override
    public void onLoadMore() {
        listView.a(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DBMailInfo item = (DBMailInfo) parent.getAdapter().getItem(position);
        if (item == null) {
            return;
        }
        if (EditManager.getInstance().isSelectMode()) {
            EditManager.getInstance().toggleSelection(item);
            adapter.notifyDataSetChanged();
            updateSelectionBar();
        } else {
            EditManager.getInstance().openMailDetail(this, item, false, mailList, true);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        DBMailInfo item = (DBMailInfo) parent.getAdapter().getItem(position);
        if (item == null || EditManager.getInstance().isSelectMode()) {
            return false;
        }
        EditManager.getInstance().startEdit();
        EditManager.getInstance().toggleSelection(item);
        adapter.notifyDataSetChanged();
        updateSelectionBar();
        return true;
    }

    /**
     * Swipe actions: index 0 turns the mail into a task, index 1 deletes it.
     */
    @Override
    public void onMenuItemClick(int position, edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu menu, int index) {
        DBMailInfo item = mailList.get(position);
        if (index == 0) {
            Intent intent = new Intent(this, TaskAddActivity.class);
            intent.putExtra(TaskAddActivity.nameKey, item.getSubject());
            startActivity(intent);
        } else if (index == 1) {
            MailFlagPopup.getInstance().deleteMail(this, item, new SessionDeleteCallback(this, item));
        }
    }

    /** A mail opened from this list was read: its row drops the unread mark. */
    @Subscriber(mode = ThreadMode.MAIN, tag = MailFlagEventPoster.MAIL_READ_FOR_SESSION)
    public void noticeMailReadForSession(DBMailInfo readMail) {
        for (DBMailInfo mail : mailList) {
            if (mail.getId().equals(readMail.getId())) {
                mail.setIsSeen(1);
            }
        }
        adapter.notifyDataSetChanged();
        updateReadState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mailInfo != null) {
            EventBus.getDefault().unregister(this);
            EditManager.getInstance().cancelEdit();
        }
    }
}
