package com.dalrinor.common.http.request.user;

import java.io.Serializable;

public class ModifyUserInfoRequestModel implements Serializable {
}
