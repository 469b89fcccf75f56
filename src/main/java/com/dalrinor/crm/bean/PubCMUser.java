package com.dalrinor.crm.bean;

/**
 * A user a public customer query is limited to.
 */
public class PubCMUser {
}
