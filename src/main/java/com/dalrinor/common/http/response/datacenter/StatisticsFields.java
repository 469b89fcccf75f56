package com.dalrinor.common.http.response.datacenter;

import java.io.Serializable;

public class StatisticsFields implements Serializable {
}
