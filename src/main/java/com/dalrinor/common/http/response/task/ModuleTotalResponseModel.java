package com.dalrinor.common.http.response.task;

import java.io.Serializable;

public class ModuleTotalResponseModel implements Serializable {
}
