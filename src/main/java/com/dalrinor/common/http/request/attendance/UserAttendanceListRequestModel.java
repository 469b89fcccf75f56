package com.dalrinor.common.http.request.attendance;

import java.io.Serializable;

public class UserAttendanceListRequestModel implements Serializable {
}
