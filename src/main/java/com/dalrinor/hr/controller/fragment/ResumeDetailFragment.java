package com.dalrinor.hr.controller.fragment;

/**
 * 简历：简历详情
 */
public class ResumeDetailFragment extends BaseHRFormTypeFragment {

}
