/*
 * Shows one reminder read-only, reusing the add form. initIntent reads the reminder id and where
 * the screen was opened from, and that origin decides whether the top bar offers editing or
 * stopping further reminders. After the base onCreate builds the form, initData shows loading and
 * requests the details through RemindDetailCallback. The activity stays registered with
 * RemindDataManager until onDestroy, closing when its reminder is deleted and reloading when it is
 * updated.
 */
package com.dalrinor.remind.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.remind.interfaces.RemindInterface;
import com.dalrinor.remind.model.bean.RemindBean;
import com.dalrinor.remind.model.bean.RemindDetailBean;
import com.dalrinor.remind.model.manager.RemindDataManager;
import com.dalrinor.utils.ModelUtils;

import java.util.Map;

public class RemindDetailActivity extends RemindAddActivity implements RemindInterface {
    public static final Integer COME_FROM_DEFAULT = 0;
    public static final Integer COME_FROM_REMIND = 1;
    protected RemindDetailBean detailBean;
    protected Long detailId;
    TextView rightButton;
    /**
     * initIntent replaces this before initTopBar runs inside the base onCreate.
     */
    private Integer comeFrom = 0;

    @Override
    protected void initTopBar() {
        setTitle("提醒详情");
        // Any other comeFrom value leaves the bar without a right button and rightButton null.
        if(comeFrom.equals(COME_FROM_DEFAULT)){
            rightButton = addRightItemText("编辑", new EditRemindClickListener(this));
        }else if(comeFrom.equals(COME_FROM_REMIND)){
            rightButton = addRightItemText("不再提醒", new RemindNotifyClickListener(this));
            // detailBean is still null at this point, so the button starts hidden until details
            // arrive.
            updateRightButton();
        }
    }

    protected void updateRightButton(){
        if(comeFrom.equals(COME_FROM_REMIND)){
            // Status 1 is the only value that keeps the button visible; a null bean hides it.
            RemindBean remindBean = detailBean;
            if(remindBean != null && remindBean.getRemind_status().intValue() == 1){
                rightButton.setVisibility(View.VISIBLE);
            }else {
                rightButton.setVisibility(View.GONE);
            }

        }
    }

    protected void initData() {
        showLoading();
        RemindDataManager.getInstance().getRemindDetail(detailId, new RemindDetailCallback(this));
    }

    @Override
    protected void initIntent() {
        // detailId is boxed from getLongExtra, so it is never null after this, and a missing extra
        // gives 0.
        detailId = getIntent().getLongExtra("detailValueKey", 0L);
        comeFrom = getIntent().getIntExtra("detailComeFrom", 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that detailId is set and the form exists.
        initData();
        formFragment.mEditable = false;
        RemindDataManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RemindDataManager.getInstance().unregister(this);
    }

    @Override
    public void onRemindDataAdd(Integer from) {

    }

    @Override
    public void onRemindDataDelete(Integer from, Long remind_id) {
        // Only events for this reminder's id act; events for other reminders are ignored.
        if(detailId != null && remind_id.equals(detailId))
            finish();
    }

    @Override
    public void onRemindDataPut(Integer from, Long remind_id) {
        if(detailId != null && remind_id.equals(detailId))
            initData();
    }

    /**
     * Merges the given values into valuesMap, keeping any keys they lack, and shows the whole map
     * in the form.
     */
    protected void applyValues(Map<String, Object> valueMap){
        valuesMap.putAll(valueMap);
        formFragment.setupDefaultValues(valuesMap);
    }

    protected Map<String, Object> buildValueMap(RemindDetailBean detailBean){
        // remind_rule is replaced with the bean's own rule object, so the form receives a
        // RemindRule rather than whatever objectToMap produced for it.
        Map<String, Object> valueMap = ModelUtils.objectToMap(detailBean, true);
        valueMap.remove("remind_rule");
        valueMap.put("remind_rule", detailBean.getRemind_rule());
        return valueMap;
    }

}
