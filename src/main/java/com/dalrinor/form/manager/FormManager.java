package com.dalrinor.form.manager;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.form.utils.FormSPUtils;

public class FormManager extends BaseManager {

    private static FormManager instance;

    private FormManager() {
    }

    /**
     * 清除表单模块数据
     */
    public static void clearInstance() {
        FormSPUtils.clearCRMUtils();
        FormDataManager.clearInstance();
        FormManager.instance = null;
    }

    public static FormManager getInstance() {
        if (FormManager.instance == null) {
            synchronized (FormManager.class) {
                if (FormManager.instance == null) {
                    FormManager.instance = new FormManager();
                }
            }
        }
        return FormManager.instance;
    }

    public FormDataManager getFormDataManager() {
        return FormDataManager.getInstance();
    }
}
