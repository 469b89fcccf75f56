/*
 * Shows one receive record read-only and offers edit and delete through a "更多" menu. The id comes
 * from the intent, and loadDetail fetches the record through ReceiveManager so that
 * DRPReceiveDetailLoadCallback can fill the form and title. Menu taps reach
 * DRPReceiveMenuClickListener, which calls startEdit or showDeleteConfirm. The activity registers
 * with ReceiveManager so that an edit to the same id triggers a reload.
 */
package com.dalrinor.drp.controller.ui.activity.receive;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.drp.manager.dataManager.ReceiveManager;
import com.dalrinor.drp.manager.notify.DRPReceiveOperateListener;
import com.dalrinor.drp.model.bean.DRPReceiveBean;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DRPReceiveDetailActivity extends DRPReceiveBaseActivity implements DRPReceiveOperateListener {

    private long receiveId;

    /**
     * Created on the first "更多" tap and reused after that; the menu listener dismisses it after
     * each pick.
     */
    CRMListDialog moreDialog;
    private List<ListDialogModel> dialogModels;

    /**
     * Menu labels in display order; the click listener maps a dialog position back to a label
     * through this list, so its order must match the dialog items built from it.
     */
    List<String> menuItems = new ArrayList<>();
    private final String editLabel = "编辑";
    private final String deleteLabel = "删除";
    private final String cancelLabel = "取消";

    /**
     * Last loaded record, set by DRPReceiveDetailLoadCallback; null until a load succeeds.
     */
    DRPReceiveBean receiveBean;

    @Override
    protected void initIntent() {
        super.initIntent();
        receiveId = getIntent().getLongExtra("receive_id", -1L);
    }

    @Override
    protected void initTitle() {
        addRightItemText("更多", this::onMoreClick);
        // the title itself is set once the detail has been loaded
        getTitleForType(-1);
    }

    @Override
    protected void initFragment() {
        super.initFragment();

        // Set after super.initFragment, because receiveFragment is only assigned there; this makes
        // the form read-only.
        receiveFragment.mEditable = false;
    }

    @Override
    protected void register() {
        super.register();
        // Registration lets onReceiveChange see edits saved from DRPReceiveEditActivity;
        // unregister removes it again.
        ReceiveManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        super.unregister();
        ReceiveManager.getInstance().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Cleared first so that a repeated initData does not duplicate the labels.
        menuItems.clear();
        menuItems.add(editLabel);
        menuItems.add(deleteLabel);
        menuItems.add(cancelLabel);

        loadDetail();
    }

    private List<ListDialogModel> buildDialogModels() {
        List<ListDialogModel> items = new ArrayList<>();
        for (int i = 0; i < menuItems.size(); i++) {
            String menuTitle = menuItems.get(i);
            // Delete is tinted with R.color.red_dark, cancel is built with the Boolean flag, and
            // any other label gets a plain model.
            if (menuItems.get(i).equals(deleteLabel)) {
                items.add(new ListDialogModel(menuTitle, R.color.red_dark));
            } else if (menuItems.get(i).equals(cancelLabel)) {
                items.add(new ListDialogModel(menuTitle, Boolean.valueOf(true)));
            } else {
                items.add(new ListDialogModel(menuTitle));
            }
        }
        return items;
    }

    private void onMoreClick(View v) {

        if (moreDialog == null) {
            moreDialog = new CRMListDialog(this);
            moreDialog.setItemClickListener(new DRPReceiveMenuClickListener(this));
        }
        // Models are rebuilt from menuItems on every tap.
        dialogModels = buildDialogModels();

        moreDialog.setItems(dialogModels);
        moreDialog.show();
    }

    private void loadDetail() {
        showLoading();
        ReceiveManager.getInstance().getReceive(receiveId, new DRPReceiveDetailLoadCallback(this));
    }

    final void showDeleteConfirm() {

        final NormalDialog confirmDialog = CommonUtils.showMessageDialog(this, getString(R.string.text_delete_sure));
        confirmDialog.isTitleShow(false);
        confirmDialog.contentGravity(Gravity.CENTER);
        // Button order is cancel then confirm, matching the two listeners below: the first only
        // dismisses, the second dismisses, shows loading and sends the delete.
        confirmDialog.btnText(new String[]{"取消", "确定"});

        confirmDialog.setOnBtnClickL(new OnBtnClickL[]{
                confirmDialog::dismiss,
                () -> {
                    confirmDialog.dismiss();
                    showLoading();
                    ReceiveManager.getInstance().deleteReceive(receiveId, new DRPReceiveDeleteCallback(this));
                }
        });

    }

    final void startEdit() {
        Intent intent = new Intent(this, DRPReceiveEditActivity.class);
        // Uses the same "receive_id" key that DRPReceiveEditActivity reads.
        intent.putExtra("receive_id", receiveId);
        startActivity(intent);
    }

    @Override
    public void onReceiveChange(Type type, Long id) {
        // Only edit events count, and only for this record; for example, an edit to id 42 reloads
        // only when receiveId is 42. Comparing the long to the Long unboxes id.
        if (type == Type.EDIT) {
            if (receiveId == id) {
                loadDetail();
            }
        }
    }

    /**
     * A type of 1 gives "付款详情" and 3 gives "回款详情"; anything else, such as -1 before loading, gives
     * "详情".
     */
    String getTitleForType(int type) {
        String title = "详情";
        if (type == 1) {
            title = "付款详情";
        } else if (type == 3) {
            title = "回款详情";
        }
        return title;
    }
}
