/*
 * Shows whitelisted customers in a paged pull-to-refresh list and lets the user open one or move
 * it out of the whitelist. Refresh, load-more and customer-change notifications all go through
 * loadList. loadList builds a request from initFooter, updates the shared pageInfo, and calls
 * loadWhiteList, which hands the append flag to WhiteListPageCallback. A move-out either asks for
 * a reason through DispatchReasonActivity, whose answer returns in onActivityResult, or shows a
 * confirm dialog. moveOutWhiteList reads selectedBiz, which the row clicks set.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.controller.type.WhiteListType;
import com.dalrinor.crm2.sale.controller.ui.fragment.SearchDialogWhiteListFragment;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleWhiteList;
import com.dalrinor.crm2.sale.model.request.WhiteListGetRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.PullLayoutView;

import java.util.ArrayList;
import java.util.List;

public class WhiteListActivity extends CRMListActivity implements BaseItemViewType.OnItemViewClickListener, BaseItemViewType.OnItemChildViewClickListener, CustomerChangeListener, Toolbar.OnMenuItemClickListener {

    /**
     * The row most recently clicked. moveOutWhiteList reads its customer_id, so it must be set
     * before any move-out request is sent.
     */
    protected WhiteListBiz selectedBiz; //被选择的对象

    @Override
    public void OnItemChildViewClick(View childView, Object data, int position) {
        // Only the dispatch child view is handled, and clicks on any other child view are ignored.
        switch (childView.getId()){
            case R.id.rl_white_dispatch: {//转出白名单
                // Stored before branching, so the reason-picker path, which returns later through
                // onActivityResult, still knows which customer to move.
                selectedBiz = (WhiteListBiz) items.get(position);
                DBRuleWhiteList rules = WhiteListManager.getInstance().getWhiteListRules();
                // getWhiteListRules must be non-null here. When getTo_is_using() is true, the user
                // picks from getToReasonList; otherwise a two-button dialog asks for confirmation.
                if (rules.getTo_is_using()) {
                    List<String> reasons = rules.getToReasonList();
                    String title = "选择转出原因";
                    // onActivityResult does not check this request code, so any RESULT_OK with a
                    // non-empty return_value moves the selected customer out.
                    DispatchReasonActivity.startForResult(WhiteListActivity.this, 11, title, SaleMenuUtils.getPropertyModelsWithOther(reasons));
                } else {
                    final NormalDialog dialog = CommonUtils.showMessageDialog(this, "确定转出白名单？");
                    dialog.isTitleShow(false);
                    dialog.contentGravity(Gravity.CENTER);
                    dialog.btnText(new String[]{"取消", "确定"});
                    // Listeners match btnText by position: WhiteListDismissListener handles cancel
                    // and WhiteListClearListener handles confirm.
                    dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{
                            new WhiteListDismissListener(this, dialog),
                            new WhiteListClearListener(this, dialog)
                    });
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void OnItemViewClick(Object data, int position) {
        selectedBiz = (WhiteListBiz) items.get(position);
        openCustomerDetail(selectedBiz);
    }

    /**
     * 获取白名单列表
     */
    protected void loadWhiteList(WhiteListGetRequest request, boolean append){
        // The loading indicator is shown here, before the request starts. The append flag is
        // passed to WhiteListPageCallback together with this activity.
        showLoading();
        WhiteListManager.getInstance().getWhiteListList(request, new WhiteListPageCallback(this, append));
    }

    /**
     *移除白名单
     */
    protected void moveOutWhiteList(String outWhiteListReason) {
        List<Long> ids = new ArrayList<>();
        ids.add(Long.valueOf(selectedBiz.customer_id));
        WhiteListManager.getInstance().CustomerMoveOutWhiteList(ids, outWhiteListReason, new WhiteListCallback(this));
    }

    /**
     * 列表类型参数
     */
    protected int initHeader(){
        // List type passed to WhiteListType in bindContentView. It is protected, so a subclass can
        // return another value.
        return 1;
    }
    /**
     * 创建列表请求
     */
    protected WhiteListGetRequest initFooter(){
        return new WhiteListGetRequest();
    }

    @Override
    protected void bindListAdapters() {
        loadList(false);
    }

    @Override
    protected void bindContentView() {
        // The toolbar title falls back to a fixed whitelist label when title is empty, and menu
        // clicks go to onMenuItemClick.
        initMenu(R.menu.menu_search, TextUtils.isEmpty(title)?"白名单":title, this);
        WhiteListType whiteListType = new WhiteListType(initHeader());
        whiteListType.setOnItemClickListener(this);
        whiteListType.setOnItemChildViewClickListener(this);
        addItemDelegate(whiteListType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with an Intent is handled; a cancelled picker changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            String reason = data.getStringExtra("return_value");
            // An empty reason shows the unselected-reason hint and sends no request.
            if (!reason.isEmpty()) {
                moveOutWhiteList(reason);
            } else {
                ToastUtils.showToast(getText(R.string.text_un_select_reason));
            }
        }
    }

    @Override
    public void onCustomerChangeSuccess() {
        // A customer change reloads the list from the first page.
        initConditionPanel();
    }

    @Override
    public void onLoadMore(PullLayoutView pullLayoutView) {
        super.onLoadMore(pullLayoutView);
        loadList(true);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every menu item opens the search dialog. Returning false leaves the event unconsumed.
        initEmptyViews();
        return false;
    }

    @Override
    public void onRefresh(PullLayoutView pullLayoutView) {
        super.onRefresh(pullLayoutView);
        loadList(false);
    }

    /**
     * Starts incremental syncs of recycle and whitelist rules, permissions, groups, filters,
     * open-sea data, products, forms and sale processes. None of these calls passes a callback, so
     * the list load does not wait for them.
     */
    @Override
    protected void prepareData() {
        //下载回收及白名单规则
        RecycleDataManager.getInstance().loadRuleRecycleIncrement();
        WhiteListManager.getInstance().getWhiteListRuleIncrement();

        CustomerDataManager.getInstance().incrementCustomerInfoPermission();
        CustomerGroupManager.getInstance().getGroupIncrement();
        TopicManager.getInstance().getFilterDataManager().asyncFetchCommonFilterIncrement(null, null);
        TopicManager.getInstance().getFilterDataManager().asyncFetchFilterIncrement(null, null);

        //下载公海规则
        OpenSeaManager.getInstance().getBackToOpenSeaRuleIncrement();
        OpenSeaManager.getInstance().getOpenSeaListIncrement();
        //产品
        ProductManager.getInstance().getProductDataManager().refreshProducts();
        ProductManager.getInstance().getProductDataManager().refreshCategories();
        FormDataManager.getInstance().getFormIncrement();
        FormDataManager.getInstance().getFormIconIncrement(11L);

        // The cast on null picks which fetchSaleProcessIncrement overload is called.
        BizChanceDataManager.getInstance().fetchSaleProcessIncrement((ResultCallBack) null);
    }

    @Override
    protected void register() {
        // Paired with unregister, so WhiteListManager holds this activity only between the two
        // calls.
        WhiteListManager.getInstance().register(this);
    }

    protected void initConditionPanel() {
        loadList(false);
    }

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }

    @Override
    protected int getConditionLayoutRes() {
        return 0;
    }

    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }

    @Override
    protected int getFooterLayoutRes() {
        return 0;
    }

    protected void initEmptyViews() {
        SearchDialogWhiteListFragment dialogFragment = new SearchDialogWhiteListFragment();
        dialogFragment.setStyle(1, R.style.processDialog);
        dialogFragment.show(getSupportFragmentManager());
    }

    @Override
    protected void unregister() {
        WhiteListManager.getInstance().unregister(this);
    }

    protected void loadList(boolean isPullUp){
        WhiteListGetRequest getRequest = initFooter();
        // Load-more advances the page only when rows already exist. For example, if pageInfo.page
        // is 2 and rows are shown, it becomes 3 and the same pageInfo is sent again. A refresh, or
        // a load-more on an empty list, replaces it with a new PageInfoModel(20, 1, 0L). In that
        // empty-list case append is still passed to loadWhiteList as true.
        if(isPullUp
                && items.size() != 0){
            pageInfo.page++;
        }else{
            pageInfo = new PageInfoModel(20, 1, 0L);
        }
        getRequest.page_info = pageInfo;
        loadWhiteList(getRequest,isPullUp);
    }

    /**
     * 跳转白名单客户详情
     */
    protected void openCustomerDetail(WhiteListBiz selectedBiz){
        WhiteCustomerDetailActivity.start(this, selectedBiz);
    }
}
