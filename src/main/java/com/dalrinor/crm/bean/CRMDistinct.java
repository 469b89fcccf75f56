package com.dalrinor.crm.bean;

import java.io.Serializable;

/**
 * A duplicate-check rule of the customer form, as the server lists it.
 */
public class CRMDistinct implements Serializable {
}
