/*
 * Declares a public class that holds no fields or methods.
 */
package com.dalrinor.oa.Approval.bean;

public class ApprovalFormValueEnum {
}
