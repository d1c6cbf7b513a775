/*
 * Pairs a key with its value stored as text; numbers go through String.valueOf, so 2.5 becomes
 * "2.5".
 */
package com.beldaro.oitc.util;

public class Placeholder {

	private String key;
	private String value;

	public Placeholder(String key, double value) {
		this.key = key;
		this.value = String.valueOf(value);
	}

	public Placeholder(String key, int value) {
		this.key = key;
		this.value = String.valueOf(value);
	}

	public Placeholder(String key, Object value) {
		this.key = key;
		// Other objects use their own toString.
		this.value = value.toString();
	}

	public Placeholder(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
