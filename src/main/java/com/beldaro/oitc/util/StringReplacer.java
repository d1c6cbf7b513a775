/*
 * Pairs a key with its replacement text; instances come only from the static factories, with no
 * setters afterward.
 */
package com.beldaro.oitc.util;

public class StringReplacer {

	private String key;
	
	private String value;
	
	private StringReplacer(final String key, final String value) {
		this.key = key;
		this.value = value;
	}
	
	/**
	 * The int is stored as its decimal text, so 7 becomes "7" and -3 becomes "-3".
	 */
	public static StringReplacer newReplacer(final String key, final int value) {
		return new StringReplacer(key, String.valueOf(value));
	}
	
	public static StringReplacer newReplacer(final String key, final String value) {
		return new StringReplacer(key, value);
	}
	
	public String getKey() {
		return key;
	}
	
	public String getValue() {
		return value;
	}
}
