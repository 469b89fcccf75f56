/*
 * Builds the home contacts screen: a group entry, a list of recent contacts, the organisation's
 * root department rows and a search box. Data arrives through ContactPresenter, which calls back
 * into onUpdateRoot and onUpdateRecent. Pull-to-refresh, EventBus tags and selection changes all
 * end in fresh presenter requests. Department checkboxes read and write the shared selection held
 * by the UserSelectedManager singleton. onCreateView registers with EventBus and
 * RecentViewManager, and onDestroyView removes both, so the subscriber methods and listener
 * callbacks only fire while the view exists.
 */
package com.dalrinor.contact.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.contact.activity.ContactChildrenActivity;
import com.dalrinor.contact.activity.MyGroupListActivity;
import com.dalrinor.contact.adapter.RecentAdapter;
import com.dalrinor.contact.bean.ContactItem;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.manager.IncrementManager;
import com.dalrinor.contact.manager.RecentViewManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.contact.model.RecentViewModel;
import com.dalrinor.contact.model.RecentViewModelImpl;
import com.dalrinor.contact.presenter.ContactPresenter;
import com.dalrinor.contact.presenter.ContactPresenterImpl;
import com.dalrinor.contact.view.ContactorView;
import com.dalrinor.contact.view.RecentView;
import com.dalrinor.im.db.DBOrgInfoModel;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;
import com.telnozo.view.MessageListview;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 首页通讯录界面
 */
public class ContactorFragment extends BaseFragment implements ContactorView, View.OnClickListener, RecentAdapter.ItemClickListener, RecentView {
    /**
     * Recent-contacts list. setRecentContactor disables it, and onUpdateRecent shows or hides it
     * together with its header.
     */
    private MessageListview listview;
    private TextView search_view;
    /**
     * Root view inflated in onCreateView. Every findViewById call goes through it, so no other
     * method may run before onCreateView.
     */
    private View view;
    /**
     * Sent as the "selectType" extra to both child activities and passed to
     * recentViewModel.onClick, so those screens receive the same selection mode.
     */
    private String viewType = "com.dalrinor.view";
    private ContactPresenter contactPresenter;
    private RecentAdapter recentAdapter;
    private RecentViewModel recentViewModel;

    /**
     * Only the first backing list given to RecentAdapter; later contents arrive through
     * recentAdapter.update.
     */
    private List<ContactItem> recents = new ArrayList<>();

    /**
     * Chooses which dialog startSearch opens: global search when true (the default), member search
     * when false.
     */
    private boolean isGlobalSearch = true;

    public ContactorFragment() {
    }

    public ContactorFragment(boolean isGlobalSearch) {
        this.isGlobalSearch = isGlobalSearch;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so root layout parameters from the XML are not applied
        // against the container.
        view = inflater.inflate(R.layout.fragment_contactor, null);
        // Registration is needed for the two @Subscriber methods to receive events; onDestroyView
        // unregisters.
        EventBus.getDefault().register(this);
        initView();
        setGroup();
        // Creates recentAdapter and listview before getRecentData is requested, because
        // onUpdateRecent dereferences both.
        setRecentContactor();
        setAttention();

        contactPresenter = new ContactPresenterImpl(getActivity(), this);
        contactPresenter.getRootData();
        contactPresenter.getRecentData();
        // Created after the presenter calls, but it is only used from item-tap callbacks, which
        // need the list to be filled first.
        recentViewModel = new RecentViewModelImpl(this);
        RecentViewManager.getInstance().addListener(this);

        initSearch();
        return view;
    }


    private void initView() {
        // The Handler binds to the looper of the thread running onCreateView, the main thread, so
        // the success path can touch views even if the listener is called from another thread.
        final Handler handler = new Handler();
        final PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                IncrementManager.getUser(new IncrementManager.IncrementListener() {
                    @Override
                    public void onSuccess() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                pullToRefreshLayout.refreshFinish(0);
                                contactPresenter.getRootData();
                                contactPresenter.getRecentData();
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        // Unlike onSuccess, this does not go through the handler, so it runs on
                        // whatever thread IncrementManager calls back on.
                        pullToRefreshLayout.refreshFinish(0);
                    }
                });

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Nothing is loaded on pull-up; the indicator is closed at once.
                pullToRefreshLayout.refreshFinish(0);
            }
        });
    }

    private void setGroup() {
        RelativeLayout groupLayout = (RelativeLayout) view.findViewById(R.id.rl_group);
        ContactOptions options = UserSelectedManager.getInstance().getContactOptions();

        // A null options object behaves like isSelectGroup() returning true: the entry is shown
        // and opens MyGroupListActivity. Only an explicit false hides it.
        if (options != null) {
            if (!options.isSelectGroup()){
                groupLayout.setVisibility(View.GONE);
            } else {
                groupLayout.setVisibility(View.VISIBLE);
                groupLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent it = new Intent(getActivity(), MyGroupListActivity.class);
                        it.putExtra("selectType", viewType);
                        startActivity(it);
                    }
                });
            }
        } else {
            groupLayout.setVisibility(View.VISIBLE);
            groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(getActivity(), MyGroupListActivity.class);
                    it.putExtra("selectType", viewType);
                    startActivity(it);
                }
            });
        }

    }

    private void setAttention() {
        RelativeLayout attentionLayout = (RelativeLayout) view.findViewById(R.id.rl_important);
        // The attention row is always hidden and never gets a listener.
        attentionLayout.setVisibility(View.GONE);
    }

    private void setRecentContactor() {
        try {
            recentAdapter = new RecentAdapter(getActivity(), recents, this);
            listview = (MessageListview) view.findViewById(R.id.lv_recent_contactor);
            listview.setAdapter(recentAdapter);
            // Disabled so the list itself takes no clicks; taps reach this fragment through the
            // adapter's ItemClickListener callbacks, since it was given this as the listener.
            listview.setEnabled(false);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }


    private void startSearch() {
        // Both branches wire the same navigation events: the bar hides when a dialog shows and
        // shows again on dismiss or on FrameDiss, which also closes the dialog.
        if (isGlobalSearch) {
            final GlobalSearchDialogFragment myFragment = GlobalSearchDialogFragment.newInstance();
            myFragment.setDialogDissOrShowListener(new GlobalSearchDialogFragment.DialogDissOrShowListener() {
                @Override
                public void Dismiss() {
                    Utils.postEvent("com.dalrinor.navication.show");
                }

                @Override
                public void Show() {
                    Utils.postEvent("com.dalrinor.navication.hide");
                }

                @Override
                public void FrameDiss() {
                    myFragment.dismiss();
                    Utils.postEvent("com.dalrinor.navication.show");
                }
            });
            myFragment.setStyle(1, R.style.processDialog);
            myFragment.show(getFragmentManager());
        } else {
            final SearchMemberDialogFragment myFragment = SearchMemberDialogFragment.newInstance();
            myFragment.setDialogDissOrShowListener(new SearchMemberDialogFragment.DialogDissOrShowListener() {
                @Override
                public void Dismiss() {
                    Utils.postEvent("com.dalrinor.navication.show");
                }

                @Override
                public void Show() {
                    Utils.postEvent("com.dalrinor.navication.hide");
                }

                @Override
                public void FrameDiss() {
                    Utils.postEvent("com.dalrinor.navication.show");
                    myFragment.dismiss();
                }
            });
            myFragment.setStyle(1, R.style.processDialog);
            myFragment.show(getFragmentManager());
        }
    }

    private void initSearch() {
        search_view = (TextView) view.findViewById(R.id.search_view);
        search_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSearch();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reverses the registrations made in onCreateView, so no EventBus or RecentViewManager
        // callback reaches a fragment whose view is gone.
        IMTools.destroyDialog();
        RecentViewManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUpdateRoot(List<DBOrgInfo> dbOrgInfos) {
        try {
            LinearLayout departLayout = (LinearLayout) view.findViewById(R.id.rl_layout_depart);
            departLayout.removeAllViews();
            for (int i = 0; i < dbOrgInfos.size(); i++) {
                final DBOrgInfo dbOrgInfo = dbOrgInfos.get(i);

                View view = getActivity().getLayoutInflater().inflate(R.layout.include_item_department, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.img_depart);
                if (i == 0) {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_organization));
                } else {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.branch));
                }
                final TextView orgInfoName = (TextView) view.findViewById(R.id.tv_depart_name);
                TextView desc = (TextView) view.findViewById(R.id.tv_depart_desc);
                desc.setText("组织结构");
                orgInfoName.setText(dbOrgInfo.getOrgName());
                RelativeLayout btnRight = (RelativeLayout)view.findViewById(R.id.rl_turn_next);
                // The tag carries the DBOrgInfo to the shared onClick, which reads it back after
                // matching the id rl_turn_next.
                btnRight.setTag(dbOrgInfo);
                btnRight.setOnClickListener(this);

                final CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box);
                RelativeLayout btnLeft = (RelativeLayout)view.findViewById(R.id.rl_check_click);


                // Checkboxes appear only while selection is editable and departments are
                // selectable. Here getContactOptions() is called without a null check, unlike in
                // setGroup.
                if (UserSelectedManager.getInstance().isEditabled()
                        && UserSelectedManager.getInstance().getContactOptions().isSelectDept()) {
                    checkBox.setVisibility(View.VISIBLE);
                    btnLeft.setVisibility(View.VISIBLE);
                    // A disabled department gets the cannotselected drawable and no listener on
                    // its left area, so tapping it does nothing.
                    if (UserSelectedManager.getInstance().getDisabledDept().contains(dbOrgInfo.getOrgId())) {
                        checkBox.setButtonDrawable(R.drawable.cannotselected);
                    } else {
                        if (UserSelectedManager.getInstance().getDepts().contains(dbOrgInfo.getOrgId())) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }

                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When the contact type is 2, the tap goes to onClickBySingle with
                                // getId() and 2 instead of toggling. Otherwise the orgId is
                                // toggled in the shared dept set and the checkbox is set to match.
                                if (UserSelectedManager.getInstance().isEditabled()
                                        && UserSelectedManager.getInstance().getContactOptions().getContactType() == 2) {
                                    UserSelectedManager.getInstance().onClickBySingle(new UserInfoSelected(dbOrgInfo.getId(), 2));
                                } else {
                                    if (UserSelectedManager.getInstance().getDepts().contains(dbOrgInfo.getOrgId())) {
                                        UserSelectedManager.getInstance().removeDept(dbOrgInfo.getOrgId());
                                        checkBox.setChecked(false);
                                    } else {
                                        UserSelectedManager.getInstance().addDept(dbOrgInfo.getOrgId());
                                        checkBox.setChecked(true);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    checkBox.setVisibility(View.GONE);
                    btnLeft.setVisibility(View.GONE);
                }

                departLayout.addView(view);
            }
        } catch (Exception e) {
            // An exception stops the loop. Rows added before it stay on screen, and the rest are
            // missing until the next call.
            log.e("组织结构设置数据失败：" + e.getMessage());
        }

    }

    @Override
    public void onUpdateDept(List<DBOrgInfo> obj) {
        try {
            LinearLayout departLayout = (LinearLayout) view.findViewById(R.id.rl_layout_depart);
            for (DBOrgInfo dbOrgInfo : obj) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.include_item_department, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_depart_name);
                textView.setText(dbOrgInfo.getOrgName());
                ImageView imageView = (ImageView) view.findViewById(R.id.img_depart);
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                // Layout parameters are in raw pixels, so the icon's on-screen size changes with
                // screen density.
                lp.width = 30;
                lp.height = 30;
                imageView.setLayoutParams(lp);
                view.setTag(dbOrgInfo);
                view.setOnClickListener(this);
                departLayout.addView(view);
            }
        } catch (Exception e) {
            log.e("我的部门设置数据失败：" + e.getMessage());
        }
    }

    @Override
    public void onUpdateRecent(List<ContactItem> items) {
        Log.e("contact", "update recents adapter");
        recentAdapter.update(items);
        RelativeLayout rl_recents = (RelativeLayout) view.findViewById(R.id.rl_recents);
        if (items.size() > 0) {
            rl_recents.setVisibility(View.VISIBLE);
            listview.setVisibility(View.VISIBLE);
        } else {
            rl_recents.setVisibility(View.GONE);
            listview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_turn_next:
                DBOrgInfo dbOrgInfo = (DBOrgInfo) view.getTag();
                if (UserSelectedManager.getInstance().isEditabled()
                        && UserSelectedManager.getInstance().getContactOptions().isSelectDept()){
                    List<DBOrgInfo> children = DBOrgInfoModel.getInstance().getChildren(dbOrgInfo.getOrgId());
                    // Opens the child screen when the department has children or the contact type
                    // is not 2. A leaf department under type 2 is instead selected directly by its
                    // orgId through onClickBySingle.
                    if (children.size() > 0 || UserSelectedManager.getInstance().getContactOptions().getContactType() != 2){
                        intentTo(dbOrgInfo);
                    } else {
                        UserSelectedManager.getInstance().onClickBySingle(new UserInfoSelected(dbOrgInfo.getOrgId(), 2));
                    }
                } else {
                    intentTo(dbOrgInfo);
                }
                break;
        }
    }

    private void intentTo(DBOrgInfo dbOrgInfo) {
        Intent it = new Intent(getActivity(), ContactChildrenActivity.class);
        // The "orgId" extra carries getId(), not getOrgId().
        it.putExtra("orgId", dbOrgInfo.getId());
        it.putExtra("selectType", viewType);
        startActivity(it);
    }

    @Override
    public void onItemClick(RecentAdapter.ItemView itemView, List<ContactItem> items, int position) {
        // Taps on recent items are handled by the view model, which also receives viewType so it
        // can act in the current selection mode.
        recentViewModel.onClick(itemView, items, position, viewType);
    }

    @Override
    public void onCheckDept(RecentAdapter.ItemView itemView, List<ContactItem> items, int position) {

    }

    @Override
    public void onDial(ContactItem item) {
        recentViewModel.dailPhone(item);
    }

    @Override
    public void onSendEmail(ContactItem item) {
        recentViewModel.sendEmail(item);
    }

    @Override
    public void updateAdapter(List<ContactItem> items) {
        onUpdateRecent(items);
    }

    @Override
    public void updateDept(String orgId) {

    }

    @Override
    public void onSelectChange() {
        contactPresenter.getRootData();
        List<ContactItem> list = contactPresenter.updateData(recentAdapter.getList());
        onUpdateRecent(list);
    }

    @Override
    public void onDestroy() {
        // getActivity() is read before super.onDestroy, while the fragment is still attached.
        Log.e("contact", getActivity().getClass().getName() + " fragment destory");
        super.onDestroy();
        // Runs after onDestroyView has already removed this fragment as a RecentViewManager
        // listener.
        RecentViewManager.getInstance().update();
    }

    /**
     * Runs for the "contact.recent.update" tag while registered and only requests a reload; the
     * list changes when the presenter calls back.
     */
    @Subscriber(tag = "contact.recent.update")
    public void onUpdateRecent(ServiceEvents obj){
        Log.e("contact", "更新最近联系人");
        contactPresenter.getRecentData();
    }

    /**
     * A user-info update event triggers a reload of the root rows, and onUpdateRoot then redraws
     * the department area.
     */
    @Subscriber(tag = "com.dalrinor.im.user.info.update")
    public void onUpdateRoot(ServiceEvents obj) {
        contactPresenter.getRootData();
    }

}
