/*
 * Adds edit and delete to the payment detail screen; subclasses decide through canEdit and
 * canDelete whether each is allowed. Registration with ReceiveManager from onCreateView to
 * onDestroy lets an EDIT notice for the shown record trigger loadDetail. After the first bind, it
 * loads the related purchase, purchase return, sales or sales return document by relation type.
 * setupRightMenu adds a "更多" item that opens a menu of the allowed actions; showDeleteConfirm and
 * openReceiveEdit perform delete and open the edit screen.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.R;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.drp.controller.ui.activity.receive.DRPReceiveEditActivity;
import com.dalrinor.drp.manager.dataManager.ReceiveManager;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.manager.notify.DRPReceiveOperateListener;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class DRPPaymentDetailCanEditActivity extends DRPPaymentDetailActivity implements DRPReceiveOperateListener {

    /**
     * Read only by isLockedStatus, where 3 or 4 withholds the menu; it starts at 0.
     */
    int status;
    CRMListDialog moreDialog;
    private final String ACTION_EDIT = "编辑";
    private final String ACTION_DELETE = "删除";
    private final String ACTION_CANCEL = "取消";
    /**
     * relationType and relationId remember the related document once requested, so later binds do
     * not fetch it again.
     */
    private int relationType;
    private long relationId;
    /**
     * Built on the first menu open and reused afterwards, so canEdit and canDelete are consulted
     * only at that time.
     */
    List<String> menuItems = new ArrayList<>();

    @Override
    public int onCreateView() {
        ReceiveManager.getInstance().register(this);
        return super.onCreateView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReceiveManager.getInstance().unregister(this);
    }

    /**
     * Only EDIT notices whose id matches the shown record reload it. Other types, other ids, and
     * any notice before paymentData exists are ignored.
     */
    @Override
    public void onReceiveChange(Type type, Long id) {
        if (type == Type.EDIT) {
            if(this.paymentData != null && this.paymentData.getId() == id){
                //编辑后，需要重新请求数据
                this.loadDetail();
            }
        }
    }

    @Override
    protected void bindDetail() {
        super.bindDetail();
        // Example: a first bind with relation type 3 and id 42 stores both values and loads the
        // sales detail; a rebind after an edit sees both values positive and skips the load. A
        // record with type or id 0 re-enters here on every bind, where loadRelatedDocument ignores
        // types outside 1 to 4.
        if (paymentData != null && (relationType <= 0 || relationId <= 0)) {
            relationId = paymentData.getRelation_id();
            relationType = paymentData.getRelation_type();
            loadRelatedDocument(paymentData.getRelation_id(),paymentData.getRelation_type());
        }
    }

    public abstract boolean canEdit();

    public abstract boolean canDelete();

    /**
     * Entries are "编辑" if canEdit, "删除" if canDelete, then "取消" always last. The dialog is created
     * once with these entries and an ActionMenuItemListener given this activity.
     */
    private void showMoreMenu(View view) {
        if(menuItems.isEmpty()){
            if (canEdit()) {
                menuItems.add(ACTION_EDIT);
            }
            if (canDelete()) {
                menuItems.add(ACTION_DELETE);
            }
            menuItems.add(ACTION_CANCEL);
        }

        if(moreDialog == null){
            moreDialog = new CRMListDialog(this);
            moreDialog.setItemClickListener(new ActionMenuItemListener(this));
            moreDialog.setItems(buildMenuModels());
        }

        moreDialog.show();

    }

    /**
     * Does nothing when neither action is allowed. Otherwise, a system record or a status of 3 or
     * 4 removes all custom action bar items; any other record gets "更多", which opens showMoreMenu.
     */
    final void setupRightMenu() {
        if (canEdit() || canDelete()) {
            if (isSystemRecord() || isLockedStatus()) {
                this.getCustomItemsView().removeAllViews();
            } else {
                addRightItemText("更多", this::showMoreMenu);
            }
        }
    }

    /**
     * Entries keep the menuItems order: delete is drawn in red_dark, cancel uses the boolean
     * constructor, and edit the plain one.
     */
    private List<ListDialogModel> buildMenuModels() {
        List<ListDialogModel> data = new ArrayList<>();
        for (int i = 0; i < menuItems.size(); i++) {
            String label = menuItems.get(i);
            if (menuItems.get(i).equals(ACTION_DELETE)) {
                data.add(new ListDialogModel(label, R.color.red_dark));
            } else if (menuItems.get(i).equals(ACTION_CANCEL)) {
                data.add(new ListDialogModel(label, true));
            } else {
                data.add(new ListDialogModel(label));
            }
        }
        return data;
    }

    /**
     * True only when a record is present and its system flag is set.
     */
    private boolean isSystemRecord() {
        if (paymentData != null && paymentData.getIs_system() == true) {
            return true;
        }
        return false;
    }


    private boolean isLockedStatus() {
        return status == 3 || status == 4;
    }

    /**
     * Labels and listeners pair by index: the first button only dismisses, and the second
     * dismisses, shows loading and deletes the record by id with PaymentDetailSaveCallback.
     * paymentData must be set.
     */
    final void showDeleteConfirm() {
        final NormalDialog dialog = CommonUtils.showMessageDialog(this, this.getString(R.string.text_delete_sure));
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        dialog.btnText(new String[]{"取消", "确定"});
        dialog.setOnBtnClickL(new OnBtnClickL[]{dialog::dismiss, () -> {
            dialog.dismiss();
            showLoading();
            ReceiveManager.getInstance().deleteReceive(paymentData.getId(), new PaymentDetailSaveCallback(this));
        }});
    }

    /**
     * Opens DRPReceiveEditActivity with the record id as "receive_id"; paymentData must be set.
     */
    final void openReceiveEdit() {
        Intent intent = new Intent(this, DRPReceiveEditActivity.class);
        intent.putExtra("receive_id", paymentData.getId());
        startActivity(intent);
    }

    /**
     * Types 1 to 4 request purchase, purchase return, sales or sales return detail. Loading shows
     * only for these, so any other type starts neither a request nor a spinner.
     */
    private void loadRelatedDocument(long id, int type) {
        switch (type) {
            case 1:
                this.showLoading();
                PurchaseManager.getInstance().getPurchaseDetail(id, new PurchaseDetailCallback(this));
                break;
            case 2:
                this.showLoading();
                PurchaseManager.getInstance().getPurchaseReturnDetail(id, new PurchaseReturnDetailCallback(this));
                break;
            case 3:
                this.showLoading();
                SalesDataManager.getInstance().getSalesDetail(id, new SalesDetailCallback(this));
                break;
            case 4:
                this.showLoading();
                SalesDataManager.getInstance().getSalesReturnDetail(id, new SalesReturnDetailCallback(this));
                break;
        }
    }

}
