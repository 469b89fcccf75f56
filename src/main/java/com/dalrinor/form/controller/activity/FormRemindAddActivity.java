/*
 * Builds a "create reminder" form from a FormRemind passed in the intent and hands the user's
 * result back through a static listener. initIntent copies the incoming remind and its uid lists,
 * and initFragment and initFields give the fragment one field per FormField constant. initData
 * then turns the uid lists into per-user notify flags and fills in default values; it reads both
 * fragment and defaultRemind, so those steps must have run first. Tapping the right title item
 * reads the fragment's values back by field name into a new FormRemind and passes it, with this
 * activity, to the registered RemindListener.
 */
package com.dalrinor.form.controller.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.controller.fragment.FormRemindAddFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.FormRemind;
import com.dalrinor.form.model.FormRemindUserModel;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.remind.model.bean.RemindRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormRemindAddActivity extends CommonFormTypeActivity {

    /**
     * Intent extra key under which initIntent expects a serialized FormRemind; it is read without
     * a null check, so the extra must be present.
     */
    public static final String REMIND = "REMIND";

    /**
     * All candidate users, copied from the incoming remind.
     */
    private List<Long> totalUids = new ArrayList<>();
    /**
     * Users already chosen to be notified. initData removes each entry it matches against
     * totalUids, so after setup this list holds only uids that were not in totalUids.
     */
    private List<Long> remindUids = new ArrayList<>();
    private List<FormFieldModel> mFieldModels = new ArrayList<>();
    private FormRemindAddFragment fragment;
    /**
     * Static, so it outlives any one screen. It is cleared in onDestroy so the next screen cannot
     * call back into a listener set for an earlier one, except when the screen is only being
     * recreated (e.g. rotated).
     */
    private static RemindListener mListener;
    private List<FormRemindUserModel> remindUserModelList;

    /**
     * 更新提醒回调
     */
    public interface RemindListener {
        void onRemind(FormRemind formRemind,FormRemindAddActivity activity);
    }

    /**
     * The FormRemind read from the intent; it supplies the defaults for initData and the totalUids
     * copied into the result.
     */
    private FormRemind defaultRemind;

    /**
     * 设置提醒listener
     * @param listener
     */
    public static void setRemindListener(RemindListener listener){
        mListener = listener;
    }

    @Override
    protected FormFragment createFormFragment() {
        return new FormRemindAddFragment();
    }

    /**
     * Turns the uid lists into FormRemindUserModel rows and sets the fragment's starting values.
     * If either list is empty, every uid from the list that has entries is marked to notify;
     * remindUids wins when only it is filled, and if both are empty the user list is empty.
     * Otherwise each totalUids entry becomes a row, flagged only when found in remindUids: total
     * [1,2,3] with remind [2] gives 1 off, 2 on, 3 off, and remind uids absent from totalUids get
     * no row.
     */
    @Override
    protected void initData() {
        super.initData();
        HashMap<String, Object> formValues = new HashMap<>();
        remindUserModelList = new ArrayList<>();
        //判断数据
        if(ListUtils.isEmpty(remindUids) || ListUtils.isEmpty(totalUids)){
            if(!ListUtils.isEmpty(remindUids)){
                for (int i = 0; i < remindUids.size(); i++){
                    FormRemindUserModel model = new FormRemindUserModel(remindUids.get(i),true);
                    remindUserModelList.add(model);
                }
            }else {
                for (int i = 0; i < totalUids.size(); i++){
                    FormRemindUserModel model = new FormRemindUserModel(totalUids.get(i),true);
                    remindUserModelList.add(model);
                }
            }
        }else {
            for (int i = 0; i < totalUids.size(); i ++){
                long totalUid = totalUids.get(i);
                FormRemindUserModel model = new FormRemindUserModel(totalUids.get(i),false);
                for (int y = 0; y < remindUids.size(); y ++){
                    if(remindUids.get(y) == totalUid){
                        model.setNotify(true);
                        // Removing the matched entry means one remind entry can flag only one row,
                        // so a uid listed twice in totalUids needs two matching entries to be
                        // flagged both times.
                        remindUids.remove(y);
                        break;
                    }
                }
                remindUserModelList.add(model);
            }
        }
        formValues.put(FormField.RemindUser.name, remindUserModelList);
        if(defaultRemind.getRemind_start_time() != null){
            formValues.put(FormField.RemindStartTime.name, defaultRemind.getRemind_start_time());
        }else {
            // With no stored start time, the default is 30 minutes from now (1000 * 60 * 30 =
            // 1,800,000 ms).
            formValues.put(FormField.RemindStartTime.name, System.currentTimeMillis() + 1000 * 60 * 30);
        }
        if(defaultRemind.getRemind_rule() != null){
            formValues.put(FormField.RemindRule.name, defaultRemind.getRemind_rule());
        }else {
            // With no stored rule, a new RemindRule with type 0 is used.
            RemindRule rule = new RemindRule();
            rule.setType(0);
            formValues.put(FormField.RemindRule.name, rule);
        }
        // Content has no default; the key is left out when the stored content is null.
        if(defaultRemind.getRemind_content() != null){
            formValues.put(FormField.RemindContent.name, defaultRemind.getRemind_content());
        }
        // Existing values are cleared before the defaults go in, so nothing from an earlier fill
        // survives.
        fragment.removeAllValues();
        fragment.setupDefaultValues(formValues);
    }

    /**
     * Adds one FormFieldModel per enum constant in declaration order, so the enum order is the
     * field order; the index is always in range, so getValueOfPosition never returns null here.
     */
    @Override
    protected void initFields() {
        for (int i = 0; i < FormField.values().length; i++) {
            FormField formField = FormField.getValueOfPosition(i);
            FormFieldModel formFieldModel = new FormFieldModel(formField.title, formField.name, formField.type);
            formFieldModel.mIsImportant = formField.isImportant;
            mFieldModels.add(formFieldModel);
        }
        fragment.setFieldModels(mFieldModels);
    }

    @Override
    protected void initFragment() {
        fragment = (FormRemindAddFragment) getFormFragment();
    }

    @Override
    protected void initIntent() {
        defaultRemind = (FormRemind) getIntent().getSerializableExtra(REMIND);
        if(!ListUtils.isEmpty(defaultRemind.getTotalUids())){
            totalUids.addAll(defaultRemind.getTotalUids());
        }
        if(!ListUtils.isEmpty(defaultRemind.getRemind_uids())){
            remindUids.addAll(defaultRemind.getRemind_uids());
        }
    }

    @Override
    protected void initTitle() {
        setTitle("创建提醒");
        // Inside the lambda, this is the activity, which is what the listener receives. If the
        // fragment returns null values, nothing happens.
        addRightItemText("完成", view -> {
            HashMap<String, Object> values = fragment.getValues();
            if (values != null) {
                FormRemind formRemind = new FormRemind();
                // Total uids come unchanged from the incoming remind, not from the form.
                formRemind.setTotalUids(defaultRemind.getTotalUids());
                for (String k : values.keySet()) {
                    Object ob = values.get(k);
                    FormField currentField = FormField.getValueOfName(k);
                    if(ob != null){
                        switch (currentField){
                            case RemindUser:
                                // Rebuilt from the rows: only rows with notify set contribute
                                // their uid.
                                formRemind.setRemind_uids(new ArrayList<>());
                                List<FormRemindUserModel> list = (List<FormRemindUserModel>) ob;
                                if(!ListUtils.isEmpty(list)){
                                    for (int i = 0; i < list.size(); i ++){
                                        FormRemindUserModel model = list.get(i);
                                        if(model.isNotify()){
                                            formRemind.getRemind_uids().add(model.getUid());
                                        }
                                    }
                                }
                                // With no user selected, a toast is shown and the lambda returns
                                // early, so the listener is not called.
                                if(ListUtils.isEmpty(formRemind.getRemind_uids())){
                                    ToastUtils.showToast("请选择提醒人员");
                                    return;
                                }
                                break;
                            case RemindContent:
                                formRemind.setRemind_content(ob.toString());
                                break;
                            case RemindStartTime:
                                // The time is read through toString and Long.parseLong, so the
                                // value must print as a plain integer, such as the millisecond
                                // default; anything else throws NumberFormatException.
                                formRemind.setRemind_start_time(Long.parseLong(ob.toString()));
                                break;
                            case RemindRule:
                                formRemind.setRemind_rule((RemindRule) ob);
                                break;
                        }
                    }
                }
                // With no listener registered, the built remind is simply dropped.
                if(mListener != null){
                    mListener.onRemind(formRemind, this);
                }
            }
        });
    }

    /**
     * title is passed to FormFieldModel as its title, name is the key in the fragment's value map
     * and the one getValueOfName matches, type is passed as the field type, and isImportant is
     * copied to mIsImportant.
     */
    enum FormField {
        RemindUser("提醒人员", "remind_user", "remind_user",true),
        RemindContent("提醒内容", "remind_content", "textarea",false),
        RemindStartTime("提醒时间", "remind_start_time", "datetime",true),
        RemindRule("重复", "remind_rule", "remind_rule", true);

        private String title;
        private String name;
        private String type;
        private boolean isImportant;

        /**
         * The parameters key and value land in title and name respectively.
         */
        FormField(String key, String value, String type, boolean isImportant) {
            this.title = key;
            this.name = value;
            this.type = type;
            this.isImportant = isImportant;
        }

        /**
         * Returns null for an index outside 0 to values().length - 1.
         */
        public static FormField getValueOfPosition(int index) {
            if (index >= 0 && index < values().length) {
                return values()[index];
            }
            return null;
        }

        /**
         * Linear search by name; returns null when no constant matches.
         */
        public static FormField getValueOfName(String name) {
            for (int i = 0; i < values().length; i++) {
                if (values()[i].name.equals(name)) {
                    return values()[i];
                }
            }
            return null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) {
            mListener = null;
        }
    }
}
