package com.dalrinor.common.http.response.workreport;

import java.io.Serializable;

public class ReportCommentResponseModel implements Serializable {
}
