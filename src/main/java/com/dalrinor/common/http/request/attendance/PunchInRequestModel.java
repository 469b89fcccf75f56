package com.dalrinor.common.http.request.attendance;

import java.io.Serializable;

public class PunchInRequestModel implements Serializable {
}
