/*
 * Stand-in for the UC game SDK: the login screen's layout.
 */
package cn.uc.gamesdk;

public enum UCLayoutMode {
	FullSize
}
