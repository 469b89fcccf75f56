/*
 * Full-width dialog for searching people and checking them. Text changes go to a
 * SearchTextWatcher, and searchMembers runs the database search. Its SearchResultCallback hands
 * the results to showSearchResult, which turns them into UserItems for the adapter and switches
 * between the transfer, empty and result layouts. Changes to the checked items arrive as RxBus
 * events and through UserManager's delete callback, and each one is applied to both the adapter
 * and the checked strip. The event-bus and UserManager registrations made in onCreateView are
 * undone in onDestroyView.
 */
package com.dalrinor.search.controller.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.dalrinor.R;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.dialog.BaseDialogFragment;
import com.dalrinor.mail2.utils.DeviceUtil;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.adapter.UserItemAdapter;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.interfaces.UserDeleteListener;
import com.dalrinor.user.view.userchecked.UserCheckedView;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchMemberDialogFragment extends BaseDialogFragment implements UserDeleteListener {


    // 搜索人员
    protected RecyclerView userList;
    /**
     * Host callback for show and dismiss. show() and onDismiss check it for null, but the
     * transfer-area click and onComplete call it directly, so it must be set before those can
     * fire.
     */
    protected DialogDissOrShowListener listener;
    protected UserItemAdapter adapter;
    /**
     * Strip of the currently checked users; it is hidden in single-select mode.
     */
    protected UserCheckedView checkedView;

    private LinearLayout contentLayout;
    private RelativeLayout emptyLayout;
    private FrameLayout transferLayout;
    private SearchEditText searchEditText;
    private TextView cancelText;

    public static SearchMemberDialogFragment newInstance() {
        return new SearchMemberDialogFragment();
    }

    public void setListener(DialogDissOrShowListener listener) {
        this.listener = listener;
    }

    /**
     * Notifies the listener before the dialog is shown, then shows the dialog with no tag.
     */
    public void show(FragmentManager manager) {
        if (listener != null) {
            listener.Show();
        }
        show(manager, null);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the base dismissal, while the search field is still
        // attached.
        DeviceUtil.hideSystemKeyBoard(getActivity(), searchEditText);
        super.dismiss();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister calls in onDestroyView, so each created view is registered
        // once.
        EventUtils.register(this);
        UserManager.getInstance().register(this);
        View view = inflater.inflate(R.layout.dialog_search_member2, container);
        initViews(view);
        initCheckedView(view);
        return view;
    }

    @Override
    public void onUserDelete(UserItem item) {
        onRemovedItem(item);
    }

    private void initCheckedView(View view) {
        checkedView = (UserCheckedView) view.findViewById(R.id.user_checked_view);
        UserOptions options = UserManager.getInstance().getUserDataManager().getOptions();
        // With no options loaded, the strip is shown, so multi-select is the default.
        if (options != null && options.isSingle()) {
            checkedView.setVisibility(View.GONE);
        } else {
            checkedView.setVisibility(View.VISIBLE);
        }
        // Loads the users who are already checked through a MemberSearchCallback.
        UserManager.getInstance().getUserDataManager().getChecked(new MemberSearchCallback(this));
    }

    private void initViews(View view) {
        userList = (RecyclerView) view.findViewById(R.id.listview_deptusers);
        // Starts empty; bindUserItems replaces the data on each search result.
        adapter = new UserItemAdapter(new ArrayList<>());
        adapter.setCanChecked(true);
        userList.setLayoutManager(new LinearLayoutManager(getActivity()));
        userList.addItemDecoration(new DividerItemDecoration(getActivity(), 0));
        userList.setAdapter(adapter);

        transferLayout = (FrameLayout) view.findViewById(R.id.tranfer_framelayout);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.search_empty_layout);
        // Initial state: only the transfer layout shows, the same as for an empty keyword in
        // updateVisibility.
        transferLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        // Tapping the transfer area asks the listener to dismiss, rather than dismissing this
        // dialog directly.
        transferLayout.setOnClickListener(view1 -> listener.Dismiss());


        searchEditText = (SearchEditText) view.findViewById(R.id.session_search);
        searchEditText.setFocusable(true);
        searchEditText.requestFocus();
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        // Touching the list hides the keyboard. Returning false lets the touch still reach the
        // list for scrolling and clicks.
        userList.setOnTouchListener((view1, motionEvent) -> {
            KeyboardUtils.hideSoftInput(getActivity(), searchEditText);
            return false;
        });

        cancelText = (TextView) view.findViewById(R.id.tv_search_quxiao);
        cancelText.setOnClickListener(view1 -> dismiss());

        // The keyboard is opened 200 ms later, from a runnable posted on the search field rather
        // than called directly here.
        searchEditText.postDelayed(() -> {
            KeyboardUtils.showSoftInput(getContext(), searchEditText);
        }, 200);
    }

    /**
     * A null or empty list clears the adapter and shows the empty layout, unless the keyword
     * itself is empty.
     */
    public void showSearchResult(String keyword, List<DBUserInfo> array) {
        bindUserItems(array);

        if (array != null && array.size() > 0) {
            updateVisibility(keyword, false);
        } else {
            updateVisibility(keyword, true);
        }
    }

    /**
     * Builds one UserItem per user, trying in order: a disabled item from the options, an existing
     * item from the options, then a new contact item keyed by the user id. Only the last two have
     * the DBUserInfo attached; disabled items are used as they are. The built list replaces the
     * adapter data and is also returned.
     */
    protected List<UserItem> bindUserItems(List<DBUserInfo> users) {
        List<UserItem> userItems = new ArrayList<>();
        if (users != null) {
            UserOptions userOptions = UserManager.getInstance().getUserDataManager().getOptions();
            UserItem item;
            for (DBUserInfo user : users) {
                item = userOptions == null ? null : userOptions.disabledUserItemForId(String.valueOf(user.getId()));
                if (item == null) {
                    item = userOptions == null ? null : userOptions.userItemForId(String.valueOf(user.getId()));
                    if (item == null) {
                        item = UserItem.createContact("" + user.getId());
                    }
                    if (item != null)
                        item.setItem(user);

                }
                userItems.add(item);
            }
        }

        adapter.setNewData(userItems);
        return userItems;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Stretches the dialog window to full width with wrapped height and removes the decor
        // padding, so the content reaches the screen edges.
        Window window = getDialog().getWindow();
        View bottomView = window.getDecorView();
        bottomView.setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Three-way state. An empty or null keyword shows only the transfer layout; otherwise isEmpty
     * picks the empty layout or the content layout. For example, keyword "ab" with no results
     * shows emptyLayout.
     */
    protected void updateVisibility(String keyword, boolean isEmpty) {
        if (TextUtils.isEmpty(keyword)) {
            transferLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
        } else {
            transferLayout.setVisibility(View.GONE);
            if (isEmpty) {
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void searchMembers(String content) {
        // The keyword is stored in the callback, so results are shown against the text they were
        // searched for, even if the field has changed since.
        UserManager.getInstance().getUserDataManager().search(0, content, new SearchResultCallback(this,content));
    }

    /**
     * Each add or remove event updates both the adapter and the strip, keeping them in step.
     */
    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_VIEW_ADD")})
    public void onAddedItem(UserItem item) {
        adapter.addChecked(item);
        checkedView.addData(item);
    }

    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_COMPLETE")})
    public void onComplete(Object model) {
        // Completion closes the dialog through the listener, not by dismissing it directly.
        listener.Dismiss();
    }

    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_VIEW_REMOVE")})
    public void onRemovedItem(UserItem item) {
        adapter.removeChecked(item);
        checkedView.removeData(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventUtils.unregister(this);
        UserManager.getInstance().unregister(this);
    }


    public interface DialogDissOrShowListener {
        void Dismiss();

        void Show();

        void FrameDiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal of the dialog passes through here, so the listener hears about it before
        // the base handling runs.
        if (listener != null) {
            listener.Dismiss();
        }
        super.onDismiss(dialog);
    }
}
