package com.dalrinor.common.http.request.dept;

import java.io.Serializable;

/**
 * Asks for the departments; it carries no parameter.
 */
public class DeptRequest implements Serializable {
}
