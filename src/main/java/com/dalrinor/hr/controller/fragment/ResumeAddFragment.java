/*
 * Add-resume form that opts in to the base form's back-press check by returning true.
 */
package com.dalrinor.hr.controller.fragment;

/**
 * 简历：添加简历
 */
public class ResumeAddFragment extends BaseHRFormTypeFragment {

    /**
     * 检测是否有编辑，如果有就对返回按钮进行拦截
     */
    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }



}
