package com.dalrinor.drp.controller.ui.activity.inventory;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.manager.notify.DRPTransferOperateListener;
import com.dalrinor.drp.model.bean.TransferBean;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.utils.UserUtil;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one transfer. It registers with InventoryManager, so an edit reloads the page
 * and a delete closes it.
 */
public class DRPTransferDetailActivity extends DRPTransferBaseActivity implements DRPTransferOperateListener {

    public static String transferIdKey = "transferId";

    private TextView refuseButton;
    private TextView confirmButton;
    private TextView moreButton;
    long transferId;
    TransferBean transfer;
    CRMListDialog menuDialog;
    private List<ListDialogModel> menuItems;
    /**
     * TransferDetailMenuListener matches these labels as literal text, so changing one here means
     * changing it there too.
     */
    private final String editLabel = "编辑";
    private final String voidLabel = "作废";
    private final String deleteLabel = "删除";
    private final String cancelLabel = "取消";
    List<String> menuLabels = new ArrayList<>();
    private List<Operation> operations = new ArrayList<>();
    /**
     * Read once when the activity is created. The permission checks in updateOperations compare
     * against this value.
     */
    long currentUserId = UserManager.getInstance().getUserId();

    @Override
    protected void initData() {
        super.initData();
        // Defaults to -1 when the intent carries no id, and the detail request is still sent with
        // it.
        transferId = getIntent().getLongExtra(transferIdKey, -1);
        loadTransfer();
    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with unregister in onDestroy, so the manager stops calling this screen once it is
        // destroyed.
        InventoryManager.getInstance().register(this);
        setTitle("调拨单详情");
        initMoreMenu();
        refuseButton = (TextView) drpTransferLayoutBottomMenu.findViewById(R.id.tv_drp_transfer_refuse);
        confirmButton = (TextView) drpTransferLayoutBottomMenu.findViewById(R.id.tv_drp_transfer_confirm);
        // Stays hidden until the loaded transfer shows the current user may accept or refuse it.
        drpTransferLayoutBottomMenu.setVisibility(View.GONE);
        refuseButton.setOnClickListener(this::onViewClicked);
        confirmButton.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InventoryManager.getInstance().unregister(this);
    }

    @Override
    public void onTransferChange(Type type, Long transferId) {
        if (type == Type.EDIT) {
            loadTransfer();
        } else if (type == Type.DELETE) {
            finish();
        }
    }

    /**
     * 底部按钮点击事件
     *
     * @param view 被点击按钮
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_drp_transfer_confirm:
                // 3 and 4 are the accept and refuse codes listed on showActionDialog.
                showActionDialog(3);
                break;
            case R.id.tv_drp_transfer_refuse:
                showActionDialog(4);
                break;
            default:
                break;
        }
    }

    /**
     * 显示一个对话框，具体选项由showType决定
     *
     * @param showType 3-接收调拨单，4-拒绝调拨单, 5-作废调拨单
     */
    void showActionDialog(int showType) {
        // Any showType other than 3, 4 or 5 gives an empty message.
        String content = showType == 4 ? "确定拒绝该调拨单？" : showType == 3 ? "确定接收该调拨单？" : showType == 5 ? "确定作废该调拨单？" : "";
        final NormalDialog builder = CommonUtils.showMessageDialog(this, content);
        builder.contentGravity(Gravity.CENTER);
        builder.isTitleShow(false); //显示隐藏标题栏
        builder.btnText(new String[]{"取消", "确定",});//添加文字
        // Listener order must match the label order above: cancel first, confirm second.
        builder.setOnBtnClickL(new OnBtnClickL[]{
                new TransferActionCancelListener(this, builder),
                new TransferStatusClickListener(this, builder, showType),
        });
        builder.show();
    }

    /**
     * 显示更多菜单
     */
    private void initMoreMenu() {
        moreButton = addRightItemText("更多", this::showMoreMenu);
        moreButton.setVisibility(View.GONE);
    }

    /**
     * 点击更多按钮，显示一个弹出菜单，用于编辑和作废调拨单
     */
    private void showMoreMenu(View view) {
        // The dialog is created once and reused. Its items are rebuilt on every show, so they
        // follow the latest updateOperations.
        if (menuDialog == null) {
            menuDialog = new CRMListDialog(this);
            menuDialog.setItemClickListener(new TransferDetailMenuListener(this));
        }
        menuItems = buildMenuItems();
        menuDialog.setItems(menuItems);
        menuDialog.show();
    }

    /**
     * 构造弹出菜单，编辑，作废，删除和取消
     *
     * @return 菜单
     */
    private List<ListDialogModel> buildMenuItems() {
        List<ListDialogModel> items = new ArrayList<>();
        for (int i = 0; i < menuLabels.size(); i++) {
            String item = menuLabels.get(i);
            // Delete is drawn in red and cancel uses the boolean-flag style. Every other label
            // gets the plain style.
            if (menuLabels.get(i).equals(deleteLabel)) {
                items.add(new ListDialogModel(item, R.color.red_dark));
            } else if (menuLabels.get(i).equals(cancelLabel)){
                items.add(new ListDialogModel(item, true));
            } else {
                items.add(new ListDialogModel(item));
            }
        }
        return items;
    }

    /**
     * 根据调拨单id加载调拨单信息
     */
    private void loadTransfer() {
        // TransferDetailLoadCallback dismisses this indicator on both success and failure.
        showLoading();
        InventoryManager.getInstance().getTransferDetail(transferId, new TransferDetailLoadCallback(this));
    }

    /**
     * 更新顶部菜单和底部按钮
     */
    void updateOperations() {
        // Both lists are cleared first because this runs again after every reload.
        menuLabels.clear();
        operations.clear();
        // Accept and refuse appear only at status 2, and only for the receiver or the receiver's
        // leader.
        if (transfer.getOrder_status() == 2 && (currentUserId == transfer.getTo_uid() || UserUtil.isLeader(transfer.getTo_uid(),currentUserId))) {
            drpTransferLayoutBottomMenu.setVisibility(View.VISIBLE);
        } else {
            drpTransferLayoutBottomMenu.setVisibility(View.GONE);
        }
        // Only the creator or the creator's leader gets menu actions. Status 2 gives edit and
        // void, 4 gives void, 5 gives delete, and any other status gives none.
        if (currentUserId == transfer.getInsert_uid() || UserUtil.isLeader(transfer.getInsert_uid(),currentUserId)) {
            switch (transfer.getOrder_status()) {
                case 2:
                    operations.add(Operation.OPT_EDIT);
                    operations.add(Operation.OPT_VOID);
                    break;
                case 4:
                    operations.add(Operation.OPT_VOID);
                    break;
                case 5:
                    operations.add(Operation.OPT_DELETE);
                    break;
            }
        }
        if (!ListUtils.isEmpty(operations)) {
            moreButton.setVisibility(View.VISIBLE);
            for (Operation operation : operations) {
                if (operation == Operation.OPT_EDIT) {
                    menuLabels.add(editLabel);
                } else if (operation == Operation.OPT_VOID) {
                    menuLabels.add(voidLabel);
                } else if (operation == Operation.OPT_DELETE) {
                    menuLabels.add(deleteLabel);
                }
            }
            // Cancel always goes last and is added only when some action exists, so a menu never
            // holds cancel alone.
            menuLabels.add(cancelLabel);
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    final void openEditPage() {
        Intent intent = new Intent(this, DRPTransferEditActivity.class);
        // The edit screen reads the id under its own key constant, which has the same value.
        intent.putExtra(DRPTransferEditActivity.transferIdKey, transferId);
        startActivity(intent);
    }

    @Override
    protected void fillTransferView(TransferBean transfer) {
        super.fillTransferView(transfer);
        // Item 6 is clickable only when the transfer has a non-zero form id.
        if (transfer.getForm_id() == 0){
            transferBaseView.setTransferItem6Clickable(false);
        }else {
            transferBaseView.setTransferItem6Clickable(true);
        }
    }

    final void showDeleteDialog() {
        final NormalDialog builder = CommonUtils.showMessageDialog(this, "确定删除该调拨单？");
        builder.contentGravity(Gravity.CENTER);
        builder.isTitleShow(false); //显示隐藏标题栏
        builder.btnText(new String[]{"取消", "确定",});//添加文字
        builder.setOnBtnClickL(new OnBtnClickL[]{
                new DialogDismissListener(this, builder),
                new TransferDeleteConfirmListener(this, builder),
        });
        builder.show();
    }

    enum Operation {
        OPT_EDIT,
        OPT_VOID,
        OPT_DELETE,
        OPT_REFUSE,
        OPT_CONFIRM
    }

    @Override
    protected int getBottomLayoutRes() {
        return R.layout.view_drp_product_transfer_detail_bottom;
    }

    @Override
    protected boolean isCreateMode() {
        return false;
    }
}
