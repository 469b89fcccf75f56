/*
 * Mail list screen: the layout is inflated once, and 500 ms later init registers with EventBus and
 * wires the drawer, the list or login prompt, the list view and the callbacks kept by the
 * MailSelectionManager singleton. Pages of mails return through MailSyncListener into
 * showMailList; read and star events arrive as main-thread EventBus subscribers and are passed to
 * MailSelectionManager with mailList and mailAdapter. Helper callback classes in this package hold
 * the fragment and use its package-private fields. Taps open a mail or toggle selection, a long
 * press starts editing, the swipe menu makes a task or deletes, pulling down syncs and reaching
 * the end loads more.
 */
package com.dalrinor.mail2.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.common.manager.MainTabManager;
import com.dalrinor.common.manager.TitleBar;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.foundation.controller.fragment.BasicBarFragment;
import com.dalrinor.foundation.utils.StatusBarUtils;
import com.dalrinor.mail.activity.MailSearchActivity;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.db.data.model.DBMailInfoModel;
import com.dalrinor.mail.manager.DrawerManager;
import com.dalrinor.mail.manager.MailFolderManager;
import com.dalrinor.mail.manager.MailListViewManager;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.mail2.activity.Mail2LoginActivity;
import com.dalrinor.mail2.kernel.callback.event.MailBadgeEventPoster;
import com.dalrinor.mail2.kernel.service.MailSyncService;
import com.dalrinor.mail2.utils.DateUtil;
import com.dalrinor.mail2.utils.StorageUtil;
import com.dalrinor.mail.ui.adapter.MailListAdapter;
import com.dalrinor.mail.edit.MailFlagPopup;
import com.dalrinor.mail.edit.MailSelectionManager;
import com.dalrinor.utils.DensityUtils2;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 邮件列表
 *
 */

public class MailHomeFragment extends BasicBarFragment implements
        View.OnClickListener,
        IXListViewListener,
        edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener,
        edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.OnXScrollListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener
{
    /**
     * From here through promptLoginLayout the views are assigned by ButterKnife.bind in
     * onCreateView and are null before it runs.
     */
    TextView emptyPrompt;
    LinearLayout emptyLayout;
    PullToRefreshSwipeMenuListView maillistView;
    LinearLayout mailfoot;
    ImageView unread;
    RelativeLayout rlRead;
    ImageView starico;
    RelativeLayout rlStar;
    ImageView delete;
    RelativeLayout rlDelete;
    ProgressBar pbProcess;
    TextView loadTxt;
    LinearLayout loadingLayout;
    TextView gotoLoginView;
    FrameLayout promptLoginLayout;
    /**
     * Not bound by ButterKnife: initDrawer looks it up in rootView, so it stays null until init
     * runs after the 500 ms delay.
     */
    DrawerLayout drawerLayout;
    /**
     * Title Bar
     */
    protected TitleBar titleBar;
    /**
     * Inflated on the first onCreateView only and returned on later calls, so layout, binding and
     * init happen once per fragment instance.
     */
    private View rootView;
    private View headerView;
    edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator swipeMenuCreator;
    private TextView gotoSearchView;
    /**
     * Created in initView, the adapter is built over mailList; the delete callbacks remove entries
     * from mailList and then call notifyDataSetChanged on the adapter.
     */
    MailListAdapter mailAdapter;
    ArrayList<DBMailInfo> mailList;
    /**
     * Keeps onScroll from calling onLoadMore again while a page is pending;
     * MailSyncListener.onHeader clears it for the selected folder.
     */
    boolean isLoadingMore = false;

    /**
     * Runs from the delayed task in onCreateView. EventBus registration comes first, so the
     * subscriber methods receive events only from then on, and the drawer reaches MainTabManager
     * before refreshLoginState builds the folder menu.
     */
    private void init() {
        EventBus.getDefault().register(this);
        // 侧滑菜单
        initDrawer();
        // 文件夹列表
        refreshLoginState();
        // 邮件列表
        initView();
        // 注册相关回调
        registerMailCallbacks();
    }

    /**
     * Pull-to-refresh is on from the start, while pull-to-load stays off until showMailList finds
     * enough rows for the pages loaded.
     */
    private void initView() {
        mailList = new ArrayList<>();
        mailAdapter = new MailListAdapter(mailList, getActivity());
        mailAdapter.setSelectionCallback(MailSelectionManager.getInstance());
        mailAdapter.setSelectionMode(true);
        initHeaderView();
        maillistView.setAdapter(mailAdapter);
        maillistView.setOnItemClickListener(this);
        maillistView.setOnItemLongClickListener(this);
        maillistView.setOnScrollListener(this);
        maillistView.setPullRefreshEnable(true);
        maillistView.setPullLoadEnable(false);
        maillistView.setXListViewListener(this);
        initSwipeMenu();
        gotoLoginView.setOnClickListener(this);
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_mail2_maillist_head, null);
        gotoSearchView = (TextView) headerView.findViewById(R.id.goto_search_view);
        gotoSearchView.setOnClickListener(this);
        maillistView.addHeaderView(headerView);
    }

    private void initSwipeMenu() {
        swipeMenuCreator = new MailSwipeMenuCreator(this);
        maillistView.setMenuCreator(swipeMenuCreator);
        maillistView.setOnMenuItemClickListener(this);
    }

    /**
     * Rebuilds the drawer folder menu for the selected folder, then shows either the list,
     * starting an async reload and a drawer update, or the login prompt when no account is logged
     * in; init and the login, logout and session-set events call it.
     */
    private void refreshLoginState() {
        FolderSwitcher currentFolder = MailSelectionManager.getInstance().getFolderSwitcher();
        MainTabManager.getInstance().buildFolderMenu(currentFolder);
        if (MailLoginManager.getInstance().isLoggedIn()) {
            maillistView.setVisibility(View.VISIBLE);
            promptLoginLayout.setVisibility(View.GONE);
            MailSelectionManager.getInstance().refreshAsync();
            DrawerManager.getInstance().notifyUpdate();
        } else {
            maillistView.setVisibility(View.GONE);
            promptLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs rootView; the drawer gets a start-edge shadow and the slide listener and is shared
     * with MainTabManager.
     */
    private void initDrawer() {
        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        drawerLayout.setDrawerListener(new MailDrawerListener(this));
        MainTabManager.getInstance().setDrawerLayout(drawerLayout);
    }

    /**
     * Each listener holds this fragment; mailLogin calls this again after a login so new listener
     * objects are set on the managers.
     */
    private void registerMailCallbacks() {
        MailSelectionManager.getInstance().setSyncCallback(new MailSyncListener(this));
        MailSelectionManager.getInstance().setEditCallback(new EditCallbackHandler(this));
        MailSelectionManager.getInstance().setSwitchFolderCallback(new FolderSwitchCallback(this));
        MailSelectionManager.getInstance().setCheckCallback(new CheckCallback(this));
        MainTabManager.getInstance().setNavigationListener(new TabNavigationListener(this));
    }

    /**
     * Copies whether every mail is checked into the popup's select-all state; onResume and each
     * MailSyncListener.onHeader call it.
     */
    final void refreshSessionMode() {
        boolean isEnable = MailSelectionManager.getInstance().isAllChecked();
        MailFlagPopup.getInstance().setSelectAll(isEnable);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailListEditEventBus.Notice_MailClear")
    public void clearMailListData(Object data) {
        // Besides emptying mailList, a clear notice hides the spinner and turns pull-to-load off
        // before the adapter redraws.
        loadingLayout.setVisibility(View.GONE);
        maillistView.setPullLoadEnable(false);
        mailList.clear();
        mailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        MailSelectionManager.getInstance().loadMoreAsync();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailBadgeEventBus.Notice_UnreadCount")
    public void mailBadgeReloadEvent(MailBadgeEventPoster.UnreadCount unReadCount) {
        int total = unReadCount.totalCount.intValue();
        titleBar.updateRedCircle(getActivity(), total);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailAccountEventBus.Notice_MailLogin")
    public void mailLogin(Object data) {
        refreshLoginState();
        registerMailCallbacks();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailFlagEventBus.Notice_MailDelete")
    public void noticeMailDelete(Object data) {
        // Both delete notices only end edit mode; mailList itself is not changed here.
        MailSelectionManager.getInstance().finishEdit();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailFlagEventBus.Notice_MailDelete_List")
    public void noticeMailDeleteList(List<DBMailInfo> mailInfoList) {
        MailSelectionManager.getInstance().finishEdit();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailBadgeEventBus.Notice_NewMail")
    public void noticeMailNewRecive(Object data) {
        MailSelectionManager.getInstance().endEditing();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailFlagEventBus.Notice_MailRead")
    public void noticeMailRead(DBMailInfo mailInfo) {
        boolean isOpenSessionMail = StorageUtil.getOpenSessionMail();
        // The last argument is 1 here and 0 in noticeMailUnRead; the session-mail setting is read
        // from StorageUtil on every event, so a changed setting applies to the next one.
        MailSelectionManager.getInstance().updateSeenState(mailInfo, mailList, mailAdapter, isOpenSessionMail, 1);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailFlagEventBus.Notice_MailRead_All")
    public void noticeMailReadAll(Object data) {
        boolean isOpenSessionMail = StorageUtil.getOpenSessionMail();
        // A null mail with the whole list is how the read-all notice differs from noticeMailRead.
        MailSelectionManager.getInstance().updateSeenState(null, mailList, mailAdapter, isOpenSessionMail, 1);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailFlagEventBus.Notice_MailRead_List")
    public void noticeMailReadList(List<DBMailInfo> dbMailInfoList) {
        MailSelectionManager.getInstance().updateSeenBySession(dbMailInfoList, mailList, mailAdapter);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailEditEventBus.Notice_RefreshMail_AfterSend")
    public void noticeMailRefreshAfterSend(DBMailInfo dbMailInfo) {
        FolderSwitcher currentSwitcher = MailSelectionManager.getInstance().getFolderSwitcher();
        // Only a selected sent or sending folder triggers onRefresh; in any other folder the
        // notice is ignored.
        if (MailFolderManager.isSentFolderId(currentSwitcher.getRelationId())
                || MailFolderManager.isSendingFolderId(currentSwitcher.getRelationId())) {
            onRefresh();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailAccountEventBus.Notice_MailSession_Set")
    public void noticeMailSessionSet(Object data) {
        refreshLoginState();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailFlagEventBus.Notice_MailStar")
    public void noticeMailStar(DBMailInfo mailInfo) {
        boolean isOpenSessionMail = StorageUtil.getOpenSessionMail();
        MailSelectionManager.getInstance().updateFlaggedState(mailInfo, mailList, mailAdapter, isOpenSessionMail);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailFlagEventBus.Notice_MailStar_List")
    public void noticeMailStarList(List<DBMailInfo> dbMailInfoList) {
        MailSelectionManager.getInstance().updateFlaggedBySession(dbMailInfoList, mailList, mailAdapter);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailFlagEventBus.Notice_MailUnRead")
    public void noticeMailUnRead(DBMailInfo mailInfo) {
        boolean isOpenSessionMail = StorageUtil.getOpenSessionMail();
        MailSelectionManager.getInstance().updateSeenState(mailInfo, mailList, mailAdapter, isOpenSessionMail, 0);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailFlagEventBus.Notice_MailDeleteDraft")
    public void notifyDraftEditedDeleteOldMail(DBMailInfo oldMailInfo) {
        // Deletes the old draft through MailFlagPopup.deleteMailConfirmed; on success
        // DraftRemoveCallback drops it from mailList and redraws.
        MailFlagPopup.getInstance().deleteMailConfirmed(oldMailInfo, new DraftRemoveCallback(this, oldMailInfo));
    }

    @Override
    public void onClick(View view) {
        // Only the login link and the search header register this fragment as click listener, in
        // initView and initHeaderView.
        switch (view.getId()) {
            case R.id.goto_login_view:
                Mail2LoginActivity.launch(getActivity());
                break;
            case R.id.goto_search_view:
                Intent intent = new Intent(getActivity(), MailSearchActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // The host must be a Main2Activity or this cast throws ClassCastException; when the
            // mail tab is current at creation the toolbar background is hidden, and
            // onHiddenChanged keeps it in step later.
            if(((Main2Activity)getActivity()).getCurrentTabIndex() == TabHostOptions.TAB_MAIL.getCode())
                getToolBarBackgroundView().setVisibility(View.GONE);
            // 初始化布局
            rootView = inflater.inflate(R.layout.fragment_mail2_mailhome, null);
            ButterKnife.bind(this, rootView);
            StatusBarUtils.setViewStatusBarHeight(rootView.findViewById(R.id.status_bar));
            // Title Bar
            titleBar = new TitleBar(rootView.findViewById(R.id.include_title_bar));
            MainTabManager.getInstance().setPopupMenu(titleBar);
            // 显示进度条
            loadingLayout.setVisibility(View.VISIBLE);
            // The content starts fully transparent behind the spinner until the delayed task fades
            // it in.
            View contentView = rootView.findViewById(R.id.content_layout);
            contentView.setAlpha(0);
            // After 500 ms the task hides the spinner, fades content_layout from alpha 0 to 1 over
            // 500 ms and then runs init; if the fragment has lost its activity by then, nothing is
            // set up.
            rootView.postDelayed(() -> {
                if (getActivity() == null) {
                    return;
                }
                // 隐藏进度条
                loadingLayout.setVisibility(View.GONE);
                // 动画轻柔
                ObjectAnimator animator = ObjectAnimator.ofFloat(rootView.findViewById(R.id.content_layout), "alpha", 0.0F, 1.0F);
                animator.setDuration(500);
                animator.start();
                // 初始化
                init();
            }, 500);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The toolbar background is visible while this fragment is hidden and gone while it is
        // shown, matching onCreateView.
        if (hidden) {
            getToolBarBackgroundView().setVisibility(View.VISIBLE);
        } else {
            getToolBarBackgroundView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is resolved through the list's own adapter, which counts the header, rather than
        // by indexing mailList.
        DBMailInfo mailInfo = (DBMailInfo) parent.getAdapter().getItem(position);
        if (MailSelectionManager.getInstance().isSelectMode()) {
            toggleMailSelection(mailInfo);
        } else {
            MailSelectionManager.getInstance().openMail(getActivity(), mailInfo, false, null);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        DBMailInfo mailInfo = (DBMailInfo) parent.getAdapter().getItem(position);
        // In selection mode the long press is left unconsumed; otherwise editing starts with this
        // mail selected, and returning true keeps a tap from following.
        if (MailSelectionManager.getInstance().isSelectMode()) {
            return false;
        }
        MailSelectionManager.getInstance().startEdit();
        MailSelectionManager.getInstance().toggleSelection(mailInfo);
        mailAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onRefresh() {
        // The refresh time is stored as a formatted string that showMailList later hands back to
        // the list.
        edu.swu.pulltorefreshswipemenulistview.library.util.RefreshTime.setRefreshTime(getActivity(), DateUtil.DateToString(new Date(), DateUtil.DateStyle.YYYY_MM_DD_HH_MM_SS_EN));
        MailSelectionManager.getInstance().refreshAsync();
        // Besides refreshAsync, MailSyncService syncs the selected folder's DBMailFolder, looked
        // up by relation id; with no folder switcher only refreshAsync runs.
        if (MailSelectionManager.getInstance().getFolderSwitcher() != null) {
            DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(MailSelectionManager.getInstance().getFolderSwitcher().getRelationId());
            MailSyncService.startSync(getActivity(), folder);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-notifies list views and selection, resets the popup, sets its select-all
        // state, then binds it to the mailfoot bar and installs a new MailRefreshCallback.
        MailListViewManager.getInstance().notifyListViews();
        MailSelectionManager.getInstance().notifySelectionChanged();
        MailFlagPopup.getInstance().resetInstance();
        refreshSessionMode();
        MailFlagPopup.getInstance().bindViews(getActivity(), mailfoot, MailSelectionManager.getInstance());
        MailFlagPopup.getInstance().setFlagCallback(new MailRefreshCallback(this));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (maillistView.getAdapter() == null) {
            return;
        }
        // Fires once the last position is visible and the list is past its first two positions;
        // e.g. with 40 positions, last visible 39 and firstVisibleItem 25, onLoadMore runs and the
        // flag holds off further calls.
        if(!isLoadingMore && firstVisibleItem>1 && maillistView.getLastVisiblePosition() == maillistView.getAdapter().getCount() - 1){
            isLoadingMore = true;
            onLoadMore();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailAccountEventBus.Notice_MailLogout")
    public void reLoadUserInfoData(Object data) {
        refreshLoginState();
        MainTabManager.getInstance().toggleDrawer();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    private void loadSessionMails(DBMailInfo mailInfo) {
        // Fetches every mail with this mail's session and folder from DBMailInfoModel and deletes
        // them all through MailFlagPopup with a FlagCallback.
        List<DBMailInfo> mailInfoList = DBMailInfoModel.getInstance().getList(mailInfo.getSessionId(), mailInfo.getFolderId());
        MailFlagPopup.getInstance().deleteMails(mailInfoList, new FlagCallback(this, mailInfo), true);
    }

    private void openMailDetail(DBMailInfo mailInfo) {
        // Deletes just this mail through MailFlagPopup.deleteMail; MailItemRemoveCallback drops it
        // from mailList on success or shows the error.
        MailFlagPopup.getInstance().deleteMail(getActivity(), mailInfo, new MailItemRemoveCallback(this, mailInfo));
    }

    private void toggleMailSelection(DBMailInfo mailInfo) {
        MailSelectionManager.getInstance().toggleSelection(mailInfo);
        mailAdapter.notifyDataSetChanged();
    }

    final edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem createSwipeMenuItem(String name, int color) {
        edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem item = new edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem(getActivity());
        // color is a resource id resolved here; each button is 90 dp wide with a title size of 16,
        // and title color -1 is opaque white (0xFFFFFFFF).
        item.setBackground(new ColorDrawable(getResources().getColor(color)));
        item.setWidth(DensityUtils2.dip2px(getContext(), 90));
        item.setTitle(name);
        item.setTitleSize(16);
        item.setTitleColor(-1);
        return item;
    }

    void showMailList(boolean isFileter, int newPage, List<DBMailInfo> mailInfoList) {
        // Results arriving after the fragment has left its activity are dropped.
        if (getActivity() == null) {
            return;
        }
        mailAdapter.updatePage(isFileter, newPage, mailInfoList);
        // 隐藏进度条
        loadingLayout.setVisibility(View.GONE);
        // The empty layout shows when the adapter's list is null or has no rows.
        if (mailAdapter.getDataList() != null && mailAdapter.getDataList().size() >0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Set Load More Enable
        if(mailAdapter.getDataList() == null ||  mailAdapter.getDataList().size() < newPage * 30){
            maillistView.setPullLoadEnable(false);
        }else{
            maillistView.setPullLoadEnable(true);
        }
        maillistView.setRefreshTime(edu.swu.pulltorefreshswipemenulistview.library.util.RefreshTime.getRefreshTime(getActivity()));
    }

    /**
     * 侧滑菜单点击
     * @param index  0为转任务 1为删除
     */
    @Override
    public void onMenuItemClick(int pos, edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu menu, int index) {
        // The mail comes straight from mailList at pos; a null entry ends the handler.
        DBMailInfo mailInfo = mailList.get(pos);
        if (mailInfo == null) {
            return;
        }
        switch (index) {
            case 0:
                // Index 0 opens TaskAddActivity with the mail subject under
                // TaskAddActivity.nameKey, skipped when the fragment has no activity; index 1
                // deletes, and other indices do nothing.
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), TaskAddActivity.class);
                    intent.putExtra(TaskAddActivity.nameKey, mailInfo.getSubject());
                    getActivity().startActivity(intent);
                }
                break;
            case 1:
                handleMailItemClick(mailInfo);
                break;
        }
    }

    @Override
    public void onXScrolling(View view) {

    }

    private void handleMailItemClick(DBMailInfo mailInfo) {
        // A count above 1 sends the row to loadSessionMails, deleting every mail of its session in
        // that folder; otherwise openMailDetail deletes only this mail.
        if (mailInfo != null && mailInfo.getCount() > 1) {
            loadSessionMails(mailInfo);
        } else {
            openMailDetail(mailInfo);
        }
    }

}
