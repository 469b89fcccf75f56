/*
 * Member search screen hosted by UnderMemberActivity, with a result list, a horizontal strip of
 * already-picked members and a confirm button. Each text change sends the full text to
 * UnderSearchPresenter, which is built with this view, and onSearchResult replaces the adapter's
 * rows. onSelectChange resyncs check marks with UserSelectedManager. The fragment registers with
 * RecentViewManager and ConfirmViewManager in onCreateView and unregisters in onDestroyView.
 */
package com.dalrinor.contact.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.contact.activity.UnderMemberActivity;
import com.dalrinor.contact.adapter.SelectedAdapter;
import com.dalrinor.contact.adapter.UnderMemberAdapter;
import com.dalrinor.contact.bean.ContactItem;
import com.dalrinor.contact.manager.ConfirmViewManager;
import com.dalrinor.contact.manager.RecentViewManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.contact.presenter.UnderSearchPresenter;
import com.dalrinor.contact.presenter.UnderSearchPresenterImpl;
import com.dalrinor.contact.view.ConfirmView;
import com.dalrinor.contact.view.RecentView;
import com.dalrinor.contact.view.UnderMemberSearchView;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.mail2.utils.DeviceUtil;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.SearchEditText;
import com.telnozo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下属搜索
 */
public class UnderMemberSearchFragment extends BaseFragment implements UnderMemberSearchView, RecentView, ConfirmView {
    private View view;

    private UnderMemberAdapter adapter;
    private SearchEditText searchEditText;
    private UnderSearchPresenter presenter;

    private RecyclerView rvImageGroup;
    private SelectedAdapter selectedAdapter;
    private TextView confirmView; // 确认文本


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout params, and the fragment
        // manager attaches the view.
        view = inflater.inflate(R.layout.fragment_under_member_search, container, false);
        // initView installs the text watcher before the presenter exists. The watcher only calls
        // presenter on an edit, and onCreateView assigns it right after.
        initView();
        presenter = new UnderSearchPresenterImpl(this);

        // Both registrations are undone in onDestroyView.
        RecentViewManager.getInstance().addListener(this);
        ConfirmViewManager.getInstance().addListener(this);

        return view;
    }

    private void initView() {

        TextView cancel = (TextView) view.findViewById(R.id.tv_search_quxiao);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before closing. The cast requires the host activity to be
                // an UnderMemberActivity, or it throws ClassCastException.
                DeviceUtil.hideSystemKeyBoard(getActivity(), searchEditText);
                UnderMemberActivity underMemberActivity = (UnderMemberActivity) getActivity();
                underMemberActivity.closeSearch();
            }
        });

        searchEditText = (SearchEditText) view.findViewById(R.id.search_text);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit, including clearing the box, sends the whole current text; cleared
                // text arrives as an empty string, not null.
                presenter.search(editable.toString());
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_search_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // The list stays empty until the first onSearchResult.
        adapter = new UnderMemberAdapter(getActivity(), new ArrayList<DBMember>());
        recyclerView.setAdapter(adapter);


        rvImageGroup = (RecyclerView) view.findViewById(R.id.rv_circle_image_group);
        selectedAdapter = new SelectedAdapter(getActivity(), UserSelectedManager.getInstance().getAll());
        //RecyclerView的适配器

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Horizontal, so the selected members line up in one row.
        rvImageGroup.setLayoutManager(linearLayoutManager);
        rvImageGroup.setAdapter(selectedAdapter);

        //添加item之间的分割线
        rvImageGroup.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        // Scrolls the strip toward its end, using the selection count as the target position.
        rvImageGroup.smoothScrollToPosition(UserSelectedManager.getInstance().getAll().size());

        confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm handling belongs to UserSelectedManager. onConfirmSuccess, when called,
                // finishes the host activity.
                UserSelectedManager.getInstance().onClick();
            }
        });
    }

    /**
     * Uses view directly, so it may only be called after onCreateView. It looks up the search box
     * again and requests focus on it.
     */
    public void setOnFocus() {
        searchEditText = (SearchEditText) view.findViewById(R.id.search_text);
        searchEditText.setFocusable(true);
        searchEditText.requestFocus();
        Utils.onFocusChange(searchEditText, searchEditText.isFocused());
    }

    @Override
    public void onSearchResult(List<DBMember> list) {
        // Replaces all rows with the list supplied by the caller.
        adapter.setData(list);
    }

    @Override
    public void updateAdapter(List<ContactItem> list) {

    }

    @Override
    public void updateDept(String deptId) {

    }

    @Override
    public void onSelected() {
        // Only the strip is reloaded here. This fragment never sets confirmView's text, and
        // onConfirm is empty.
        selectedAdapter.setMembers(UserSelectedManager.getInstance().getAll());
        selectedAdapter.update();
    }

    @Override
    public void onSelectChange() {
        // Takes the rows from getData, marks each one checked exactly when its uid is selected,
        // and passes the list back through setData to redraw.
        List<DBMember> list = adapter.getData();
        List<String> uids = UserSelectedManager.getInstance().getUsers();
        for (DBMember dbMember : list) {
            if (uids.contains(dbMember.getUid())) {
                dbMember.setCheck(true);
            } else {
                dbMember.setCheck(false);
            }
        }
        adapter.setData(list);
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onConfirmSuccess() {
        // After a successful confirm, the host activity is finished.
        getActivity().finish();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing both listeners matches the registration in onCreateView, so the managers no
        // longer hold this fragment after its view is destroyed.
        RecentViewManager.getInstance().removeListener(this);
        ConfirmViewManager.getInstance().removeListener(this);
    }
}
