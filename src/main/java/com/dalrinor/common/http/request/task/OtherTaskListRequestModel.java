package com.dalrinor.common.http.request.task;

import java.io.Serializable;

public class OtherTaskListRequestModel implements Serializable {
}
