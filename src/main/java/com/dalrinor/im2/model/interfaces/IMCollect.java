/*
 * Empty interface with no constants or methods.
 */
package com.dalrinor.im2.model.interfaces;

public interface IMCollect {
}
