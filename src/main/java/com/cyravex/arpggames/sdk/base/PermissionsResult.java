/*
 * Return codes for XSdkBase.onRequestPermissionsResult, whose base version returns SUPERCALL.
 */
package com.cyravex.arpggames.sdk.base;

public class PermissionsResult {
	public static final int SUPERCALL = 0;
	public static final int SUPERNOTCALL = 1;
}
