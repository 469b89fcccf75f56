/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

public class HistoryMsgEntity {
}
