package com.dalrinor.common.http.request.datacenter;

import java.io.Serializable;

/**
 * Asks for the fields that statistics can be sorted by; it carries no parameter.
 */
public class FieldsRequestModel implements Serializable {
}
