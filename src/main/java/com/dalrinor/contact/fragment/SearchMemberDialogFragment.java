/*
 * A full-width dialog for searching members that either opens a chat or toggles members in the
 * shared selection held by UserSelectedManager. Typed text goes through filterData to
 * DBMemberModel.search. The callback replaces memberList, syncs check marks with the selected uids
 * and switches between the tranfer overlay, the no-result rl_search view and the result list.
 * Without ContactOptions a tap opens a chat; with options it submits a single pick or adds or
 * removes the uid. As a ConfirmView and RecentView, it refreshes the selected-member strip and the
 * confirm count through onSelected and onConfirm.
 */
package com.dalrinor.contact.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.User;
import com.dalrinor.contact.adapter.SelectedAdapter;
import com.dalrinor.contact.bean.ContactItem;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.manager.ConfirmViewManager;
import com.dalrinor.contact.manager.RecentViewManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.contact.view.ConfirmView;
import com.dalrinor.contact.view.RecentView;
import com.dalrinor.im.adapter.MemberSortAdapter;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im2.oldcode.adapter.activity.ChatViewActivity;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.JSONUtility;
import com.telnozo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMemberDialogFragment extends DialogFragment implements ConfirmView, RecentView {

    /**
     * Callbacks for the owner: Show runs before show() displays the dialog, FrameDiss runs when
     * the tranfer overlay is tapped, and Dismiss runs when the dialog is dismissed.
     */
    public interface DialogDissOrShowListener {
        void Show();

        void FrameDiss();

        void Dismiss();
    }

    private SearchEditText et_chufachengshi;
    private RelativeLayout rl_search;
    LinearLayout content = null;

    private MemberSortAdapter memberAdapter;
    private ListView memberListView;
    private SelectedAdapter selectedAdapter;
    private RecyclerView rvImageGroup;
    private TextView confirmView; // 确认文本

    /**
     * Holds the latest search result, replaced by each search callback. The item click handler
     * indexes it by position, so it has to match the rows memberAdapter shows.
     */
    List<DBMember> memberList = new ArrayList<>();

    /**
     * Read once in initViews. Null selects the chat branch of the item click handler; non-null
     * selects the selection branch.
     */
    private ContactOptions selecter;

    private FrameLayout tranfer = null;
    private DialogDissOrShowListener listener = null;
    /**
     * Set to 1 without selection options and 0 with them, then passed to MemberSortAdapter when
     * the adapter is constructed.
     */
    private int flag = 1;
    private View llConfirm;

    public static SearchMemberDialogFragment newInstance() {
        return new SearchMemberDialogFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The decor padding is cleared and the width set to MATCH_PARENT, so the dialog spans the
        // full window width and its height follows the content.
        Window win = getDialog().getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        // Registers this dialog with both managers; onDestroyView removes it again.
        ConfirmViewManager.getInstance().addListener(this);
        RecentViewManager.getInstance().addListener(this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search_member, container);
        initViews(view);
        // setConfirmText reads selectedAdapter and confirmView, so it must follow initViews.
        setConfirmText();
        return view;
    }

    private void initViews(View view) {
        rl_search = (RelativeLayout) view.findViewById(R.id.rl_search);

        et_chufachengshi = (SearchEditText) view.findViewById(R.id.session_search);

        tranfer = (FrameLayout) view.findViewById(R.id.tranfer);
        content = (LinearLayout) view.findViewById(R.id.ll_search_member);
        // Starting state: only the tranfer overlay is visible. setNotDataView restores the same
        // state for empty text.
        tranfer.setVisibility(View.VISIBLE);
        rl_search.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        llConfirm = view.findViewById(R.id.ll_confirm);

        // Tapping the overlay only notifies the listener; the dialog does not dismiss itself here.
        view.findViewById(R.id.tranfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.FrameDiss();
                }
            }
        });
        et_chufachengshi.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is passed as null, which setNotDataView treats as no search.
                if (s.length() == 0) {
                    filterData(null);
                } else {
                    filterData(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        TextView tv_search_quxiao = (TextView) view.findViewById(R.id.tv_search_quxiao);
        tv_search_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Focus is requested at creation so the box is ready for typing. Utils.onFocusChange
        // receives the resulting focus state.
        et_chufachengshi.setFocusable(true);
        et_chufachengshi.requestFocus();
        Utils.onFocusChange(et_chufachengshi, et_chufachengshi.isFocused());

        rvImageGroup = (RecyclerView) view.findViewById(R.id.rv_circle_image_group);
        // The strip starts with every member currently selected in UserSelectedManager, and
        // onSelected reloads it later.
        selectedAdapter = new SelectedAdapter(getActivity(), UserSelectedManager.getInstance().getAll());
        //RecyclerView的适配器

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        rvImageGroup.setLayoutManager(linearLayoutManager);
        rvImageGroup.setAdapter(selectedAdapter);

        //添加item之间的分割线
        rvImageGroup.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        // Scrolls the horizontal strip toward its end, using the selection count as the target
        // position.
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

        selecter = UserSelectedManager.getInstance().getContactOptions();
        // Null options hide the confirm bar; any options show it.
        if (selecter == null) {
            llConfirm.setVisibility(View.GONE);
            flag = 1;
        } else {
            llConfirm.setVisibility(View.VISIBLE);
            flag = 0;
        }

        memberListView = (ListView) view.findViewById(R.id.lv_search_member);
        memberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In chat mode a tap sets the activity result to JSON wrapping the tapped name;
                // for a member named X the inner value is {name:"X"}. It then opens a chat unless
                // the uid equals the logged-in user's uid, in which case a toast appears and the
                // dialog stays open.
                if (selecter == null) {
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("responseData", "{name:\"" + memberList.get(position).getName() + "\"}");
                    Intent intent = new Intent();
                    intent.putExtra("responseData", JSONUtility.map2Json(map2, true));
                    // The result code comes from the launching intent's resultCode extra, or -1
                    // when that extra is absent.
                    getActivity().setResult(getActivity().getIntent().getIntExtra("resultCode", -1), intent);

                    String uuid = memberList.get(position).getUid();
                    // The logged-in user is read from WApplication.spLogin under the key "user".
                    if (uuid.equals(WApplication.spLogin.getObject("user", User.class).getUid())) {
                        ToastView.toast(getActivity(), "不能和自己聊天，请选择其他人进行会话", "1000s");
                    } else {
                        setOnClickListener(memberList.get(position).getUid(), null);
                        dismiss();
                    }
                    return;
                }
                // Taps on uids in the disabled list are ignored in selection mode.
                List<String> disabled = UserSelectedManager.getInstance().getDisabledMembers();
                DBMember dbMember = (DBMember) memberAdapter.getItem(position);
                if (disabled.contains(dbMember.getUid())) {
                    return;
                }
                // Single mode hands a UserInfoSelected of type 1 carrying the uid to
                // onClickBySingle and leaves the check marks untouched.
                if (SearchMemberDialogFragment.this.selecter.isSingle()) {
                    UserInfoSelected userInfoSelected = new UserInfoSelected();
                    userInfoSelected.setType(1);
                    userInfoSelected.setId(dbMember.getUid());
                    UserSelectedManager.getInstance().onClickBySingle(userInfoSelected);
                    return;
                } else {

                    // Multi mode toggles the member. A selected uid is removed and unchecked; any
                    // other uid is checked and added. The list is then redrawn, and the
                    // select-member tag is posted so SearchFragment redraws too.
                    List<String> list = UserSelectedManager.getInstance().getUsers();
                    if (list.contains(dbMember.getUid())) {
                        UserSelectedManager.getInstance().removeUser(dbMember.getUid());
                        memberList.get(position).setCheck(false);
                    } else {
                        memberList.get(position).setCheck(true);
                        UserSelectedManager.getInstance().addUser(dbMember.getUid());
                    }
                    memberAdapter.updateListView(memberList, 0);
                    com.dalrinor.utils.Utils.postEvent("com.dalrinor.contact.select.member");
                }
            }
        });
        // The adapter is created after the click listener is set. The listener only runs on taps,
        // and by then memberAdapter is assigned.
        memberAdapter = new MemberSortAdapter(getActivity(), memberList, false, flag, false);

        memberListView.setAdapter(memberAdapter);
    }

    /**
     * The listener must be set through setDialogDissOrShowListener before this call, or Show is
     * not delivered.
     */
    public void show(FragmentManager mmanager) {

        if (listener != null) {
            listener.Show();
        }

        // Notifies the listener before showing, then shows this instance.
        show(mmanager, null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Fires for dismissals such as the cancel button and the dismiss after a chat is opened.
        if (listener != null) {
            listener.Dismiss();
        }
        super.onDismiss(dialog);
    }

    private void filterData(final String filterStr) {
                // No query runs, and the view keeps its current state, when isEditabled is true
                // and the contact type equals 2. Because && short-circuits, getContactOptions is
                // only evaluated when isEditabled is true.
                if (!(UserSelectedManager.getInstance().isEditabled() && UserSelectedManager.getInstance().getContactOptions().getContactType() == 2)) {
        DBMemberModel.getInstance().search(null, filterStr, new DMListener<List<DBMember>>() {
            @Override
            public void onFinish(List<DBMember> data) {
                        // The reference is swapped, so click positions index the new results.
                        // memberAdapter only receives them through onSelectChange when the result
                        // is non-empty; an empty result keeps the old rows, but content is hidden.
                        memberList = data;
                if (data.size() == 0) {
                    //无数据
                    setNotDataView(filterStr, false);
                } else {
                    onSelectChange();
                    //包含数据
                    setNotDataView(filterStr, true);
                }
            }
        });
                }
    }


    /**
     * 添加页面上的调整
     *
     * @param filterStr filterStr
     */
    private void setNotDataView(String filterStr, boolean hasData) {
        // Three states: null or empty text shows only tranfer; text with results shows content;
        // text without results shows rl_search. For example, "a" with 0 members gives tranfer
        // GONE, rl_search VISIBLE and content GONE.
        if (filterStr == null || filterStr.equals("")) {
            tranfer.setVisibility(View.VISIBLE);
            rl_search.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        } else {
            tranfer.setVisibility(View.GONE);
            if (hasData) {
                rl_search.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
            } else {
                rl_search.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
            }
        }
    }


    private void setConfirmText() {
        String s = "";
        // The count comes from the strip adapter, so 3 selected members show 确定(3) and none shows
        // 确定.
        int size = selectedAdapter.getItemCount();
        s = size > 0 ? "确定(" + size + ")" : "确定";
        confirmView.setText(s);
    }

    public void setDialogDissOrShowListener(DialogDissOrShowListener listener) {
        this.listener = listener;

    }

    @Override
    public void onConfirm() {
        // A confirm event only recomputes the count label.
        setConfirmText();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onConfirmSuccess() {
        // After a successful confirm, the host activity is finished.
        getActivity().finish();
    }

    @Override
    public void updateAdapter(List<ContactItem> list) {
    }


    @Override
    public void updateDept(String deptId) {

    }

    @Override
    public void onSelected() {
        // Reloads the strip from UserSelectedManager, scrolls it toward its end and recomputes the
        // confirm count, keeping the strip and the label in step.
        selectedAdapter.setMembers(UserSelectedManager.getInstance().getAll());
        selectedAdapter.update();
        rvImageGroup.smoothScrollToPosition(UserSelectedManager.getInstance().getAll().size());
        setConfirmText();
    }

    @Override
    public void onSelectChange() {
        // Each row is checked exactly when its uid is in the selected list, so selections made
        // elsewhere appear here. memberList is then handed to the adapter again.
        List<String> uids = UserSelectedManager.getInstance().getUsers();
        for (DBMember dbMember : memberList) {
            if (uids.contains(dbMember.getUid())) {
                dbMember.setCheck(true);
            } else {
                dbMember.setCheck(false);
            }
        }
        memberAdapter.updateListView(memberList, 0);
    }


    @Override
    public void onDestroyView() {
        // Mirrors the registration in onActivityCreated, so the managers no longer hold this
        // dialog once its views are gone.
        ConfirmViewManager.getInstance().removeListener(this);
        RecentViewManager.getInstance().removeListener(this);

        super.onDestroyView();
    }

    /**
     * Opens ChatViewActivity with the uid passed as the MEMBER_ID extra.
     */
    public void setOnClickListener(final String uid, String name) {
        Intent it = new Intent(getActivity(), ChatViewActivity.class);
        it.putExtra("MEMBER_ID", uid);
        getActivity().startActivity(it);
    }
}
