/*
 * Two genders whose toString returns a Chinese display label. valueOf maps 0 to Female and 1 to
 * Male by declaration order, and null or any other number to Female.
 */
package com.dalrinor.im.tools;

public enum Gender {
	Female("女"), Male("男");

	private final String v;

	Gender(String _v) {
		this.v = _v;
	}

	@Override
	public String toString() {
		return this.v;
	}

	public static final Gender valueOf(Integer i) {
		return ((i == null) || (i < 0) || (i > 1)) ? Female : Gender.values()[i];
	}

}
