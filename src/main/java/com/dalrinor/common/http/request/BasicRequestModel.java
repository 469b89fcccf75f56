package com.dalrinor.common.http.request;

import java.io.Serializable;

/**
 * Base of the request models that are sent as they are, field by field.
 */
public class BasicRequestModel implements Serializable {
}
