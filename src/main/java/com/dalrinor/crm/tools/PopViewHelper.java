/*
 * Builds the customer-operations popup for a customer detail screen and carries out the chosen
 * action. initPopView asks getTitle for the item list, which depends on the constructor flags and
 * isOnlyOnePipe, and dispatches each click by relate id. Cooperator and open-sea-reason actions
 * ask the presenter for data, and the presenter answers through customerCoopers or openSeaReason.
 * Owner changes open a user picker and then a confirmation dialog. Final results reach the
 * PopWindowResultListener. IsOnlyOnePipe must be set before initPopView, while customerId,
 * ownerUid and the listener are read only when the user acts.
 */
package com.dalrinor.crm.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.Cooperation;
import com.dalrinor.crm.bean.ReturnOpenSeaReason;
import com.dalrinor.crm.constant.CustomerOperaOptions;
import com.dalrinor.crm.contract.CRMCustomerDetailContact;
import com.dalrinor.crm.contract.GetCooperAndReasonLister;
import com.dalrinor.crm.presenter.CRMCustomerInfoPresenter;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pupuWindow.PopuJar;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the cooperator/reason callback interface so the presenter created in the second
 * constructor can hand fetched data back to this helper.
 */
public class PopViewHelper implements GetCooperAndReasonLister {
    /**
     * Receives the outcome of each confirmed action. Every call into it here is null-checked, so a
     * helper with no listener set just drops results.
     */
    public interface PopWindowResultListener {
        void deleteCustomer();
        void changeSaleStages();
        void cloneCustomer();
        void changeCustomerOwner(List<Integer> customerIds, int newOwnId);
        void backToOpenSea(List<Integer> customerId, int reasonId);
        void customerTransfer();
        void addCoopers(int customerId, List<Integer> coopers);
        void addCRMOwner(int customerId, int ownerId);
        void pubCustomerFetch();//公海客户调取
   }

    /**
     * Sent with every listener call and cooperator fetch; it stays 0 until setCustomerId is
     * called.
     */
    private int customerId;
    /**
     * Each fetch replaces the list's previous contents.
     */
    private List<ReturnOpenSeaReason> reasons=new ArrayList<>();
    /**
     * Filled by customerCoopers and read by setCooperOptions to preselect the current cooperators
     * in the picker.
     */
    private List<Cooperation> cooperUserItems=new ArrayList<>();
    private Context mContext;
    /**
     * Disabled in the transfer picker when not in open-sea mode, so the current owner cannot be
     * chosen as the new owner.
     */
    private int ownerUid;
    private View popView;

    /**
     * Assigned only by the second constructor; the first constructor leaves it null.
     */
    private CRMCustomerDetailContact.Presenter presenter;
    private boolean isCRM;
    private boolean isPubCm;
    /**
     * Only consulted when isPubCm is true and isCRM is false: 0 gives the two no-permission items,
     * 1 allows any transfer, 2 allows transfer to subordinates.
     */
    private int fetchCmPermission;
    private boolean isOnlyOnePipe;
    private PopWindowResultListener listener;
    /**
     * Gates clone, transfer, back-to-open-sea, delete and adding a sales owner; when false, each
     * of these only shows a refusal toast.
     */
    private boolean isAllowChange;
    /**
     * Checked after isAllowChange; false means a sales owner already exists and a toast is shown
     * instead of the picker.
     */
    private boolean canSetCRMOwner;

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setOwnerUid(int uid){
        ownerUid=uid;
    }

    public void setListener(PopWindowResultListener listener){
        this.listener=listener;
    }

    /**
     * Affects only the menu built by the next initPopView, because getTitle reads it there.
     */
    public void IsOnlyOnePipe(boolean isOnlyOnePipe){
        this.isOnlyOnePipe=isOnlyOnePipe;
    }

    /**
     * Open-sea mode constructor. isAllowChange and canSetCRMOwner keep their default false, and no
     * presenter is created.
     */
    public  PopViewHelper(Context context, View _popView, boolean isCRM,boolean isPubCm,int fetchCmPermission){
        this.mContext=context;
        this.popView=_popView;
        this.isCRM=isCRM;
        this.isPubCm=isPubCm;
        this.fetchCmPermission=fetchCmPermission;
    }

    /**
     * Detail-mode constructor. isPubCm stays false, so getTitle builds the
     * cooperator/transfer/open-sea menu.
     */
    public  PopViewHelper(Context context, View _popView,boolean isCRM,boolean _isAllowChange,boolean _canSetCRMOwner){
        this.mContext=context;
        this.popView=_popView;
        this.isCRM=isCRM;
        this.isAllowChange=_isAllowChange;
        this.canSetCRMOwner=_canSetCRMOwner;
        presenter=new CRMCustomerInfoPresenter(this);
    }

    /**
     * Example: isPubCm false, isCRM true, isOnlyOnePipe false gives AddCooper, ChangeOwner,
     * BackToOpenSea, ChangeStage, CloneCustomer, DeleteCustomer. The same flags with isCRM false
     * give AddCooper, ChangeOwner, BackToOpenSea, CloneCustomer, AddSortOwnerInService.
     */
    private List<CustomerOperaOptions> getTitle(){
        List<CustomerOperaOptions> cusOperaTitles= new ArrayList<>();

        if (isPubCm){
            if (!isCRM){
                // A fetchCmPermission other than 0, 1 or 2, e.g. 3, yields only FetchCustomer.
                if (fetchCmPermission==0){
                    cusOperaTitles.add(CustomerOperaOptions.FetchCustomerNoPermission);
                    cusOperaTitles.add(CustomerOperaOptions.ChangeOwnerNoPermission);
                }else {
                    cusOperaTitles.add(CustomerOperaOptions.FetchCustomer);
                    if (fetchCmPermission==1){
                        cusOperaTitles.add(CustomerOperaOptions.ChangeOwnerInPub);
                    }else if (fetchCmPermission==2){

                        cusOperaTitles.add(CustomerOperaOptions.ChangeOwner2UnderInPub);
                    }
                }
            }else {
                // In CRM open-sea mode transfers are always limited to subordinates, whatever
                // fetchCmPermission holds.
                cusOperaTitles.add(CustomerOperaOptions.FetchCustomer);
                cusOperaTitles.add(CustomerOperaOptions.ChangeOwner2UnderInPub);
            }
        } else {
            cusOperaTitles.add(CustomerOperaOptions.AddCooper);
            cusOperaTitles.add(CustomerOperaOptions.ChangeOwner);
            cusOperaTitles.add(CustomerOperaOptions.BackToOpenSea);
            if (isCRM) {
                cusOperaTitles.add(CustomerOperaOptions.ChangeStage);
                // With a single pipe, cloning is left out of the menu.
                if(!isOnlyOnePipe) {
                    cusOperaTitles.add(CustomerOperaOptions.CloneCustomer);
                }
                cusOperaTitles.add(CustomerOperaOptions.DeleteCustomer);
            } else{
                if(!isOnlyOnePipe) {
                    cusOperaTitles.add(CustomerOperaOptions.CloneCustomer);
                }
                cusOperaTitles.add(CustomerOperaOptions.AddSortOwnerInService);
            }
        }
        return  cusOperaTitles;
    }

    /**
     * Each click compares actionId with the relate ids in order and runs the first match; an id
     * with no match does nothing.
     */
    public void initPopView(){
        List<CustomerOperaOptions> list=getTitle();

        CRMCustomerRightPopManager.popSelectionInCusInfo(popView, list, new PopuJar.OnPopuItemClickListener()
        {
            @Override
            public void onItemClick(PopuJar source, int pos, int actionId, String title, TextView textView)
            {
                // Restores full window opacity before acting, whichever item was picked.
                CRMCustomerRightPopManager.setWindowAlpha(1.0f);
                // Not gated by isAllowChange; the picker opens only after the presenter returns
                // the current cooperators.
                if (actionId== CustomerOperaOptions.AddCooper.getRelateId()){
                        addCoopers();

                }else if (actionId == CustomerOperaOptions.CloneCustomer.getRelateId()){
                    if(isAllowChange){
                        if (listener!=null) listener.cloneCustomer();
                    }else{
                       ToastView.toast(mContext,"只有负责人和上级可以复制客户");
                    }
                }else if (actionId == CustomerOperaOptions.ChangeOwner.getRelateId()){
                   if(isAllowChange){
                        setCustomerOwnerChange();
                   }else{
                       ToastView.toast(mContext,"只有负责人和上级可以客户转交他人");
                   }
                }else if(actionId == CustomerOperaOptions.BackToOpenSea.getRelateId()){
                    if (isAllowChange){
                        getOpenSeaReason();
                    }else{
                        ToastView.toast(mContext,"只有负责人和上级可以将客户退回公海");
                    }
                }else if (actionId == CustomerOperaOptions.ChangeStage.getRelateId()) {
                    if (listener!=null) listener.changeSaleStages();
                }else if (actionId == CustomerOperaOptions.AddSortOwnerInService.getRelateId()){
                    if (isAllowChange){
                         if (canSetCRMOwner){
                             setCrmOwner();
                         }else{
                             ToastView.toast(mContext,"已有销售负责人，不可重复添加");
                         }
                    }else{
                        ToastView.toast(mContext,"只有负责人和上级可以添加销售负责人");
                    }
                }else if (actionId == CustomerOperaOptions.FetchCustomer.getRelateId()){
                    if (listener!=null) listener.pubCustomerFetch();
                }else if (actionId == CustomerOperaOptions.ChangeOwner2UnderInPub.getRelateId()){
                    // The subordinate check for the logged-in user answers through a callback.
                    // Only a true result opens the subordinate picker; otherwise the toast wording
                    // depends on isCRM.
                    CrmUtils.hasSubordinate(CrmUtils.getLoginUserId(), new DMListener<Boolean>() {
                        @Override
                        public void onFinish(Boolean data) {
                            if (data) {
                                setCustomerOwnerChangeToUnder();
                            } else {
                                if (isCRM) {
                                    ToastView.toast(mContext, "销售公海客户只能转交给下属，您当前无下属");
                                } else {
                                    ToastView.toast(mContext, "当前产品线的公海客户只能转交给下属，您当前无下属");
                                }
                            }
                        }
                    });
                }else if (actionId == CustomerOperaOptions.ChangeOwnerInPub.getRelateId()){
                         // Unlike ChangeOwner, this open-sea transfer is not gated by
                         // isAllowChange.
                         setCustomerOwnerChange();
                } else if(actionId ==  CustomerOperaOptions.DeleteCustomer.getRelateId()){
                    if(isAllowChange){
                        showIsDeleteCustomerDialog();
                    }else{
                        ToastView.toast(mContext,"只有负责人和上级可以删除客户");
                    }
                }else if (actionId==CustomerOperaOptions.FetchCustomerNoPermission.getRelateId()){
                    ToastView.toast(mContext, "只能由客服主管分配");
                }else if(actionId==CustomerOperaOptions.ChangeOwnerNoPermission.getRelateId()){
                    ToastView.toast(mContext, "只能由客服主管分配");
                }
            }
        });
    }


    /**
     * Asynchronous: the result comes back through customerCoopers, which opens the picker.
     */
    private void addCoopers(){
        presenter.getCoopers(customerId);
    }
    /**
     * Asynchronous: the result comes back through openSeaReason, which shows the reason list.
     */
    private void getOpenSeaReason(){
        presenter.backToOpenSeaReason();
    }
    
    /**
     * Called back after presenter.getCoopers. The fetched list becomes the picker's
     * preselection.
     */
    @Override
    public void customerCoopers(List<Cooperation> coopers) {
        cooperUserItems.clear();
        cooperUserItems.addAll(coopers);
        setCoopers();
    }

    @Override
    public void openSeaReason(List<ReturnOpenSeaReason> reasonList) {
        // Titles are copied in list order, so a row position in the dialog indexes the same entry
        // in reasons.
        reasons.clear();
        reasons.addAll(reasonList);
        String [] itemNames=new String[reasons.size()];
        for (int i=0;i<reasons.size();i++){
            itemNames[i]=reasons.get(i).getTitle();
        }
        showBackReason(itemNames,"退回公海原因");
    }

    /**
     * Multi-select picker preselected with the fetched cooperators. The whole checked set is sent
     * to addCoopers and replaces no local state.
     */
    private void setCoopers(){//参与人
        CrmUtils.intentToUserSelect(mContext, setCooperOptions(), new UserCheckedListener() {
            @Override
            public void onChecked(List<UserItem> data, Context context) {
                List<Integer> userIdsList=new ArrayList<Integer>();
                for (UserItem userItem:data){
                    // Integer.valueOf throws NumberFormatException if a picked user id is not a
                    // decimal integer string.
                    userIdsList.add(Integer.valueOf(userItem.getId()));
                }
                if (listener!=null) listener.addCoopers(customerId,userIdsList);
                CrmUtils.checkedComplete();
            }
        });
    }

    private void setCrmOwner(){
        CrmUtils.intentToUserSelect(mContext, setSalesOwnerOptions(), new UserCheckedListener() {
            @Override
            public void onChecked(List<UserItem> data, Context context) {
                // An empty or null selection ends silently, with no dialog and no checkedComplete
                // call.
                if(data!=null && !data.isEmpty()) {
                    // Only the first selected user is used; the picker is configured as
                    // single-select.
                    final String uid = data.get(0).getId();
                    String remindTitle ="是否将"+CrmUtils.getMemberName(Long.parseLong(uid)) +"设置为销售负责人";
                    ViewHelper.initDialogWithCallBack(WActivityManager.getInstance().currentActivity(), remindTitle, new ViewHelper.onDialogClickListener() {
                        @Override
                        public void onLeftClick(NormalDialog dialog) {
                            dialog.dismiss();
                            CrmUtils.checkedComplete();
                        }

                        @Override
                        public void onRightClick(NormalDialog dialog) {
                            // The id is converted to int only when the user confirms; cancelling
                            // never parses it.
                            int crmOwnerId = Integer.parseInt(uid);
                            dialog.dismiss();
                            if (listener!=null) listener.addCRMOwner(customerId,crmOwnerId);
                            CrmUtils.checkedComplete();
                        }
                    });
                }
            }
        });
    }

    private void setCustomerOwnerChange(){
        CrmUtils.intentToUserSelect(mContext, setOwnerChangeOptions(), new UserCheckedListener() {
            @Override
            public void onChecked(List<UserItem> data, Context context) {
                if (data!=null && !data.isEmpty()) {
                    final String uid = data.get(0).getId();
                    String remindTitle ="确定是否将客户转交给"+CrmUtils.getMemberName(Long.parseLong(uid));
                    ViewHelper.initDialogWithCallBack(WActivityManager.getInstance().currentActivity(), remindTitle, new ViewHelper.onDialogClickListener() {
                        @Override
                        public void onLeftClick(NormalDialog dialog) {
                                dialog.dismiss();
                                CrmUtils.checkedComplete();
                        }

                        @Override
                        public void onRightClick(NormalDialog dialog) {
                            // The listener takes a list so bulk transfers share the method; here
                            // it always holds just this customerId.
                            int newOwnId = Integer.parseInt(uid);
                            dialog.dismiss();
                            CrmUtils.checkedComplete();
                            if (listener!=null) {
                                List<Integer> ids=new ArrayList<>();
                                ids.add(customerId);
                                listener.changeCustomerOwner(ids,newOwnId);
                            }
                        }
                    });
                }
            }
        });
    }

    private void setCustomerOwnerChangeToUnder(){//公海客户只能转交给下属

        // Same confirm flow as setCustomerOwnerChange, but the picker only offers subordinates of
        // the logged-in user.
        CrmUtils.intentToSubordinateSelect(mContext, CrmUtils.getLoginUserId(), setOwnerChangeOptions(), new UserCheckedListener() {
            @Override
            public void onChecked(List<UserItem> data, Context context) {
                if (data!=null && !data.isEmpty()) {
                    final String uid = data.get(0).getId();
                    String remindTitle ="确定是否将客户转交给"+CrmUtils.getMemberName(Long.parseLong(uid));
                    ViewHelper.initDialogWithCallBack(WActivityManager.getInstance().currentActivity(), remindTitle, new ViewHelper.onDialogClickListener() {
                        @Override
                        public void onLeftClick(NormalDialog dialog) {
                            dialog.dismiss();
                            CrmUtils.checkedComplete();
                        }

                        @Override
                        public void onRightClick(NormalDialog dialog) {
                            int newOwnId = Integer.parseInt(uid);
                            dialog.dismiss();
                            CrmUtils.checkedComplete();
                            if (listener!=null) {
                                List<Integer> ids=new ArrayList<>();
                                ids.add(customerId);
                                listener.changeCustomerOwner(ids,newOwnId);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Every cooperator from the latest fetch is marked selected, keyed by its cooperator id as a string.
     */
    private UserOptions setCooperOptions(){
        // Example: cooperators with ids 12 and 40 become preselected contacts "12" and "40".
        List<UserItem> userItems=new ArrayList<UserItem>();
        for (Cooperation cooperation:cooperUserItems){
            UserItem userItem=UserItem.createContact(String.valueOf(cooperation.getCooperatorId()));
            userItems.add(userItem);
        }
        UserOptions userOptions=new UserOptions();
        userOptions.setTitle("参与人");
        userOptions.setSingle(false);
        userOptions.setSelecteds(userItems);
        return userOptions;
    }

    private UserOptions setOwnerChangeOptions(){
        UserOptions userOptions=new UserOptions();
        List<UserItem> customer_ownUser=new ArrayList<UserItem>();
        UserItem userItem;
        // In open-sea mode the logged-in user is disabled, so they cannot transfer a customer to
        // themselves; otherwise the recorded owner is disabled.
        if (isPubCm){
            userItem=UserItem.createContact(String.valueOf(CrmUtils.getLoginUserId()));
            customer_ownUser.add(userItem);
        }else {
            userItem=UserItem.createContact(String.valueOf(ownerUid));
            customer_ownUser.add(userItem);
        }

        userOptions.setTitle("转交他人");
        userOptions.setSingle(true);
        userOptions.addDisabledItems(customer_ownUser);
        return userOptions;
    }

    private UserOptions setSalesOwnerOptions(){
        UserOptions userOptions=new UserOptions();
        userOptions.setTitle("客户销售负责人");
        userOptions.setSingle(true);
        return userOptions;
    }

    /**
     * Picking a row opens a yes/no confirmation and closes the list. Only "是" sends backToOpenSea,
     * with the reason id at that row.
     */
    private void showBackReason(String[] items,String title){
        final NormalListDialog dialog = new NormalListDialog(mContext, items);
        dialog.isTitleShow(true).title(title)
                .titleBgColor(Color.parseColor("#218dff"))
                .itemTextSize(15f)
                .cornerRadius(2f)
                .widthScale(0.75f)
                .layoutAnimation(null)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, final int position, long id) {
                List<Integer>customerIds=new ArrayList<>();
                customerIds.add(customerId);
                final NormalDialog dialog2 = Utils.dialog(mContext, "确定将客户退回公海？");
                dialog2.btnText("否", "是");
                dialog2.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog2.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog2.dismiss();
                        // Example: reasons [A id 7, B id 9] and the second row tapped give
                        // position 1, so backToOpenSea receives this customer and reasonId 9.
                        if (listener!=null) listener.backToOpenSea(customerIds,reasons.get(position).getId());
                    }
                });
                // The list closes as soon as a row is tapped, so cancelling the confirmation means
                // the reasons must be fetched again.
                dialog.dismiss();
            }
        });
    }
    
    /**
     * Deletion reaches the listener only through the right-hand "是" button; "否" just closes the
     * dialog.
     */
    private void showIsDeleteCustomerDialog(){
        final NormalDialog dialog = Utils.dialog(mContext, "确定删除客户？");
        dialog.btnText("否", "是");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (listener!=null) listener.deleteCustomer();
            }
        });
}

}
