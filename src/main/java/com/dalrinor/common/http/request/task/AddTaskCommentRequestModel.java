package com.dalrinor.common.http.request.task;

import java.io.Serializable;

public class AddTaskCommentRequestModel implements Serializable {
}
