/*
 * Edits the message reminder passed in the remind intent extra as a form. Before super.onCreate it
 * creates the scroll helper, which supplies the layout id, the back-press exit animation and touch
 * blocking during exit. After that it adds the title and confirm button, turns the reminder into
 * default values, and builds the field list. Type 1 reminders get visit-count and time-range
 * fields. Other types also get a function radio field placed first.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.controller.activity.BasicBarScrollHelper;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.card.controller.fragment.CardMesRemindConfigFragment;
import com.dalrinor.workspace.card.model.bean.MesRemind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardMesRemindConfigActivity extends FormTypeActivity {
    CardMesRemindConfigFragment configFragment;
    MesRemind remind;

    public BasicBarScrollHelper scrollHelper;

    private List<FormFieldModel> fieldModels = new ArrayList<>();
    private Map<String, Object> defaultValues = new HashMap<>();

    /**
     * A field initializer, so the listener exists before onCreate, when initTitle adds the confirm
     * button.
     */
    private View.OnClickListener confirmListener = new RemindSaveClickListener(this);

    @Override
    protected FormFragment createFormFragment() {
        return new CardMesRemindConfigFragment();
    }

    @Override
    protected int getActivityContentViewId() {
        return scrollHelper.getLayoutId();
    }

    @Override
    public void onBackPressed() {
        scrollHelper.exitWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must exist before super.onCreate, because getActivityContentViewId, onBackPressed and
        // dispatchTouchEvent all dereference it.
        scrollHelper = new BasicBarScrollHelper(this);
        super.onCreate(savedInstanceState);

        configFragment = (CardMesRemindConfigFragment) getFormFragment();

        // Precondition: the extra must be present, because initTitle and setupFields call
        // remind.getType() without a null check.
        remind = (MesRemind) getIntent().getSerializableExtra("remind");


        initTitle();
        initData();
        setupFields();

        scrollHelper.init();
    }

    private void setupFields(){
        // Type 1 is the total-visit reminder and has no function choice. For example, type 2 gets
        // the three-option function field, values 2 to 4.
        if (remind.getType() != 1) {
            //添加功能提醒
            String[] values = {"2", "3", "4"};
            String[] names = {"我的名片", "我的产品", "官网"};

            FormFieldModel functionField = new FormFieldModel("提醒功能", "type", "radio");
            functionField.mIsImportant = true;
            functionField.mRadios = FormUtils.configRadios(values, names);
            fieldModels.add(functionField);
        }

        // The visit count is bounded to 1..10000, with both limits given as strings.
        FormFieldModel numberField = new FormFieldModel("访问次数", "num", "number");
        numberField.mMaxValue = "10000";
        numberField.mMinValue = "1";
        numberField.mIsImportant = true;
        fieldModels.add(numberField);

        String[] values = {"1", "2", "3", "4"};
        String[] names = {"24小时", "7天", "15天", "30天"};
        FormFieldModel timeSpanField = new FormFieldModel("时间范围", "timespan", "radio");
        timeSpanField.mIsImportant = true;
        timeSpanField.mRadios = FormUtils.configRadios(values, names);
        fieldModels.add(timeSpanField);

        // The fragment receives the fields in this order: the optional function field, then count,
        // then time span.
        configFragment.setFieldModels(fieldModels);
    }

    private void initData(){
        // Replaces the initially empty map with one built from remind, then hands it to the
        // fragment.
        defaultValues = ModelUtils.objectToMap(remind);
        configFragment.setDefaultValues(defaultValues);
    }

    private void initTitle(){
        addRightItemText("确定", confirmListener);
        if (remind.getType() == 1) {
            setTitle("总访问量提醒");
        } else {
            setTitle("功能提醒");
        }
    }

    @Override
    public boolean dispatchTouchEvent( MotionEvent event) {
        // touches are swallowed while the helper is exiting
        if (scrollHelper.exiting) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
