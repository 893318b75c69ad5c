/*
 * Holds a single compile-time debug flag, which is set to true.
 */
package com.droid.util;

public class config {
	public static final boolean DEBUG = true;
}
