/*
 * Plain holder for a result string and its title. The field result_title is read and written
 * through getResultTitle and setResultTitle.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

/**
 *  实体类结果类
 */
public class CharacterResult {

	private String result;
	private String result_title;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResultTitle() {
		return result_title;
	}

	public void setResultTitle(String result_title) {
		this.result_title = result_title;
	}


}
