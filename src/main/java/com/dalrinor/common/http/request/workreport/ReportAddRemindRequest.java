package com.dalrinor.common.http.request.workreport;

import java.io.Serializable;

public class ReportAddRemindRequest implements Serializable {
}
