package com.dalrinor.common.http.request.task;

import java.io.Serializable;

/**
 * Locks or unlocks a task; the callers fill no field of it.
 */
public class TaskLockRequestModel implements Serializable {
}
