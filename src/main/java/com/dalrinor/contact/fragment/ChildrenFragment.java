/*
 * Shows the child entries of one organization node, with a breadcrumb bar, a select-all toggle and
 * a search dialog. onCreateView inflates the layout and builds the views before creating the
 * presenter, then asks it for the breadcrumb and the child list for orgId. The breadcrumb is drawn
 * in onInitNavication and the list is refreshed through updateAdapter. Selection changes, the
 * select-all toggle and updateDept all pass the adapter's current list through
 * presenter.updateData before showing it again. The UserChildrenUpdate observer and the
 * RecentViewManager listener registered in onCreateView are removed again in onDestroyView.
 */
package com.dalrinor.contact.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.common.observer.interfaces.Observer;
import com.dalrinor.contact.activity.ContactChildrenActivity;
import com.dalrinor.contact.adapter.RecentAdapter;
import com.dalrinor.contact.bean.ContactItem;
import com.dalrinor.contact.manager.RecentViewManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.contact.model.RecentViewModel;
import com.dalrinor.contact.model.RecentViewModelImpl;
import com.dalrinor.contact.presenter.ContactChildrenPresenter;
import com.dalrinor.contact.presenter.ContactChildrenPresenterImpl;
import com.dalrinor.contact.view.ContactChildrenView;
import com.dalrinor.contact.view.NavicationView;
import com.dalrinor.contact.view.RecentView;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ChildrenFragment extends BaseFragment implements ContactChildrenView, RecentAdapter.ItemClickListener, RecentView, View.OnClickListener,Observer {
    /**
     * Can change later: updateDept replaces it. It is the key looked up in the checked-all list
     * and the value each breadcrumb entry is compared against.
     */
    private String orgId;//部门ID
    private RecentAdapter adapter;
    private ListView listView;

    /**
     * Only the starting list handed to the adapter; later data reaches the adapter through
     * adapter.update.
     */
    private List<ContactItem> items = new ArrayList<>();
    private ContactChildrenPresenter childrenPresenter;
    private RecentViewModel recentViewModel;
    private View view;
    private String viewType;
    private NavicationView navicationView;
    private CheckBox check_all;
    private LinearLayout layout_check_all;
    private String orgName;
    /**
     * navicationView receives the name of the last breadcrumb entry, and viewType is passed on to
     * item clicks and to activities opened from the breadcrumb.
     */
    public ChildrenFragment(NavicationView navicationView,String deptId,String viewType){
        this.navicationView = navicationView;
        this.orgId = deptId;
        this.viewType = viewType;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.view = inflater.inflate(R.layout.fragment_children, container, false);
        // Paired with detachObserver in onDestroyView; each notification runs update(), which
        // reloads the breadcrumb and the children.
        WApplication.getObservable().attachObserver(ObserverTags.UserChildrenUpdate,this);
        initView();
        // initView must run first, because the presenter's results go into the adapter, check_all
        // and layout_check_all that initView creates.
        childrenPresenter = new ContactChildrenPresenterImpl(this);
        childrenPresenter.initNavication(orgId);
        childrenPresenter.getChildrenData(orgId);
        recentViewModel = new RecentViewModelImpl(this);
        //初始化事件监听
        RecentViewManager.getInstance().addListener(this);
        initSearch();
        return view;
    }

    private void initView() {
        layout_check_all = (LinearLayout) view.findViewById(R.id.ll_all_checked);
        layout_check_all.setOnClickListener(this);
        check_all = (CheckBox)view.findViewById(R.id.check_all);
        check_all.setOnClickListener(this);
        adapter = new RecentAdapter(getActivity(),items,this);
        listView = (ListView)view.findViewById(R.id.lv_contactor);
        listView.setAdapter(adapter);
        // Editable single-select mode has no select-all; updateAdapter works out this visibility
        // again on every refresh.
        if(UserSelectedManager.getInstance().isEditabled() && UserSelectedManager.getInstance().getContactOptions().isSingle()){
            layout_check_all.setVisibility(View.GONE);
        }
    }

    private void startSearch(){
        // The dialog's show and dismiss callbacks post events to hide or show the navigation;
        // FrameDiss also dismisses the dialog itself.
        final SearchMemberDialogFragment myFragment2 = SearchMemberDialogFragment.newInstance();
        myFragment2.setDialogDissOrShowListener(new SearchMemberDialogFragment.DialogDissOrShowListener() {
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
                myFragment2.dismiss();
            }
        });

        // style 1: no title
        myFragment2.setStyle(1,R.style.processDialog);
        myFragment2.show(getFragmentManager());
    }
    private void initSearch(){
        search_view = (TextView) view.findViewById(R.id.search_view);
        search_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSearch();
            }
        });
    }
    private TextView search_view;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener and observer registered in onCreateView, so a destroyed view gets
        // no more callbacks.
        IMTools.destroyDialog();
        //删除事件监听
        RecentViewManager.getInstance().removeListener(this);
        WApplication.getObservable().detachObserver(ObserverTags.UserChildrenUpdate);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInitNavication(List<DBOrgInfo> orgInfos) {
        // Clears the bar first, so repeated calls rebuild it instead of adding duplicates.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_org_navication);
        linearLayout.removeAllViews();
        TextView orgView = new TextView(getActivity());
        // The fixed root label is always first and closes the hosting activity.
        orgView.setText("联系人");
        orgView.setTextSize(12);
        orgView.setTextColor(getResources().getColor(R.color.titlebar_bg_color));
        orgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        linearLayout.addView(orgView);
        for(DBOrgInfo dbOrgInfo:orgInfos){
            // This local view is a different object from the fragment's view field; it holds only
            // one breadcrumb item.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_contactor_navication,null);
            TextView textView = (TextView) view.findViewById(R.id.tv_org_name);
            textView.setText(dbOrgInfo.getOrgName());
            // The entry matching the current orgId keeps the default color and has no click
            // handler. Every other entry opens a new ContactChildrenActivity with "orgId" and
            // "selectType" extras.
            if(!orgId.equals(dbOrgInfo.getOrgId())){
                textView.setTextColor(getResources().getColor(R.color.titlebar_bg_color));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ContactChildrenActivity.class);
                        intent.putExtra("orgId", dbOrgInfo.getOrgId());
                        intent.putExtra("selectType", viewType);
                        getActivity().startActivity(intent);
                    }
                });
            }
            linearLayout.addView(view);
        }
        // Guards against an empty list before the last entry's name is passed to navicationView.
        if(orgInfos.size() >0) {
            navicationView.onChange(orgInfos.get(orgInfos.size() - 1).getOrgName());
        }
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView)view.findViewById(R.id.sv_org_navication);
        // Scrolls past the content width; HorizontalScrollView clamps the position, so the bar
        // ends up at its right end and the newest entry is visible.
        horizontalScrollView.scrollTo(horizontalScrollView.getWidth()+100,0);

    }

    @Override
    public void onUpdateData(List<ContactItem> list) {
        updateAdapter(list);
    }

    @Override
    public void onItemClick(RecentAdapter.ItemView itemView, List<ContactItem> items, int position) {
        recentViewModel.onClick(itemView,items,position,viewType);
    }

    @Override
    public void onCheckDept(RecentAdapter.ItemView itemView, List<ContactItem> items, int position) {
        recentViewModel.checkDept(itemView,items,position);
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
    public void updateAdapter(List<ContactItem> list) {
        //更新数据
        adapter.update(list);
        // Select-all appears only when selection is editable and not single. Otherwise it is
        // hidden, matching initView.
        if(UserSelectedManager.getInstance().isEditabled() && !UserSelectedManager.getInstance().getContactOptions().isSingle()){
            //可编辑才显示全选
            layout_check_all.setVisibility(View.VISIBLE);
        } else{
            layout_check_all.setVisibility(View.GONE);
        }

        //处理选择状态
        List<String> checkAllList = UserSelectedManager.getInstance().getCheckedAll();
        // The checkbox state comes from the manager's checked-all list, not from the view's own
        // state. After checkAll or uncheckAll it therefore agrees with the stored selection.
        if(checkAllList.contains(orgId)){
            check_all.setChecked(true);
        } else{
            check_all.setChecked(false);
        }
    }

    @Override
    public void updateDept(String deptId) {
        // orgId is changed before the reload, so later select-all checks use the new department.
        // The refresh that follows applies updateData to the list the adapter holds at that
        // moment.
        orgId = deptId;
        childrenPresenter.getChildrenData(deptId);
        List<ContactItem> list = adapter.getList();
        List<ContactItem> updatedList = childrenPresenter.updateData(list);
        updateAdapter(updatedList);
    }

    @Override
    public void onSelectChange() {
        // Re-applies the current selection state to the rows already shown, without loading data
        // again.
        List<ContactItem> list = adapter.getList();
        List<ContactItem> updatedList = childrenPresenter.updateData(list);
        updateAdapter(updatedList);
    }

    @Override
    public void onClick(View v) {
        // The row and the checkbox share one handler. A CheckBox flips its own state before
        // onClick runs, so both paths set it explicitly from the manager's list.
        switch (v.getId()){
            case R.id.ll_all_checked:
            case R.id.check_all:
                //处理选择事件
                List<String> checkAllList = UserSelectedManager.getInstance().getCheckedAll();
                // Acts as a toggle. For example, if orgId is in the checked-all list,
                // uncheckAll(orgId) runs and the box is cleared; otherwise checkAll(orgId) runs
                // and the box is set. Either way the list is refreshed through updateData.
                if(checkAllList.contains(orgId)){
                    check_all.setChecked(false);
                    UserSelectedManager.getInstance().uncheckAll(orgId);
                    List<ContactItem> list = adapter.getList();
                    List<ContactItem> updatedList = childrenPresenter.updateData(list);
                    updateAdapter(updatedList);
                } else{
                    check_all.setChecked(true);
                    UserSelectedManager.getInstance().checkAll(orgId);
                    List<ContactItem> list = adapter.getList();
                    List<ContactItem> updatedList = childrenPresenter.updateData(list);
                    updateAdapter(updatedList);
                }
                break;
        }
    }

    @Override
    public void update(Object... objs) {
        // The objs arguments are ignored; every notification reloads both the breadcrumb and the
        // children for the current orgId.
        childrenPresenter.initNavication(orgId);
        childrenPresenter.getChildrenData(orgId);
    }
}
