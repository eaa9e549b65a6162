package com.calrarex.pay.pa.http;

public class RPCClient {

	public static final int VERSIONCODE = 33;

	// The account server's root.
	public static String PAPA_ACCOUNTROOT = "https://account.sdkvendor.example";
}
