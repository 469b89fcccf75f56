package com.dalrinor.oa.report.bean;

import java.io.Serializable;

/**
 * A comment of the current user on a report, the one being replied to.
 */
public class MyComment implements Serializable {
}
