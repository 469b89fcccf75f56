package com.dalrinor.common.http.response.datacenter;

import java.io.Serializable;

public class StatisticsPipeline implements Serializable {
}
