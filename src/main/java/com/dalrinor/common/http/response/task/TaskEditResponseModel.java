package com.dalrinor.common.http.response.task;

public class TaskEditResponseModel implements java.io.Serializable {
}
