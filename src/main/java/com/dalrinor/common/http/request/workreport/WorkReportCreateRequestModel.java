package com.dalrinor.common.http.request.workreport;

import java.io.Serializable;

public class WorkReportCreateRequestModel implements Serializable {
}
