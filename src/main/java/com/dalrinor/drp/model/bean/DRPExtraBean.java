/*
 * Carries one public nullable Long id, without accessors.
 */
package com.dalrinor.drp.model.bean;

public class DRPExtraBean {

    public Long id;
}
