/*
 * Shows and edits a stock transfer between two storages as one compound view: it inflates a single
 * layout, binds its rows, and keeps a TransferBean as the model that the rows read from and write
 * into. Tapping a row either runs a listener supplied from outside or, by default, opens a
 * selection screen whose static callback writes the choice back into both the row text and the
 * bean. The product rows are drawn from the bean's products, while selectedProducts holds the same
 * products converted for the product picker; changing the source storage empties both.
 * setViewStatus switches between an editable form and a read-only display, and setViewData fills
 * that display from a loaded bean.
 */
package com.dalrinor.drp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.drp.controller.ui.activity.inventory.DRPStorageListSelectActivity;
import com.dalrinor.drp.controller.ui.activity.print_template.DRPPrintTemplateActivity;
import com.dalrinor.drp.controller.ui.activity.print_template.TransferPrintTemplateListSelectActivity;
import com.dalrinor.drp.model.bean.DRPProductBean;
import com.dalrinor.drp.model.bean.StorageBriefBean;
import com.dalrinor.drp.model.db.bean.DBDRPStore;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.common.callback2.DrpUtils;
import com.dalrinor.product.controller.ui.activity.ProductDrpSelectActivity;
import com.dalrinor.product.model.bean.ProductSelectedBean;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class DRPTransferBaseView extends RelativeLayout {
    /**
     * Status codes compared against TransferBean.getStatus in statusIconRes; each of the four
     * picks one seal drawable.
     */
    private final int statusReceiveNo = 2;
    private final int statusReceived = 3;       //已收货
    private final int statusTransferBack = 4;
    private final int statusVoid = 5;           //作废
    /**
     * Hint shown on a selectable row in editable mode; rows switched to read-only get a single
     * space instead.
     */
    final String selectHint = "请选择";
    /**
     * Placeholder for the comment box, used only while the box is focusable.
     */
    final String commentHint = "请输入备注的详细内容（最多输入200个字符)";

    @BindView(R.id.iv_drp_transfer_status)
    public ImageView ivDrpTransferStatus;
    @BindView(R.id.tv_drp_transfer_no)
    public TextView tvDrpTransferNo;
    @BindView(R.id.item1_title)
    public TextView item1Title;
    @BindView(R.id.item1_value)
    public TextView item1Value;
    @BindView(R.id.item1_iv)
    public ImageView item1Iv;
    @BindView(R.id.item2_title)
    public TextView item2Title;
    @BindView(R.id.item2_value)
    public TextView item2Value;
    @BindView(R.id.item2_iv)
    public ImageView item2Iv;
    @BindView(R.id.item3_title)
    public TextView item3Title;
    @BindView(R.id.item3_value)
    public TextView item3Value;
    @BindView(R.id.item3_iv)
    public ImageView item3Iv;
    @BindView(R.id.item6_title)
    public TextView item6Title;
    @BindView(R.id.item6_value)
    public TextView item6Value;
    @BindView(R.id.item6_iv)
    public ImageView item6Iv;
    @BindView(R.id.item6_iv_cancel)
    public ImageView item6IvCancel;

    @BindView(R.id.tv_all_product)
    public TextView tvAllProduct;
    @BindView(R.id.layout_product_list)
    public LinearLayout layoutProductList;
    @BindView(R.id.tv_drp_transfer_create_user)
    public TextView tvDrpTransferCreateUser;
    @BindView(R.id.tv_drp_transfer_create_time)
    public TextView tvDrpTransferCreateTime;
    @BindView(R.id.transfer_et_comment)
    public EditText transferEtComment;
    @BindView(R.id.tv_drp_transfer_create_info)
    public RelativeLayout tvDrpTransferCreateInfo;
    @BindView(R.id.transfer_item1)
    public RelativeLayout transferItem1;
    @BindView(R.id.transfer_item2)
    public RelativeLayout transferItem2;
    @BindView(R.id.transfer_item3)
    public RelativeLayout transferItem3;
    @BindView(R.id.transfer_product_add)
    public RelativeLayout transferProductAdd;
    @BindView(R.id.transfer_item6)
    public RelativeLayout transferItem6;
    @BindView(R.id.transfer_head)
    public RelativeLayout transferHead;
    @BindView(R.id.transfer_item4)
    public LinearLayout transferItem4;
    @BindView(R.id.transfer_item5)
    public LinearLayout transferItem5;

    /**
     * Passed unchanged as the first argument of ProductDrpSelectActivity.startWithStore;
     * setProductSelectType changes it and must be called before the add row is tapped to take
     * effect.
     */
    private int productSelectType = 5;

    /**
     * Every constructor ends in initViews, so all bound fields are set once construction returns
     * and the setters below can be called straight away.
     */
    public DRPTransferBaseView(Context context) {
        super(context);
        initViews();
    }
    /**
     * Mode flag written only by setViewStatus; it decides which screen the print template row
     * opens and whether the template cancel icon may show.
     */
    private boolean editable = true;

    /**
     * Model shared by every row. The selection callbacks read this field when they run rather than
     * capturing a bean, so replacing it through setTransferBean redirects their later writes to
     * the new bean.
     */
    @NonNull
    TransferBean transferBean = new TransferBean();
    /**
     * Products in the picker's form. It is filled from the bean on the first add tap, handed to
     * the picker as this same list, and cleared when the source storage changes.
     */
    final List<ProductSelectedBean> selectedProducts = new ArrayList<ProductSelectedBean>();

    public DRPTransferBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The argument is a drawable resource id, not a status code, so callers first map the code
     * through statusIconRes.
     */
    private void setTransferStatus(@DrawableRes int status) {
        ivDrpTransferStatus.setImageResource(status);
    }

    /**
     * Maps a status code to its seal drawable; for example 3 gives drp_product_seal_received.
     * Codes outside 2 to 5 match no case and return 0, which is then passed as the resource id.
     */
    private int statusIconRes(int status) {
        int iconRes = 0;
        switch (status) {
            case statusReceiveNo:
                iconRes = R.drawable.drp_product_seal_receive_no;
                break;
            case statusReceived:
                iconRes = R.drawable.drp_product_seal_received;
                break;
            case statusTransferBack:
                iconRes = R.drawable.drp_product_transfer_seal_back;
                break;
            case statusVoid:
                iconRes = R.drawable.drp_product_seal_void;
                break;
        }
        return iconRes;
    }

    public DRPTransferBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Copies the comment box text into the bean before returning it, so the bean carries the text
     * as typed at the moment of the call; the other fields are written by the row callbacks as
     * choices are made.
     */
    public TransferBean getTransferBean() {
        transferBean.setComment(transferEtComment.getText().toString());
        return transferBean;
    }

    /**
     * Each row first defers to a listener registered through its own setter; only when that
     * listener is null does the built-in selection flow run. The cancel icon has no override.
     */
    @OnClick({R.id.item6_iv_cancel, R.id.transfer_item1, R.id.transfer_item2, R.id.transfer_item3,
            R.id.transfer_item6, R.id.transfer_product_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item6_iv_cancel:
                // Clearing sets formId back to 0, the value setTransferItem6ClickEvent treats as
                // no form, and the empty title then hides the cancel icon through
                // setItem6CancelVisibility.
                transferBean.setFormId(0);
                setPrintTemplate("");
                break;
            case R.id.transfer_item1:
                if (item1ClickListener != null) {
                    item1ClickListener.onClick(view);
                } else {
                    setTransferItem1ClickEvent();
                }
                break;
            case R.id.transfer_item2:
                if (item2ClickListener != null) {
                    item2ClickListener.onClick(view);
                } else {
                    setTransferItem2ClickEvent();
                }
                break;
            case R.id.transfer_item3:
                if (item3ClickListener != null) {
                    item3ClickListener.onClick(view);
                } else {
                    setTransferItem3ClickEvent();
                }
                break;
            case R.id.transfer_item6:
                if (item6ClickListener != null) {
                    item6ClickListener.onClick(view);
                } else {
                    setTransferItem6ClickEvent();
                }
                break;
            case R.id.transfer_product_add:
                if (productAddClickListener != null) {
                    productAddClickListener.onClick(view);
                } else {
                    setTransferProductAddClickEvent();
                }
                break;
        }
    }

    public void setComment(String comment) {
        transferEtComment.setText(comment);
    }

    public void setFromStorage(String fromStorage) {
        item1Value.setText(fromStorage);
    }

    /**
     * Optional override for the source storage row; while null, taps open the default storage
     * picker.
     */
    private View.OnClickListener item1ClickListener;

    public void setItem1OnclickListener(View.OnClickListener listener) {
        this.item1ClickListener = listener;
    }

    private View.OnClickListener item2ClickListener;

    public void setItem2OnclickListener(View.OnClickListener listener) {
        this.item2ClickListener = listener;
    }

    private View.OnClickListener item3ClickListener;

    public void setItem3OnclickListener(View.OnClickListener listener) {
        this.item3ClickListener = listener;
    }

    /**
     * The cancel icon shows only when the view is editable and a template title is present. For
     * example, editable with a title shows it, while read-only or an empty title hides it. Calls
     * made before setViewStatus see the default editable value of true.
     */
    public void setItem6CancelVisibility() {
        if (!editable || TextUtils.isEmpty(item6Value.getText())) {
            item6IvCancel.setVisibility(GONE);
        } else {
            item6IvCancel.setVisibility(VISIBLE);
        }
    }

    private View.OnClickListener item6ClickListener;

    public void setItem6OnclickListener(View.OnClickListener listener) {
        this.item6ClickListener = listener;
    }

    /**
     * Writes the title, then recomputes the cancel icon, so passing an empty string also hides
     * that icon.
     */
    public void setPrintTemplate(String template) {
        item6Value.setText(template);
        setItem6CancelVisibility();
    }

    private View.OnClickListener productAddClickListener;

    public void setProductAddOnclickListener(View.OnClickListener listener) {
        this.productAddClickListener = listener;
    }

    /**
     * On every refreshProductList call, this receives true when the bean has no products and false
     * otherwise.
     */
    Action1<Boolean> productListEmptyListener;

    public void setProductListEmptyListener(Action1<Boolean> listener) {
        this.productListEmptyListener = listener;
    }

    public void setProductSelectType(int productSelectType) {
        this.productSelectType = productSelectType;
    }

    public void setToStorage(String toStorage) {
        item2Value.setText(toStorage);
    }

    public void setToUser(String user) {
        item3Value.setText(user);
    }

    /**
     * Replaces the model reference only and redraws nothing; setViewData is the path that also
     * fills the views.
     */
    public void setTransferBean(TransferBean bean) {
        this.transferBean = bean;
    }

    /**
     * Turning focus off also replaces the placeholder with a single space, so a read-only comment
     * box shows no prompt.
     */
    public void setTransferEtCommentFocusable(boolean focusable) {
        transferEtComment.setFocusable(focusable);
        transferEtComment.setHint(focusable ? commentHint : " ");
    }

    public void setTransferHeadVisible(boolean visible) {
        transferHead.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Opens the storage list, then installs the callback in that activity's static selectListener.
     * The target storage row assigns the same field, so whichever row was tapped last decides
     * where the chosen store goes.
     */
    public void setTransferItem1ClickEvent() {
        Intent intent = new Intent(getContext(), DRPStorageListSelectActivity.class);
        getContext().startActivity(intent);
        DRPStorageListSelectActivity.selectListener = (Activity activity, DBDRPStore dbdrpStore) -> {
            // The callback closes the activity it is given before touching this view.
            activity.finish();
            // Only a different storage id resets products. Picking store 9 while 7 is set updates
            // the label, stores the new brief, empties both product lists and redraws the empty
            // state, firing productListEmptyListener with true; picking 7 again changes nothing.
            // The null check covers the first pick.
            if (transferBean.getFromStorage() == null ||
                    transferBean.getFromStorage().getId() != dbdrpStore.getId()) {
                setFromStorage(dbdrpStore.getStorage_title());
                transferBean.setFromStorage(new StorageBriefBean(dbdrpStore.getId(), dbdrpStore.getStorage_title()));
                selectedProducts.clear();
                transferBean.setProducts(null);
                refreshProductList();
            }
        };
    }

    /**
     * Clickable state, arrow icon and hint change together, so a read-only row reads as plain
     * text.
     */
    public void setTransferItem1Clickable(boolean clickable) {
        if (clickable) {
            transferItem1.setClickable(true);
            item1Iv.setVisibility(VISIBLE);
            item1Value.setHint(selectHint);
        } else {
            transferItem1.setClickable(false);
            item1Iv.setVisibility(GONE);
            item1Value.setHint(" ");
        }
    }

    /**
     * Uses the same storage picker as the source row but leaves products alone, since
     * startWithStore ties the product choice to the source storage only.
     */
    public void setTransferItem2ClickEvent() {
        Intent intent = new Intent(getContext(), DRPStorageListSelectActivity.class);
        getContext().startActivity(intent);
        DRPStorageListSelectActivity.selectListener = (Activity activity, DBDRPStore dbdrpStore) -> {
            activity.finish();
            setToStorage(dbdrpStore.getStorage_title());
            transferBean.setToStorage(new StorageBriefBean(dbdrpStore.getId(), dbdrpStore.getStorage_title()));
        };
    }

    public void setTransferItem2Clickable(boolean clickable) {
        if (clickable) {
            transferItem2.setClickable(true);
            item2Iv.setVisibility(VISIBLE);
            item2Value.setHint(selectHint);
        } else {
            transferItem2.setClickable(false);
            item2Iv.setVisibility(GONE);
            item2Value.setHint(" ");
        }
    }

    /**
     * Opens the user chooser for exactly one user, with departments not selectable; the result
     * goes to a SaleUserCheckedListener that is given this view.
     */
    public void setTransferItem3ClickEvent() {
        UserOptions options = new UserOptions();
        options.setTitle("选择接收人");
        options.setCheckDept(false);
        options.setCheckUser(true);
        options.setSingle(true);
        UserManager.getInstance().intentToChecked(getContext(), options, new SaleUserCheckedListener(this));
    }

    public void setTransferItem3Clickable(boolean clickable) {
        if (clickable) {
            transferItem3.setClickable(true);
            item3Iv.setVisibility(VISIBLE);
            item3Value.setHint(selectHint);
        } else {
            transferItem3.setClickable(false);
            item3Iv.setVisibility(GONE);
            item3Value.setHint(" ");
        }
    }

    /**
     * In read-only mode the row opens the template view for the bean's form with is_edit false.
     * Default values and form rules are added there only when present. In editable mode it opens
     * the template chooser and installs its static listener.
     */
    public void setTransferItem6ClickEvent() {
        if (!editable) {
            Intent intent = new Intent(getContext(), DRPPrintTemplateActivity.class);
            intent.putExtra("form_id", transferBean.getFormId());
            intent.putExtra("is_edit", false);
            if (transferBean.getDefaultValues() != null) {
                intent.putExtra("default_value", transferBean.getDefaultValues());
            }
            if (transferBean.getFormRules() != null) {
                // The cast to the raw ArrayList type makes the call use the Serializable putExtra
                // overload; it requires getFormRules to hold an ArrayList at run time, or a
                // ClassCastException is thrown.
                intent.putExtra("default_form_rule", (ArrayList) transferBean.getFormRules());
            }
            getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), TransferPrintTemplateListSelectActivity.class);
            // A formId of 0 means no template, so the extra is left out rather than sent as 0.
            if (transferBean.getFormId() != 0) {
                intent.putExtra("form_id", transferBean.getFormId());
            }
            if (transferBean.getDefaultValues() != null) {
                intent.putExtra("default_value", transferBean.getDefaultValues());
            }

            getContext().startActivity(intent);
            // The chooser callback closes the chooser, then stores the title, id and value map.
            // The map must be a HashMap at run time for the cast to succeed.
            TransferPrintTemplateListSelectActivity.listener = (Activity activity, DBForm dbForm, Map<String, Object> map) -> {
                activity.finish();
                setPrintTemplate(dbForm.getTitle());
                transferBean.setFormId(dbForm.getId());
                transferBean.setDefaultValues((HashMap<String, Object>) map);
            };
        }
    }

    public void setTransferItem6Clickable(boolean clickable) {
        if (clickable) {
            transferItem6.setClickable(true);
            item6Iv.setVisibility(VISIBLE);
            item6Value.setHint(selectHint);
        } else {
            transferItem6.setClickable(false);
            item6Iv.setVisibility(GONE);
            item6Value.setHint(" ");
        }
    }

    public void setTransferNo(String transferNo) {
        tvDrpTransferNo.setText(transferNo);
    }

    public void setTransferProductAddClickEvent() {
        // Products are scoped to the source storage, so with no storage or a storage id of 0 only
        // a toast is shown.
        if (transferBean.getFromStorage() == null || transferBean.getFromStorage().getId() == 0) {
            ToastUtils.showToast("请先选择发货仓库");
        } else {
            // Seeds the picker list from the bean only while the list is empty. For a loaded
            // transfer with two products, the first tap converts both, and later taps reuse the
            // list as it stands.
            if (selectedProducts.isEmpty() && !ListUtils.isEmpty(transferBean.getProducts())) {
                selectedProducts.addAll(toSelectedBeans(transferBean.getProducts()));
            }
            // The picker receives the live selectedProducts list and a ProductSelectedAction that
            // is given this view.
            ProductDrpSelectActivity.startWithStore(getContext(), productSelectType, -1,
                    transferBean.getFromStorage().getId(), null, selectedProducts, new ProductSelectedAction(this));
        }
    }

    public void setTransferStatusVisible(boolean visible) {
        ivDrpTransferStatus.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Fills the read-only display from a loaded bean. Number, storage names, seal, products and
     * comment are set directly here, while the two user names and the template title are handled
     * by listeners given this view. Both storages must be non-null, since their names are read
     * without a check.
     */
    public void setViewData(TransferBean bean) {
        setTransferBean(bean);
        setTransferNo(transferBean.getTransferNo());
        // Looks up a user by the bean's workspaceId and hands the result to
        // DRPTransferUserAListener; the approver lookup below does the same with approverId.
        ApprovalUtils.getUserInfoById(transferBean.getWorkspaceId(), new DRPTransferUserAListener(this));
        int statusIconRes = statusIconRes(transferBean.getStatus());
        setTransferStatus(statusIconRes);
        setFromStorage(transferBean.getFromStorage().getName());
        setToStorage(transferBean.getToStorage().getName());
        ApprovalUtils.getUserInfoById(transferBean.getApproverId(), new DRPTransferUserBListener(this));
        refreshProductList();
        setComment(transferBean.getComment());
        // The template is fetched by formId and the result goes to PrintTemplateListener.
        FormManager.getInstance().getFormDataManager().getFormByFormId(transferBean.getFormId(), new PrintTemplateListener(this));
    }

    /**
     * 设置页面是否可编辑
     *
     * @param editable
     */
    public void setViewStatus(boolean editable) {
        // The head and status seal show only in read-only mode, while rows, comment box and add
        // button are enabled only in editable mode. The flag is stored first, so later print
        // template clicks and cancel icon checks see the new mode.
        this.editable = editable;
        setTransferHeadVisible(!editable);
        setTransferStatusVisible(!editable);
        setTransferItem1Clickable(editable);
        setTransferItem2Clickable(editable);
        setTransferItem3Clickable(editable);
        setTransferItem6Clickable(editable);
        setTransferEtCommentFocusable(editable);
        setProductAddVisible(editable);
    }

    /**
     * A null user leaves the current receiver text as it was.
     */
    public void setToUserInfo(DBUserInfo userInfo) {
        String username = null;
        if (userInfo != null) {
            username = userInfo.getUsername();
            setToUser(username);
        }
    }

    /**
     * Inflating with this view as root attaches the layout to it, and the same root is then used
     * to bind the annotated fields and the click handler.
     */
    private void initViews() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.drp_transfer_view, this));
    }

    /**
     * Redraws the product rows from the bean on each call. With products, it reports false to the
     * empty listener, puts the count in the header (three products give 选择产品（3）) and adds one row
     * per product. With none, it reports true and shows the bare header. Old rows are removed in
     * both branches, so repeated calls never duplicate rows.
     */
    final void refreshProductList() {
        if (!ListUtils.isEmpty(transferBean.getProducts())) {
            if (productListEmptyListener != null) {
                productListEmptyListener.call(false);
            }
            tvAllProduct.setText("选择产品（" +transferBean.getProducts().size() + "）");
            layoutProductList.removeAllViews();
            for (DRPProductBean productBean : transferBean.getProducts()) {
                // Each row is inflated against the container to get its layout params, but with
                // attachToRoot false, and is added explicitly at the end of the loop.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_drp_storage_transfer_product, layoutProductList, false);
                ImageView iv_drp_transfer_product_item_icon = (ImageView) view.findViewById(R.id.iv_drp_transfer_product_item_icon);
                TextView tv_drp_transfer_product_item_name = (TextView) view.findViewById(R.id.tv_drp_transfer_product_item_name);
                TextView tv_drp_transfer_product_item_num = (TextView) view.findViewById(R.id.tv_drp_transfer_product_item_num);
                LinearLayout layout_drp_transfer_product_item_remark = (LinearLayout) view.findViewById(R.id.layout_drp_transfer_product_item_remark);
                TextView tv_drp_transfer_product_item_remark = (TextView) view.findViewById(R.id.tv_drp_transfer_product_item_remark);
                LinearLayout layout_drp_transfer_product_item = (LinearLayout) view.findViewById(R.id.layout_drp_transfer_product_item);

                // The image is loaded only when a path is present; otherwise the icon stays as
                // inflated.
                if (!TextUtils.isEmpty(productBean.getProduct_image())) {
                    DrpUtils.showImage(getContext(), iv_drp_transfer_product_item_icon, productBean.getProduct_image());
                }
                tv_drp_transfer_product_item_name.setText(productBean.getProduct_title());
                // Count and unit are concatenated directly, with no space between them.
                tv_drp_transfer_product_item_num.setText(productBean.getProduct_count() + productBean.getProduct_unit());
                // The remark block is hidden when the remark is null or empty and shown with the
                // text otherwise.
                if (TextUtils.isEmpty(productBean.getRemark())) {
                    layout_drp_transfer_product_item_remark.setVisibility(View.GONE);
                } else {
                    layout_drp_transfer_product_item_remark.setVisibility(View.VISIBLE);
                    tv_drp_transfer_product_item_remark.setText(productBean.getRemark());
                }
                layoutProductList.addView(view);
            }
        } else {
            if (productListEmptyListener != null) {
                productListEmptyListener.call(true);
            }
            tvAllProduct.setText("选择产品");
            layoutProductList.removeAllViews();
        }
    }

    public void setProductAddVisible(boolean visible) {
        transferProductAdd.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * A null user leaves both labels unchanged. The time is read from the current bean, so the
     * bean must be set before this is called.
     */
    public void setCreateInfo(DBUserInfo user) {
        if (user != null) {
            tvDrpTransferCreateUser.setText(user.getUsername());
            tvDrpTransferCreateTime.setText(TimeUtils2.formatWithPattern(transferBean.getCreateTime(), "yyyy.MM.dd HH:mm:ss") + " 创建");
        }
    }

    /**
     * Converts bean products into picker entries field by field, copying count, image, id, price,
     * title, unit, delete flag and remark; it seeds selectedProducts in the add flow.
     */
    private List<ProductSelectedBean> toSelectedBeans(List<DRPProductBean> productBeans) {
        List<ProductSelectedBean> selectedBeans = new ArrayList<>();
        for (DRPProductBean productBean : productBeans) {
            ProductSelectedBean selectedBean = new ProductSelectedBean();
            selectedBean.setCount(productBean.getProduct_count());
            selectedBean.setImages(productBean.getProduct_image());
            selectedBean.setId(productBean.getProduct_id());
            selectedBean.setPrice(productBean.getProduct_price());
            selectedBean.setTitle(productBean.getProduct_title());
            selectedBean.setUnit(productBean.getProduct_unit());
            selectedBean.setDelete(productBean.is_delete());
            selectedBean.setRemark(productBean.getRemark());
            selectedBeans.add(selectedBean);
        }
        return selectedBeans;
    }

    /**
     * Converts picker entries back into bean products; the price written comes from the entry's
     * getSalePrice.
     */
    List<DRPProductBean> toDrpProductBeans(List<ProductSelectedBean> selectedBeans) {
        List<DRPProductBean> productBeans = new ArrayList<>();
        for (ProductSelectedBean selectedBean : selectedBeans) {
            DRPProductBean productBean = new DRPProductBean();
            productBean.setProduct_count(selectedBean.getCount());
            productBean.setProduct_image(selectedBean.getImages());
            productBean.setProduct_id(selectedBean.getId());
            productBean.setProduct_price(selectedBean.getSalePrice());
            productBean.setProduct_title(selectedBean.getTitle());
            productBean.setProduct_unit(selectedBean.getUnit());
            productBean.setIs_delete(selectedBean.isDelete());
            productBean.setRemark(selectedBean.getRemark());
            productBeans.add(productBean);
        }
        return productBeans;
    }

    /**
     * Model of one transfer, shared by the view and its listeners. formId 0 means no print
     * template here, and a source storage with id 0 counts as unset.
     */
    public static class TransferBean {
        /**
         * These two ids are the keys setViewData passes to ApprovalUtils.getUserInfoById.
         */
        private long approverId;
        private long workspaceId;

        private StorageBriefBean fromStorage;
        private StorageBriefBean toStorage;

        private String comment;
        private String transferNo;//调拨单号
        /**
         * Final and never null. setProducts copies into it, and getProducts returns this same
         * list, so edits made through the returned list change the bean.
         */
        private final List<DRPProductBean> products = new ArrayList<>();
        private int status;
        private long createTime;

        private List<DBFormField> formRules;
        private long formId;
        /**
         * Value map returned by the template chooser, sent back to both template screens as
         * default_value.
         */
        private HashMap<String, Object> defaultValues;

        public StorageBriefBean getFromStorage() {
            return fromStorage;
        }

        public StorageBriefBean getToStorage() {
            return toStorage;
        }

        public long getApproverId() {
            return approverId;
        }

        public long getFormId() {
            return formId;
        }

        public long getWorkspaceId() {
            return workspaceId;
        }

        public List<DBFormField> getFormRules() {
            return formRules;
        }

        public void setFormId(long formId) {
            this.formId = formId;
        }

        public void setFormRules(List<DBFormField> formRules) {
            this.formRules = formRules;
        }

        public void setApproverId(long approverId) {
            this.approverId = approverId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setWorkspaceId(long workspaceId) {
            this.workspaceId = workspaceId;
        }

        public void setTransferNo(String transferNo) {
            this.transferNo = transferNo;
        }

        public String getTransferNo() {
            return transferNo;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }


        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public List<DRPProductBean> getProducts() {
            return products;
        }

        /**
         * Replaces the contents in place. A null or empty argument just clears, so
         * setProducts(null) after a storage change leaves an empty list rather than null.
         */
        public void setProducts(List<DRPProductBean> products) {
            this.products.clear();
            if (!ListUtils.isEmpty(products)) {
                this.products.addAll(products);
            }
        }

        public void setFromStorage(StorageBriefBean fromStorage) {
            this.fromStorage = fromStorage;
        }

        public void setToStorage(StorageBriefBean toStorage) {
            this.toStorage = toStorage;
        }

        public void setDefaultValues(HashMap<String, Object> defaultValues) {
            this.defaultValues = defaultValues;
        }

        public HashMap<String, Object> getDefaultValues() {
            return defaultValues;
        }
    }
}
