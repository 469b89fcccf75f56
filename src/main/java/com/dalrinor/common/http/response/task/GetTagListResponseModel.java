package com.dalrinor.common.http.response.task;

import java.io.Serializable;

public class GetTagListResponseModel implements Serializable {
}
