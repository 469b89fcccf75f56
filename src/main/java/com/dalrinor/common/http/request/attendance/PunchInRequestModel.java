package com.dalrinor.common.http.request.attendance;

import java.io.Serializable;

/**
 * A punch in or out; the callers fill no field of it.
 */
public class PunchInRequestModel implements Serializable {
}
