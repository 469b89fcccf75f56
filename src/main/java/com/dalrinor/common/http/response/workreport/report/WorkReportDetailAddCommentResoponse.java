package com.dalrinor.common.http.response.workreport.report;

import java.io.Serializable;

public class WorkReportDetailAddCommentResoponse implements Serializable {
}
