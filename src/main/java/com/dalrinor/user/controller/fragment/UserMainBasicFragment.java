/*
 * Base fragment for the contact list: a RecyclerView of users grouped under A to Z and "#",
 * preceded by a search label and a header holding the group row and department rows, with a side
 * letter index that jumps through them. onCreateView inflates the layout once and builds the
 * toolbar, adapter, headers and index; after a delay it loads departments through a database
 * listener and loads users. initAllUserData fills two shared maps, one from adapter position to
 * letter and one from letter to position, which feed the floating bar decoration, the index list
 * and index scrolling. Subclasses choose selection mode through isChecked and supply the toolbar,
 * group-row and department-row behaviour. An incremental user update reloads both sections.
 */
package com.dalrinor.user.controller.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.search.controller.fragment.GlobalSearchDialogFragment;
import com.dalrinor.search.controller.fragment.SearchMemberDialogFragment;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.UserChildrenActivity;
import com.dalrinor.user.controller.activity.UserChildrenCheckedActivity;
import com.dalrinor.user.controller.adapter.UserItemAdapter;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.interfaces.IUserIncrementDataListener;
import com.dalrinor.user.view.FloatingBarItemDecoration;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.LetterIndext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class UserMainBasicFragment extends UserBasicFragment implements IUserIncrementDataListener {
    protected RecyclerView recyclerView;
    protected UserItemAdapter adapter;
    /**
     * Department rows currently in the header, rebuilt by setDepartment; subclasses walk it to
     * update each row's checkbox.
     */
    protected List<View> headerView = new ArrayList<View>();
    protected View searchHeadView, groupOrgHeadView;
    protected View view;
    private LinearLayoutManager linearLayoutManager;
    protected Context mContext;
    /**
     * Chooses which dialog startSearch opens: global search when true, member search when false.
     */
    protected Boolean isGlobalSearch = true;
    protected Boolean isCheckedFragment = false;
    public boolean canSelectChild = true;
    private LinearLayout departContainerLayout;
    /**
     * Maps the adapter position of each section's first user to its letter. The LinkedHashMap
     * keeps insertion order, A to Z then "#", and initLetter relies on that order for the index.
     */
    private HashMap<Integer, String> mapForValue = new LinkedHashMap<>();
    /**
     * Reverse of mapForValue, from letter to adapter position, used by clickListener to scroll.
     */
    private HashMap<String, Integer> mapForPosition = new HashMap<>();
    /**
     * Index entries shown above the user letters: "search", the company initial and "群"; an entry
     * is removed when its header part is hidden or empty.
     */
    private List<String> headLetters = new ArrayList<>();
    /**
     * First character of the company organization title; in the index it stands for the department
     * header.
     */
    private String companyLetter;
    /**
     * Distinct user-section letters in order, rebuilt by initLetter.
     */
    private ArrayList<String> letters = new ArrayList<String>();


    /**
    * 获取群组
     */
    protected abstract void clickMyGroup(RelativeLayout relativeLayout);


    /**
     * Appends one letter's group to the flat list and records where it starts. The start is the
     * list size before appending plus the header count, because headers take the first adapter
     * positions. With 2 headers, 3 users under A and 2 under B, A maps to 2 and B to 5. A letter
     * with no group is skipped, so it gets no index entry.
     */
    private void addUserItemToAll(List<DBUserInfo> userItemList, String letter, Map<String, List> map) {
        List items = map.get(letter);
        if(items != null) {
            mapForValue.put(userItemList.size() + adapter.getHeaderLayoutCount(), letter);
            mapForPosition.put(letter, userItemList.size() + adapter.getHeaderLayoutCount());
            userItemList.addAll(items);
        }
    }

    /**
     * Applies a department click in selection mode. Unless the options are single department
     * selection, the item toggles: a checked item is removed, an unchecked one is added, and an
     * item in neither state is left alone; the list is then redrawn. In single department
     * selection the item goes straight to the checked listener as a one-item list.
     */
    final void checkDeptItem(UserOptions options, UserItem item) {
        if (!options.isCheckDept() || !options.isSingle()) {
            if (UserManager.getInstance().getUserDataManager().isChecked(item.getId())) {
                UserManager.getInstance().getUserDataManager().removeChecked(item);
            } else if (UserManager.getInstance().getUserDataManager().isUnChecked(item.getId())) {
                UserManager.getInstance().getUserDataManager().addChecked(item);
            }
            adapter.notifyDataSetChanged();
        } else {
            List<UserItem> userItems = new ArrayList<>();
            userItems.add(item);
            UserManager.getInstance().getUserDataManager().getCheckedListener().onChecked(userItems, mContext);
        }
    }

   protected abstract void initToolbar();

    /**
     * Scrolls the list for an index tap. section is the tapped entry's position in the combined
     * list, headLetters followed by user letters, so a company initial that is also a user letter
     * is told apart by position.
     */
    private void clickListener(int section, String letter) {
        int heightSearchView = searchHeadView.getHeight();
        int heightDepartmentsView = departContainerLayout.getHeight();
        // Only a tap inside the header part of the index maps the company initial to the
        // department header; the same character among the user letters scrolls to that user
        // section.
        if (section < headLetters.size() && letter.equals(companyLetter)) {
            letter = "企";
        }
        switch (letter) {
            case "search":
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
                break;
            case "企":
                // Position 0 is the search label; shifting up by its height puts the department
                // header at the top.
                linearLayoutManager.scrollToPositionWithOffset(0, -(heightSearchView));
                break;
            case "群":
                // Shifting by the search label plus the department rows brings the part of the
                // header below the departments to the top.
                linearLayoutManager.scrollToPositionWithOffset(0, -(heightSearchView + heightDepartmentsView) );
                break;
            default:
                // A letter with no recorded section does nothing.
                Integer position = mapForPosition.get(letter);
                if (position != null) {
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
        }
    }

    private void init() {
        // Loads departments and users.
        initDepartment();
        initUser();
    }


    /**
     * Builds the two header views and the initial header index entries. The adapter must already
     * exist, so initView creates it first.
     */
    private void initHeadView() {
        searchHeadView = getActivity().getLayoutInflater().inflate(R.layout.layout_search_label, null);
        searchHeadView.setOnClickListener(v -> startSearch(v));
        groupOrgHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.item_user_main_head, null);
        departContainerLayout = (LinearLayout) groupOrgHeadView.findViewById(R.id.rl_layout_depart);
        RelativeLayout my_group = (RelativeLayout) groupOrgHeadView.findViewById(R.id.rl_group);
        UserOptions options = UserManager.getInstance().getUserDataManager().getOptions();
        // The company title must be non-empty for substring(0, 1).
        String company_name = UserManager.getInstance().getCompanyOrganizationTitle().substring(0, 1);
        companyLetter = company_name;
        headLetters.clear();
        headLetters.add("search");
        headLetters.add(company_name);
        headLetters.add("群");

        // Only selection mode can hide the group row; in browse mode it is always shown and "群"
        // stays in the index.
        if(this.isChecked()){
            if (options != null && options.isCheckGroup()) {
                my_group.setVisibility(View.VISIBLE);

            } else {
                my_group.setVisibility(View.GONE);
                headLetters.remove("群");
            }
        }

        clickMyGroup(my_group);
        // The search label is added first, so it is position 0 and the department and group header
        // follows it; the scroll offsets in clickListener depend on this order.
        adapter.addHeaderView(searchHeadView);
        adapter.addHeaderView(groupOrgHeadView);

    }

    /**
     * Rebuilds the side index from headLetters plus the distinct section letters, in mapForValue's
     * insertion order, and reattaches the tap handler. It runs after user data changes and
     * whenever setDepartment adds or drops the company entry.
     */
    private void initLetter() {
        letters.clear();
        for(Map.Entry<Integer, String> entry:mapForValue.entrySet()) {
            String value = entry.getValue();
            if(!letters.contains(value)) {
                letters.add(value);
            }
        }

        ArrayList<String> all = new ArrayList<>();
        all.addAll(headLetters);
        all.addAll(letters);

        letterIndext.setList(all);
        letterIndext.setOnSeletListener((section, s) -> clickListener(section, s));
    }

    /**
     * Creates the layout manager that is kept for index scrolling, then adds divider and floating
     * bar decorations; the floating bar decoration receives mapForValue, the map that
     * initAllUserData fills.
     */
    private void setRecyclerViewItemDecoration(RecyclerView recyclerView) {
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 0));
        recyclerView.addItemDecoration(new FloatingBarItemDecoration(mContext, mapForValue));
    }


    /**
     * Opens a search dialog and posts navigation hide and show events as the dialog appears and
     * goes away.
     */
    private void startSearch(View view) {
        if (isGlobalSearch) {
            GlobalSearchDialogFragment dialogFragment = new GlobalSearchDialogFragment();
            int[] location = new int[2];
            // The search label's vertical position in the window is passed to the dialog as
            // "originY".
            searchHeadView.getLocationInWindow(location);
            Bundle bundle = new Bundle();
            bundle.putInt("originY", location[1]);
            dialogFragment.setArguments(bundle);
            dialogFragment.setDismissListener(new GlobalSearchDialogFragment.DialogDissOrShowListener() {
                @Override
                public void Show() {
                    CommonUtils.postNewEvent("com.dalrinor.navication.hide");
                }

                @Override
                public void Dismiss() {
                    CommonUtils.postNewEvent("com.dalrinor.navication.show");
                }

                @Override
                public void FrameDiss() {
                    CommonUtils.postNewEvent("com.dalrinor.navication.show");
                }
            });
            dialogFragment.show(getFragmentManager());
        } else {
            SearchMemberDialogFragment myFragment2 = SearchMemberDialogFragment.newInstance();
            myFragment2.setListener(new SearchMemberDialogFragment.DialogDissOrShowListener() {
                @Override
                public void Show() {
                    CommonUtils.postNewEvent("com.dalrinor.navication.hide");
                }

                @Override
                public void Dismiss() {
                    CommonUtils.postNewEvent("com.dalrinor.navication.show");
                }

                @Override
                public void FrameDiss() {
                    CommonUtils.postNewEvent("com.dalrinor.navication.show");
                    // In member search a frame dismiss also closes the dialog itself; the global
                    // search branch only posts the event.
                    myFragment2.dismiss();

                }
            });
            myFragment2.setStyle(
                    1,
                    R.style.processDialog);
            myFragment2.show(getFragmentManager());
        }
    }

    /**
     * Combines root departments with the user's own departments and shows them as header rows.
     */
    public void mergeDepartments(List<DBDepartment> rootDepartments, List<DBDepartment> myDepartments) {
        List<DBDepartment> all = removeDuplicateDepart(rootDepartments, myDepartments);
        setDepartment(all);
    }


    /**
     * 设置用户数据
     */
    protected void initAllUserData(List<DBUserInfo> users) {
        // Rebuilds the user list from scratch: both position maps are cleared, users are grouped
        // by initial, and groups are taken in order A to Z then "#". A group under any other key
        // is not shown.
        List<UserItem> userItemList = new ArrayList<>();
        mapForValue.clear();
        mapForPosition.clear();
        Map<String, List> map = ModelUtils.groupByInitial(users);
        List<DBUserInfo> userItems = new ArrayList<>();
        for(char i = 'A'; i <= 'Z'; i++) {
            addUserItemToAll(userItems, String.valueOf(i), map);
        }
        addUserItemToAll(userItems, "#", map);
        for (DBUserInfo info : userItems) {
            // Each user becomes a contact item keyed by its id as a string.
            UserItem userItem = UserItem.createContact(String.valueOf(info.getId()));
            userItem.setItem(info);
            userItemList.add(userItem);
        }

        adapter.setNewData(userItemList);
        // The index is rebuilt after the adapter has the new data, since it reads the maps just
        // filled.
        initLetter();
    }

    /**
     * 数据库获取部门数据
     */
    protected void initDepartment() {
        // Loads root departments; the result is handled by a RootDataListener bound to this
        // fragment.
        UserManager.getInstance().getUserDataManager().getDeptByRoot(new RootDataListener(this));
    }

    /**
     * 设置部门
     */
    abstract protected void setDepartItem(View view, DBDepartment department);


    /**
     * 加载用户数据
     */
    protected void initUser() {
        // Reads all users in one call and rebuilds the list from them.
        List<DBUserInfo> users = UserDataManager.getInstance().getAllUser();
        this.initAllUserData(users);
    }




    /**
     * Sets up the list, adapter and header views. The adapter starts with no data, and users
     * arrive later through initAllUserData. letterIndext is looked up here, before any initLetter
     * call.
     */
    protected void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        setRecyclerViewItemDecoration(recyclerView);
        adapter = new UserItemAdapter(null);
        // Selection mode decides whether rows show checkboxes.
        adapter.setCanChecked(this.isChecked());
        initHeadView();
        recyclerView.setAdapter(adapter);
        letterIndext = (LetterIndext) view.findViewById(R.id.letter);
    }


    protected abstract boolean isChecked();


    private LetterIndext letterIndext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is refreshed on each call, but the root view and its content are built only the
        // first time, so a returning fragment keeps its list.
        mContext = getActivity();
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user_main, null);
            initToolbar();
            // Content starts transparent. After 500 ms, init loads data,
            // then the content fades in over 500 ms.
            view.findViewById(R.id.content_layout).setAlpha(0);
            initView();
            view.postDelayed(() -> {
                init();
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view.findViewById(R.id.content_layout), "alpha", 0, 1);
                objectAnimator.setDuration(500);
                objectAnimator.start();
            }, 500);

        }
        // Registers for user updates on every view creation; onDestroyView unregisters.
        UserManager.getInstance().register(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        UserManager.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Appends to depts each entry of myDepts whose main_id is non-zero and skips entries with
     * main_id 0; depts is changed in place and returned. If depts is null or empty, myDepts is
     * ignored. With depts [R] and myDepts [X (main_id 0), Y (main_id 5)], the result is [R, Y].
     */
    protected List<DBDepartment> removeDuplicateDepart(List<DBDepartment> depts, List<DBDepartment> myDepts) {
        if (depts != null && depts.size() > 0) {
            if (myDepts != null && myDepts.size() > 0) {
                for (int i = 0, size = myDepts.size(); i < size; i++) {
                    DBDepartment department = myDepts.get(i);
                    if (department.getMain_id() != 0) {
                        depts.add(department);
                    }
                }
            }
        }

        return depts;
    }

    /**
     * Replaces the department rows and keeps the company entry of the index in step: an empty list
     * removes it, and a non-empty list puts it back at index 1, right after "search". The index is
     * rebuilt only when that entry changes.
     */
    protected void setDepartment(List<DBDepartment> depts) {
        departContainerLayout.removeAllViews();
        headerView.clear();
        if (depts.size() == 0) {
            headLetters.remove(companyLetter);
            initLetter();
        } else if (!headLetters.contains(companyLetter)) {
            headLetters.add(1, companyLetter);
            initLetter();
        }
        for (final DBDepartment department : depts) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_user_department, null);
            // The department is kept as the row's tag, so subclasses can match rows to departments
            // later.
            mView.setTag(department);
            TextView tv_depart_name = (TextView) mView.findViewById(R.id.tv_depart_name);
            TextView tv_depart_desc = (TextView) mView.findViewById(R.id.tv_depart_desc);
            ImageView img_depart = (ImageView) mView.findViewById(R.id.img_depart);
            tv_depart_name.setText(department.getDept_name());
            // main_id 0 marks an organization structure entry and any other value marks the user's
            // own department; each gets its own label and icon.
            tv_depart_desc.setText(department.getMain_id() == 0 ? "组织结构" : "我的部门");
            img_depart.setImageResource(department.getMain_id() == 0 ? R.mipmap.icon_organization : R.drawable.branch);
            setDepartItem(mView, department);
            mView.setOnClickListener(v -> {
                // Browse mode opens the department's children; selection mode decides by the
                // options below.
                if (!isChecked()) {
                    UserChildrenActivity.intent(getActivity(), department.getId());
                } else {
                    final UserOptions options = UserManager.getInstance().getUserDataManager().getOptions();
                    if (options != null && options.isCheckDept()) {
                        final UserItem item = new UserItem();
                        item.setType(2);
                        item.setId(department.getId().toString());
                        item.setItem(department);
                        // When child selection is allowed, the department's children are queried
                        // first. A department with sub-departments, or one where users may be
                        // picked, opens the selection screen; a leaf in department-only selection
                        // is toggled in place.
                        if (canSelectChild) {
                            UserManager.getInstance().getUserDataManager().getChildren(Long.parseLong(item.getId()), new DMListener<List<DBDepartment>>() {
                                @Override
                                public void onFinish(List<DBDepartment> departments) {
                                    if (departments.size() > 0) {
                                        UserChildrenCheckedActivity.intent(getActivity(), department.getId());
                                    } else {
                                        if (options.isCheckUser()) {
                                            UserChildrenCheckedActivity.intent(getActivity(), department.getId());
                                        } else {
                                            checkDeptItem(options, item);
                                        }
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    DatabaseCallbackUtils.notifyError(this, message);
                                }
                            });
                        } else {
                            // Without child selection the department is removed if it is checked;
                            // otherwise it is passed to the checked listener.
                            if (UserManager.getInstance().getUserDataManager().isChecked(item.getId())) {
                                UserManager.getInstance().getUserDataManager().removeChecked(item);
                            } else {
                                List<UserItem> userItems = new ArrayList<>();
                                userItems.add(item);
                                UserManager.getInstance().getUserDataManager().getCheckedListener().onChecked(userItems, mContext);
                            }
                        }
                    } else {
                        // With department selection off, the row still opens the selection screen
                        // for that department.
                        UserChildrenCheckedActivity.intent(getActivity(), department.getId());
                    }
                }
            });
            departContainerLayout.addView(mView);
            headerView.add(mView);
        }
    }


    /**
     * Copies root departments into a new list, so null becomes an empty list, then requests the
     * user's own departments with a MergeListListener that holds this fragment and that list.
     */
    protected void setupRootData(List<DBDepartment> rootDepartments) {
        List<DBDepartment> list = new ArrayList<>();
        if (rootDepartments != null) {
            list.addAll(rootDepartments);
        }
        UserManager.getInstance().getUserDataManager().getMyDepartment(new MergeListListener(this, list));
    }


    /**
     * 用户增量
     */

    @Override
    public void userIncrementSuccess() {
        // An incremental user update reloads departments and the user list.
        this.initDepartment();
        this.initUser();
    }
}
