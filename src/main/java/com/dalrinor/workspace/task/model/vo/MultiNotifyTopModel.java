/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.dalrinor.workspace.task.model.vo;

public class MultiNotifyTopModel {
}
