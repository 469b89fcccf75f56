package com.dalrinor.common.http.response.task;

import java.io.Serializable;

/**
 * The reply to a task change; the callers read only its success.
 */
public class TaskEditResponseModel implements Serializable {
}
