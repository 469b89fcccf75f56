/*
 * Receives the result of saving project edits. On success the fragment's original values are
 * refreshed; on failure the message is toasted and the submitted request model is written back
 * into the fragment's form values. Either way an optional listener is told the outcome.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.task2.model.request.TaskProjectEditRequestModel;

import java.util.Map;

/** 保存项目信息 */
class ProjectEditCallback implements HttpInterface<Long> {
    final ProjectDetailFragment fragment;

    /**
     * May be null; this raw-typed listener gets true on success or the failure message.
     */
    final DMListener listener;

    final TaskProjectEditRequestModel model;

    ProjectEditCallback(ProjectDetailFragment f, DMListener l, TaskProjectEditRequestModel m) {
        fragment = f;
        listener = l;
        model = m;
    }

    @Override
    public void onSuccess(Long result) {
        fragment.restoreOriginValues();// 更新原始值
        if (listener != null) {
            listener.onFinish(true);
        }
    }

    @Override
    public void onFail(String fail) {
        ToastUtils.showToast(fail);
        // 保存失败恢复原始值
        Map<String, Object> map = ModelUtils.objectToMap(model);
        // Keys from the request model overwrite matching entries, and form values with no matching
        // key are left as they are.
        fragment.formValues.putAll(map);

        if (listener != null) {
            listener.onError(fail);
        }
    }
}
