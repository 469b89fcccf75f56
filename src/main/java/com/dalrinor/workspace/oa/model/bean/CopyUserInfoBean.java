package com.dalrinor.workspace.oa.model.bean;

/**
 * A copy recipient of an approval.
 */
public class CopyUserInfoBean {
}
