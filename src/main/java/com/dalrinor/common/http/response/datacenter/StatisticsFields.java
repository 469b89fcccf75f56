package com.dalrinor.common.http.response.datacenter;

import java.io.Serializable;

/**
 * A field that statistics can be sorted by; the callers only pass it on.
 */
public class StatisticsFields implements Serializable {
}
