/*
 * Stand-in for the UC game SDK: what a payment is for.
 */
package cn.uc.gamesdk.info;

public class PaymentInfo {
	private String customInfo;
	private int amount;

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
