/*
 * Stand-in for the UC game SDK: the listener each of its calls answers through.
 */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {

	public void callback(int statuscode, T data);
}
