/*
 * Follow-up entry that extends ThemeModel with a working method object.
 */
package com.dalrinor.crm2.sale.model.vo;

import java.util.List;

/**
 * 跟进model
 */
public class ExecutionModel extends ThemeModel {

    /**
     * 工作方法
     */
    public WorkingMethodModel methodModel;

    public WorkingMethodModel getMethodModel() {
        return methodModel;
    }

    public void setMethodModel(WorkingMethodModel methodModel) {
        this.methodModel = methodModel;
    }

    /**
     * Hands all other arguments to the ThemeModel constructor in the same order, then stores
     * methodModel; the no-argument constructor leaves methodModel null.
     */
    public ExecutionModel(long id, String name, String date, List<AttachmentModel> picUrls, List<AttachmentModel> fileUrls, List<AttachmentModel> audioUrls, String content, WorkingMethodModel methodModel, boolean is_by_custom) {
        super(id, name, date, picUrls, fileUrls, audioUrls, content, is_by_custom);
        this.methodModel = methodModel;
    }

    public ExecutionModel(){

    }
}
