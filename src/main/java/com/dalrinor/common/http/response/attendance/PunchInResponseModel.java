package com.dalrinor.common.http.response.attendance;

import java.io.Serializable;

public class PunchInResponseModel implements Serializable {
}
