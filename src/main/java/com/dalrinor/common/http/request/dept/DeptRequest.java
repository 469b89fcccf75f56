package com.dalrinor.common.http.request.dept;

import java.io.Serializable;

public class DeptRequest implements Serializable {
}
