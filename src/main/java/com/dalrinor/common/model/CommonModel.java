/*
 * Contract for the three incremental syncs: areas, industries and fields.
 */
package com.dalrinor.common.model;

public interface CommonModel {
    void areaIdentity();
    void industryIdentity();
    void fieldIdentity();
}
