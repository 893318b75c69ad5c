package com.impaycenter;

/**
 * Receives the order id of a payment that went through.
 */
public interface IPayPluginCallback {

	/**
	 * DroidGame wraps orderId in single quotes as a JavaScript string.
	 */
	public void onPaycenterCallback(String orderId);
}
