package com.dalrinor.common.http.request.datacenter;

import java.io.Serializable;

public class FieldsRequestModel implements Serializable {
}
