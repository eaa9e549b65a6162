/*
 * Wraps a reply in a status code, a message and a payload of type T, which stays null when the
 * reply has no data.
 */
package com.calrarex.pay.pa.dto;

public class OemResponse<T> {
	public int code;
	public String msg;
	public T data;
}
