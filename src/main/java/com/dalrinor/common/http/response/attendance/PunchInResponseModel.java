package com.dalrinor.common.http.response.attendance;

import java.io.Serializable;

/**
 * The reply to a punch in or out; the callers read only its success.
 */
public class PunchInResponseModel implements Serializable {
}
