package com.dalrinor.common.http.response.hotfix;

import java.io.Serializable;

public class HotFixResponseModel implements Serializable {
}
