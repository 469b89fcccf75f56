/*
 * Plain holder of ints page and limit and a nullable Long identity.
 */
package com.dalrinor.common.http.request;

public class PageInfo {

	public int page;
	public int limit;
	
	public Long identity;
	
}
