package com.impaycenter;

public class Paycenter {
	/** The pay server's base address, ending in '/'; set by the KEY_URL entry. */
	public static String KEY_URL = "";
}
