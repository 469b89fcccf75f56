package com.dalrinor.common.http.response.workreport.report;

import java.io.Serializable;

/**
 * The reply to a report sent or a reminder added; the callers read only its success.
 */
public class WorkReportCreateResponse implements Serializable {
}
