package com.dalrinor.common.http.response.workreport.report;

public class WorkReportCreateResponse implements java.io.Serializable {
}
