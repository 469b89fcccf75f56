package com.dalrinor.common.http.response.datacenter;

import java.io.Serializable;

public class StatisticsTitle implements Serializable {
}
