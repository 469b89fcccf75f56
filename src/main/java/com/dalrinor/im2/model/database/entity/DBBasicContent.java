/*
 * Base type for message bodies; each subclass supplies a short text summary.
 */
package com.dalrinor.im2.model.database.entity;

public abstract class DBBasicContent {

    public abstract String getDescribe();
}
