package com.dalrinor.common.http.response.datacenter;

import java.io.Serializable;

/**
 * A stage of the sales pipeline in the statistics; the callers only pass it on.
 */
public class StatisticsPipeline implements Serializable {
}
