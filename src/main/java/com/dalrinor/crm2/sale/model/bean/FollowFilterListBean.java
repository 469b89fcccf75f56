package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of sales activity filter results, with total_count for the whole result.
 */
public class FollowFilterListBean implements Serializable {

	public List<FollowFilterBean> list = new ArrayList<FollowFilterBean>();
	public int total_count;
	public long identity;
}
