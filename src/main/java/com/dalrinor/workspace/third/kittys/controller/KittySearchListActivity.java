/*
 * Search result screen for kitty records. It opens with a keyword and a touch position taken from
 * the launching intent. It fetches pages of results using one sort condition plus any sub-menu
 * conditions, and lets the user select rows and import them. Selection is kept in selectedItems
 * keyed by cid; selectAll, selectItem and unselectItem keep the count label, the select-all box
 * and the list in step with it. Import progress and results share one lazily created dialog, which
 * dismissImportDialog clears together with uploadListener.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.view.dialog.ImportProgressDialog;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.view.CustomRemindDialog;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;
import com.dalrinor.workspace.company.filter.CompanyFilterMenus;
import com.dalrinor.workspace.third.kittys.model.KittyDataManager;
import com.dalrinor.workspace.third.kittys.model.bean.KittyConditionBean;
import com.dalrinor.workspace.third.kittys.model.bean.KittyDataStatusBean;
import com.dalrinor.workspace.third.kittys.model.bean.KittyListDataBean;
import com.dalrinor.workspace.third.kittys.model.bean.KittyUploadBean;
import com.dalrinor.workspace.third.kittys.model.interfaces.UploadListener;
import com.dalrinor.workspace.third.kittys.view.KittySubMenuPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KittySearchListActivity extends BasicActivity {

    private float startX = 0;
    /**
     * Vertical touch position from the intent; the header animation reads it as the starting
     * offset of the search container.
     */
    float startY = 0;
    /**
     * Conditions from the sub-menu panel; the whole list is rebuilt each time that panel finishes.
     */
    private List<KittyConditionBean> conditions = new ArrayList<>();
    /**
     * Keyword sent with every fetch; it starts as the intent extra "key".
     */
    String searchKey;
    FrameLayout searchParent;
    EditText et_finish;
    EditText search;
    ImageView ivSearchBack;
    ConditionView cvKitty;
    RecyclerView recyclerView;
    OverScrollLayout overScrollLayout;
    CheckBox bottomCheckBox;
    TextView tvSelectCount;
    TextView tvConfirm;
    EmptyView emptyView;
    TextView editDel;
    LinearLayout llTop;
    /**
     * 1-based page sent by fetchKittyData; it is reset to 1 before each refetch when an import
     * dialog is closed.
     */
    int page = 1;
    /**
     * Set in createSortMenuPanel to the code at index 0, so it exists before the first fetch,
     * where it always goes first in the condition list.
     */
    KittyConditionBean sortCondition;
    /**
     * Selected rows keyed by cid. A repeated cid overwrites the earlier entry, so the count label
     * counts distinct cids.
     */
    Map<String, KittyListDataBean> selectedItems = new HashMap<>();
    List<KittyListDataBean> listData = new ArrayList<>();
    /**
     * Created on first use by getImportDialog and set back to null by dismissImportDialog.
     */
    ImportProgressDialog importDialog;
    UploadListener uploadListener;

    /**
     * Missing extras fall back to 0 for the coordinates and to null for the keyword.
     */
    private void initIntent() {
        startX = getIntent().getFloatExtra("x", 0);
        startY = getIntent().getFloatExtra("y", 0);
        searchKey = getIntent().getStringExtra("key");
    }

    /**
     * On first call it builds and shows the dialog with one hide button, which dismisses it and
     * reloads page 1. Later calls return the same instance until it is dismissed, so callers that
     * set their own buttons replace this default.
     */
    private ImportProgressDialog getImportDialog() {
        if (importDialog == null) {
            ImportProgressDialog dialog = new ImportProgressDialog();
            dialog.setButtonTexts(new String[]{"隐藏窗口"});
            dialog.setButtonColors(new int[]{Color.parseColor("#4A4A4A")});
            dialog.setButtonListeners(new View.OnClickListener[]{view -> {
                dismissImportDialog();
                page = 1;
                fetchKittyData();
            }});
            dialog.show(getSupportFragmentManager(), null);
            importDialog = dialog;
        }
        return importDialog;
    }

    private void bindClickListeners() {

        bottomCheckBox.setOnClickListener(new CheckBoxClickListener(this));

        tvConfirm.setOnClickListener(new ImportOptionClickListener(this));
    }

    private void initConditionView() {
        setupConditionView(cvKitty);
    }

    private void initEmptyView() {
        emptyView.addExtraView(overScrollLayout);
    }

    /**
     * The over-scroll helper and the refresh listener are attached here, before onCreate calls
     * autoRefresh.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0));
        OverScrollHelper.setup(overScrollLayout);
        recyclerView.setAdapter(new KittyListAdapter(this, this, R.layout.item_kitty_list, listData));

        overScrollLayout.setOnRefreshListener(new RefreshLoadListener(this));
    }

    /**
     * Call this after every change to selectedItems so the label matches its size.
     */
    private void updateSelectCount() {
        tvSelectCount.setText("已选客户" + selectedItems.size() + "个");
    }

    /**
     * The condition view goes first because building its sort panel sets sortCondition.
     */
    private void initViews() {
        initConditionView();
        initRecyclerView();
        bindClickListeners();
        initEmptyView();

        searchParent.getViewTreeObserver().addOnGlobalLayoutListener(new SearchParentLayoutListener(this));

        et_finish.setOnClickListener(v -> {
            finish();
        });

        // The keyword is set before the watcher is added, so the initial text does not fire
        // SearchTextWatcher.
        search.setText(searchKey);
        search.addTextChangedListener(new SearchTextWatcher(this));

        // Clears the keyword field and triggers a refresh through the over-scroll layout.
        editDel.setOnClickListener(view -> {
            search.setText("");
            overScrollLayout.autoRefresh();
        });

        search.setOnEditorActionListener(new SearchActionListener(this));

        ivSearchBack.setOnClickListener(new FinishOnClickListener(this));
    }

    /**
     * ButterKnife.bind must come before initViews, which uses the bound views. initIntent must
     * also come before it, because initViews writes searchKey into the search field. autoRefresh
     * runs only after initViews has set the refresh listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kitty_search_list);
        ButterKnife.bind(this);
        initIntent();
        initViews();
        addRegister();
        overScrollLayout.autoRefresh();

        /**
         * 重新拉取新的数据持久到数据库
         */
        TopicManager.getInstance().getSeaDataManager().getOpenSeaListIncrement();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeRegister();
    }

    @Override
    protected void onPause() {
        // Passing 0, 0 suppresses the transition animation, as start also does when opening this
        // screen.
        super.onPause();
        overridePendingTransition(0, 0);
    }

    private void addRegister() {
    }

    private void removeRegister() {
    }

    /**
     * Loads the open-sea rules from the local database; OpenSeaListListener handles the result.
     */
    final void loadOpenSeaList() {
        TopicManager.getInstance().getSeaDataManager().loadOpenSeaListFromDb(new OpenSeaListListener(this));
    }

    /**
     * Keeps the input order; an empty list gives an empty list.
     */
    List<String> extractTitles(List<DBRuleOpenSea> seas) {

        List<String> titles = new ArrayList<>();
        for (DBRuleOpenSea sea : seas) {
            titles.add(sea.getTitle());
        }

        return titles;
    }

    /**
     * targetOwner and sea_rule_id pass through to ImportStatusListener, which handles the status
     * result. ClaimActionListener calls this with the user id and null.
     */
    void checkDataStatus(Long targetOwner, Long sea_rule_id) {

        KittyDataManager.getInstance().asyncDataStatusCheck(new ImportStatusListener(this, targetOwner, sea_rule_id));
    }

    /**
     * Shows the import-limit hint with a cancel button and a call button that dials the contact's
     * mobile. A missing contact gives an empty number in both the hint and the tel: URI.
     */
    void showStatusDialog(KittyDataStatusBean statusBean) {

        Spanned spanned = CompanyFilterMenus.buildImportLimitHint(statusBean.getMax_number(),
                statusBean.getContact() == null ? "" : statusBean.getContact().getMobile());

        TextView tvHint = new TextView(this);
        tvHint.setText(spanned);

        CustomRemindDialog dialog = new CustomRemindDialog();
        dialog.setCustomView(tvHint);
        dialog.setButtonTexts(new String[]{"取消", "联系商务"});
        dialog.setButtonColors(new int[]{Color.parseColor("#4A4A4A"), Color.parseColor("#00A0FE")});
        dialog.setButtonListeners(new View.OnClickListener[]{
                v -> dialog.dismiss(),
                v -> {
                    Uri uri;
                    uri = Uri.parse("tel:" + (statusBean.getContact() == null ? "" : statusBean.getContact().getMobile()));

                    Intent getOptimized = new Intent(Intent.ACTION_CALL, uri);

                    startActivity(getOptimized);
                }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Builds the condition list with the sort first, then the sub-menu conditions; with one filter
     * it is [sort, filter]. SearchResultListener handles the reply.
     */
    final void fetchKittyData() {

        List<KittyConditionBean> list = new ArrayList<>();
        list.add(sortCondition);
        list.addAll(conditions);
        KittyDataManager.getInstance().asyncFetchKittyData(searchKey, page, list, new SearchResultListener(this));
    }

    /**
     * progress is a percentage. At 100 the dialog switches to a summary; any other value updates
     * the bar and the running counts. total is the current selection size, not a number from the
     * upload. A null uploadBean counts as 0 successes and 0 failures.
     */
    void showUploadProgress(KittyUploadBean uploadBean, int progress) {
        int total = selectedItems.size();
        int success = uploadBean == null ? 0 : uploadBean.getSuccess_count().intValue();
        int fail = uploadBean == null ? 0 : uploadBean.getError_count().intValue();

        if (progress == 100) {

            String html = "";
            // Example: 10 selected, 7 succeeded and 3 failed gives a summary with those three
            // counts and a pointer to the details.
            if (fail > 0) {
                html = "已选 <font color=\"#00A0FE\">" + total + "</font> 条，" +
                        "导入成功 " + success + " 条，导入失败 " +
                        fail + " 条，<font color=\"#00A0FE\">具体失败原因请查看详情。</font>";
            } else {
                html = "恭喜！您已成功导入全部已选数据。";
            }


            TextView tvCPStatus = new TextView(this);
            tvCPStatus.setText(Html.fromHtml(html));

            getImportDialog().setCustomView(tvCPStatus);
            getImportDialog().attachCustomView();

            // When there are failures, a second button opens ImportResultActivity with the upload
            // id, the total and the fail count.
            if (fail > 0) {
                getImportDialog().setButtonTexts(new String[]{"关闭窗口", "查看详情"});
                getImportDialog().setButtonColors(new int[]{
                        Color.parseColor("#4A4A4A"), Color.parseColor("#00A0FE")
                });
            } else {
                getImportDialog().setButtonTexts(new String[]{"关闭窗口"});
            }

            getImportDialog().setButtonListeners(new View.OnClickListener[]{
                    view -> {
                        dismissImportDialog();
                        page = 1;
                        fetchKittyData();
                    },
                    view -> ImportResultActivity.start(this, uploadBean.getId(), total, fail)
            });

            // buildButtons runs only while the dialog fragment is attached, since getContext
            // returns null otherwise.
            if (getImportDialog().getContext() != null) {
                getImportDialog().buildButtons();
            }


        } else {
            // Mid-import example: 10 selected, 4 succeeded and 1 failed at progress 50 sets the
            // bar to 50 and shows those counts.
            String html = "已选 <font color=\"#00A0FE\">" + total + "</font> 条，" +
                    "导入成功 " + success + " 条，导入失败 " +
                    fail + " 条，<font color=\"#00A0FE\">导入中...</font>";

            getImportDialog().setProgress(progress);
            getImportDialog().setDescribe(html);

        }
    }

    /**
     * A second call does nothing because importDialog is already null. Clearing uploadListener
     * here ties its lifetime to the dialog.
     */
    final void dismissImportDialog() {
        if (importDialog != null) {
            importDialog.dismiss();
            importDialog = null;
            uploadListener = null;
        }
    }

    /**
     * Besides building the panel, this resets sortCondition to the index-0 code, so the sort used
     * before any choice matches the panel default. FilterFinishListener handles later choices
     * under the key "sort".
     */
    protected MenuPanel createSortMenuPanel() {
        MenuPanel sequencePanel = new MenuPanel(this);
        sequencePanel.setDefaultValue("sort", 0);
        sequencePanel.reloadView(CompanyFilterMenus.createSortItems());
        sortCondition = new KittyConditionBean("sort", CompanyFilterMenus.getCodeByIndex(0));
        sequencePanel.setFilterFinishListener(new FilterFinishListener(this, "sort"));
        return sequencePanel;
    }

    protected SubMenuPanel createSubMenuPanel() {
        KittySubMenuPanel subMenuPanel = new KittySubMenuPanel(this);
        subMenuPanel.reloadView(CompanyFilterMenus.createFilterItems());
        // Each finish rebuilds conditions from the map and turns each value into text, for example
        // Integer 3 becomes "3". Order follows the map's key iteration.
        subMenuPanel.setFilterFinishListener(filterMap -> {
            conditions.clear();

            for (String key : filterMap.keySet()) {
                Object value = filterMap.get(key);
                KittyConditionBean bean = new KittyConditionBean(key, value + "");
                conditions.add(bean);
            }
            // The condition view is reset before autoRefresh reloads with the new conditions.
            cvKitty.reset();
            overScrollLayout.autoRefresh();
        });
        return subMenuPanel;
    }

    /**
     * Reuses the import dialog, creating and showing it if needed, and gives it a single close
     * button.
     */
    final void showMessageDialog(String message) {

        TextView tvMsg = new TextView(this);
        tvMsg.setText(message);
        getImportDialog().setCustomView(tvMsg);
        getImportDialog().attachCustomView();
        getImportDialog().setButtonTexts(new String[]{"关闭窗口"});
        getImportDialog().setButtonListeners(new View.OnClickListener[]{view -> {
            dismissImportDialog();
        }});

        if (getImportDialog().getContext() != null) {
            getImportDialog().buildButtons();
        }
    }

    /**
     * The extras x, y and key are the ones initIntent reads; the 0, 0 transition turns off the
     * opening animation.
     */
    public static void start(Activity activity, float x, float y, String searchKey) {
        Intent i = new Intent(activity, KittySearchListActivity.class);
        i.putExtra("x", x);
        i.putExtra("y", y);
        i.putExtra("key", searchKey);
        activity.startActivity(i);
        activity.overridePendingTransition(0, 0);
    }

    //客户列表筛选界面的设置
    protected void setupConditionView(ConditionView conditionView) {

        // Creating the sort panel also sets sortCondition, which the first fetch needs.
        List<TabBean> tabs = SaleMenuUtils.getSortFilterTabs();

        ArrayList<View> menuViews = new ArrayList<>();

        MenuPanel sequencePanel = createSortMenuPanel();

        SubMenuPanel subMenuPanel = createSubMenuPanel();

        menuViews.add(sequencePanel);
        menuViews.add(subMenuPanel);

        conditionView.setValues(tabs, menuViews);
    }

    /**
     * Shows the first argument as the text and colours the first occurrence of target inside it.
     * For example, text "blue cat" with target "cat" colours indices 5 to 8. An empty or absent
     * target leaves the text plain, and a null in either argument clears the view.
     */
    final void highlightKeyword(String searchKey, TextView textView, String target) {

        if (searchKey == null || target == null) {
            textView.setText("");
        } else {

            int length = target.length();
            int pos = searchKey.indexOf(target);

            SpannableStringBuilder builder = new SpannableStringBuilder(searchKey);
            //add color span
            if (length > 0 && pos >= 0) {
                ForegroundColorSpan gSpan = new ForegroundColorSpan(
                        getResources().getColor(R.color.red_light));
                builder.setSpan(gSpan, pos, pos + length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(builder);
        }
    }

    /**
     * Checking adds every loaded row by cid, overwriting rows already selected. Unchecking clears
     * everything, including selected rows no longer in listData. The adapter is then notified so
     * the rows redraw their check state.
     */
    void selectAll(boolean checked) {
        if (checked) {
            Iterator<KittyListDataBean> iterator = listData.iterator();
            while (iterator.hasNext()) {
                KittyListDataBean item = iterator.next();
                selectedItems.put(item.getCid(), item);
            }
        } else {
            selectedItems.clear();
        }

        updateSelectCount();

        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The select-all box is unchecked because at least one row is now unselected.
     */
    void unselectItem(String key) {
        selectedItems.remove(key);
        bottomCheckBox.setChecked(false);
        updateSelectCount();
    }

    /**
     * The select-all box is left unchanged even if this makes every row selected.
     */
    void selectItem(KittyListDataBean item) {

        selectedItems.put(item.getCid(), item);

        updateSelectCount();
    }
}
