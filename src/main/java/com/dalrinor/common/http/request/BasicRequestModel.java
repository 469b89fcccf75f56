package com.dalrinor.common.http.request;

import com.dalrinor.user.UserManager;

import java.io.Serializable;

/**
 * Base of the request models that are sent as they are, field by field; each carries the uid of
 * the logged-in user.
 */
public class BasicRequestModel implements Serializable {
    protected String uid = String.valueOf(UserManager.getInstance().getUserId());
}
