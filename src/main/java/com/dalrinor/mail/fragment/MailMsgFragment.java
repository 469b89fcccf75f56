/*
 * Shows the mail list of the current folder, or a login screen when no account is logged in.
 * onCreateView registers with EventBus, builds the swipe list and the pull-to-refresh layout, and
 * registers callbacks with the mail managers. onUpdate then picks which screen to show and starts
 * a load. Loaded pages come back through the MailSyncCallback, while editing, select-all, login
 * and new-message events refresh the adapter from the managers' shared state. isRefresh and
 * isLoadMore remember which pull gesture started a request, so that only that gesture's spinner is
 * closed.
 */
package com.dalrinor.mail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.common.manager.MainTabManager;
import com.dalrinor.mail.activity.MailDetailActivity;
import com.dalrinor.mail.activity.MailSendActivity;
import com.dalrinor.mail2.activity.Mail2SessionActivity;
import com.dalrinor.mail.adapter.MailAdapter;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.MailCheckAllListener;
import com.dalrinor.mail.listener.MailEditableListener;
import com.dalrinor.mail.listener.MessageListener;
import com.dalrinor.mail.manager.DrawerLayoutManager;
import com.dalrinor.mail.manager.MailBottomManager;
import com.dalrinor.mail.manager.MailFolderManager;
import com.dalrinor.mail.manager.MailListListener;
import com.dalrinor.mail.manager.MailListManager;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.mail.manager.MailManager;
import com.dalrinor.mail.manager.MailSelectedManager;
import com.dalrinor.mail.manager.MailSendManager;
import com.dalrinor.mail.view.MailListView;
import com.dalrinor.mail.view.MailLoginView;
import com.dalrinor.mail2.activity.MailBoxListActivity;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;
import com.dalrinor.mail2.kernel.controllers.MailListController;
import com.dalrinor.utils.MySelfAnimaDecoration;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.pullListView.SwipePullableListView;
import com.dalrinor.view.swiperecycleview.BaseSwipeListViewListener;
import com.ralnebex.redpacketui.listener.RecyclerItemClickListener;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MailMsgFragment extends BaseFragment implements
        MailListView {

    private PullToRefreshLayout pulltoRefreshlayout;
    private View view;
    private SwipePullableListView swipeListView;
    private MySelfAnimaDecoration defaultItemAnimator;
    private MailAdapter adapter;
    private NativePlugin nativePlugin;
    /**
     * Set true by the pull-down gesture and cleared by closeRefresh; isLoadMore does the same for
     * pull-up with closeLoadMore.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    /**
     * A tap anywhere on a row closes any rows left slid open.
     */
    private RecyclerItemClickListener clickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            closeSlideItems();
        }
    });
    private BaseSwipeListViewListener itemListener = new BaseSwipeListViewListener() {
        @Override
        public void onLongClick(int position) {
            super.onLongClick(position);
            // A long press enters edit mode and selects the pressed mail at once, then tells the
            // bottom bar that the selection changed.
            MailListManager.getInstance().setEditable();
            DBMailInfo dbMailInfo = adapter.getItem(position);
            MailSelectedManager.getInstance().add(dbMailInfo.getId());
            MailBottomManager.getInstance().onChange();
        }

        @Override
        public void onDismiss(int[] reverseSortedPositions) {
            super.onDismiss(reverseSortedPositions);
        }

        @Override
        public void onClickFrontView(int position) {
            super.onClickFrontView(position);
            // Front-view taps get the same handling as plain item clicks.
            onItemClick(position);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered first and unregistered again in onDestroyView.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_mailmsg, null);
        // Must exist before initData, which may show the loading dialog through it.
        nativePlugin = new NativePlugin(getActivity());
        initView(view);
        initListener();
        initData();
        // The view field must already be assigned, because onUpdate looks up the login and list
        // layouts through it.
        onUpdate();
        return view;
    }

    private void initView(View view) {
        pulltoRefreshlayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        pulltoRefreshlayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The flag is set first, so the callback that ends the request knows this
                // gesture's spinner must be closed.
                isRefresh = true;
                MailListManager.getInstance().refresh();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isLoadMore = true;
                MailListManager.getInstance().load();
            }
        });
        swipeListView = (SwipePullableListView) view.findViewById(R.id.recycle_swipe);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeListView.setLayoutManager(manager);
        defaultItemAnimator = new MySelfAnimaDecoration();
        swipeListView.setItemAnimator(defaultItemAnimator);
        swipeListView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        adapter = new MailAdapter(getActivity(), defaultItemAnimator);
        adapter.setShowSearch(true);
        swipeListView.setAdapter(adapter);
        swipeListView.setSwipeListViewListener(itemListener);
        swipeListView.addOnItemTouchListener(clickListener);
        // The slide offset is four fifths of the value from Utils.convertDpToPixelall. Multiplying
        // before dividing keeps integer precision, e.g. 1080 gives 864.
        swipeListView.setOffsetLeft(Utils.convertDpToPixelall(getActivity()) * 4 / 5);
        // This view is found inside the login_view layout; tapping it opens the mailbox list.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.login_view).findViewById(R.id.personage);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), MailBoxListActivity.class);
                getActivity().startActivity(it);
            }
        });
    }

    private void initData() {
        // Only a logged-in account loads. The loading dialog shows only when nothing is listed
        // yet, so later reloads run without it.
        if (MailLoginManager.getInstance().isLoggedIn()) {
            if (adapter.getList().size() <= 0) {
                showDialog();
            }
            // The dialog is closed again by updateAdapter(list) on success or by onFail.
            MailListManager.getInstance().load();
        }
    }

    private void initListener() {
        MailListManager.getInstance().setListener(new MailSyncCallback() {
            @Override
            public void onBody(String folderId, int page, List<DBMailInfo> list) {

            }

            @Override
            public void onHeader(String folderId, int page, List<DBMailInfo> list) {
                // Page 1 replaces the mails shown; a later page is added after them.
                List<DBMailInfo> shown = new ArrayList<>();
                if (page > 1) {
                    shown.addAll(adapter.getList());
                }
                // A null list adds nothing, so page 1 with null empties the view while page 3 with
                // null keeps what is shown; 20 shown plus a page 2 of 20 gives 40.
                if (list != null) {
                    shown.addAll(list);
                }
                updateAdapter(shown);
                // Both close calls are made because the callback does not say which gesture
                // started the request; each acts only if its own flag is set.
                closeRefresh();
                closeLoadMore();
            }

            @Override
            public void onFail(String error) {
                // On failure the dialog and both spinners close, but the list keeps its current
                // rows.
                dismissDialog();
                closeRefresh();
                closeLoadMore();
            }
        });
        MailListManager.getInstance().addEditableListener(this, new MailEditableListener() {
            @Override
            public void onEdit() {
                // Entering or leaving edit mode only redraws the current rows, without reloading.
                adapter.setUpdate();
            }

            @Override
            public void onCancel() {
                adapter.setUpdate();
            }

            @Override
            public void onComplete() {
                // Completing an edit reloads the list from MailListManager instead of only
                // redrawing.
                updateAdapter();
            }
        });
        MailListManager.getInstance().setCheckAllListener(new MailCheckAllListener() {
            @Override
            public void onChecked() {
                MailManager.log("check");
                // Select-all covers only the mails currently in the adapter.
                List<DBMailInfo> list = adapter.getList();
                List<String> ids = new ArrayList<>();
                for (DBMailInfo dbMailInfo : list) {
                    ids.add(dbMailInfo.getId());
                }
                MailManager.log("ids add");
                MailSelectedManager.getInstance().add(ids);
                adapter.setUpdate();
                MailManager.log("check success:" + ids.size());
            }

            @Override
            public void onUnChecked() {
                // Unchecking clears the whole selection, including ids that were selected one by
                // one.
                MailSelectedManager.getInstance().clear();
                adapter.setUpdate();
            }
        });
        MailLoginManager.getInstance().add(new MailLoginView() {
            @Override
            public void onSuccess() {
                // On login the list screen replaces the login screen and a load starts. The main
                // tab and the drawer then follow the current folder switcher.
                onUpdate();
                MainTabManager.getInstance().switchFolder(MailListManager.getInstance().getFolderSwitcher());
                DrawerLayoutManager.getInstance().update();
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
        MailListManager.getInstance().addMessageListener(new MessageListener() {
            @Override
            public void onReceive() {
                // New mail reloads the current folder from the manager, off the main thread.
                updateAdapter();
            }
        });
        // Registers this fragment, as a MailListView, with MailListListener; onDestroyView removes
        // it again.
        MailListListener.getInstance().addListener(this);
    }

    private void updateAdapter(List<DBMailInfo> list) {
        adapter.setUpdate(list);
        dismissDialog();
    }
    private void updateAdapter() {
        MailManager.getMessageThread().submit(new Runnable() {
            @Override
            public void run() {
                // The folder is read when the task runs, so a folder switch made before then loads
                // the new folder.
                String folderId = MailListManager.getInstance().getFolderSwitcher().getRelationId();
                final List<DBMailInfo> list = MailListManager.getInstance().getList(folderId);
                Activity activity = getActivity();
                // A detached fragment has no activity to post to, so the loaded list is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setUpdate(list);
                        // Also closes the bottom bar's dialog once the list is refreshed.
                        MailBottomManager.getInstance().dismissDialog();
                    }
                });
            }
        });
    }

    public void closeRefresh() {
        try {
            if (isRefresh) {
                // The flag is cleared only after the spinner closes, so an exception leaves it set
                // for the next call.
                pulltoRefreshlayout.refreshFinish(0);
                isRefresh = false;
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public void closeLoadMore() {
        try {
            if (isLoadMore) {
                pulltoRefreshlayout.loadmoreFinish(0);
                isLoadMore = false;
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    private void showDialog() {
        try {
            // Any exception here is ignored, and the load goes on without a dialog.
            nativePlugin.showDialog(getActivity(), "");
        } catch (Exception e) {

        }
    }

    private void dismissDialog() {
        try {
            nativePlugin.dimissDialog();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    private void closeSlideItems() {
        try {
            swipeListView.closeOpenedItems();
        } catch (Exception e) {

        }
    }

    private void onItemClick(int position) {
        // Row 0 never opens or selects a mail.
        if (position != 0) {
            // In edit mode a tap toggles the mail's selection instead of opening it.
            if (MailListManager.getInstance().isEditable()) {
                DBMailInfo dbMailInfo = adapter.getItem(position);
                // If the adapter returns no mail for the row, nothing changes.
                if (dbMailInfo != null) {
                    if (MailSelectedManager.getInstance().isSelected(dbMailInfo.getId())) {
                        MailSelectedManager.getInstance().remove(dbMailInfo.getId());
                    } else {
                        MailSelectedManager.getInstance().add(dbMailInfo.getId());
                    }
                    adapter.setUpdate();
                }
            } else {
                DBMailInfo dbMailInfo = adapter.getItem(position);
                // A mail whose count is above 1 opens the session view. Otherwise a mail in the
                // drafts folder opens the editor, and any other mail opens the detail screen.
                if (dbMailInfo.getCount() > 1) {
                    FolderSwitcher folderSwitcher = MailListManager.getInstance().getFolderSwitcher();
                    folderSwitcher.getRelationId();
                    Mail2SessionActivity.start(getActivity(), dbMailInfo.getId(), dbMailInfo.getCount());
                } else {
                    String id = String.valueOf(dbMailInfo.getId());
                    DBMailFolder drafts = MailFolderManager.getDraftsFolder();
                    if (dbMailInfo.getFolderId().equals(drafts.getId())) {
                        Intent intent = new Intent(WActivityManager.getInstance().currentActivity(), MailSendActivity.class);
                        // The editor gets the mail's local id as a string, plus its uid under
                        // mailId.
                        intent.putExtra("sendType", MailSendManager.ONE_CODE);
                        intent.putExtra("id", id);
                        intent.putExtra("mailId", dbMailInfo.getUid());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MailDetailActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("mail", "mail msg fragment resume");
        // While logged in, the listeners are registered again on each resume, and edit mode is
        // ended.
        if (MailLoginManager.getInstance().isLoggedIn()) {
            initListener();
            MailListManager.getInstance().completeEditable();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the editable and list listeners are removed here; the sync, check-all, login and
        // message listeners are not removed.
        MailListManager.getInstance().removeEditableListener(this);
        MailListListener.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUpdate() {
        // Both views come from the fragment's view, so onUpdate must not run before onCreateView
        // assigns it.
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.sv_login_view);
        PullToRefreshLayout layout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        if (MailLoginManager.getInstance().isLoggedIn()) {
            scrollView.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }
        MailListController.getInstance().getFolderSwitcher();
        initData();
    }
}
