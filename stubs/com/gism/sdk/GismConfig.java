// Stand-in for the Gism ad SDK's config and its builder.
package com.gism.sdk;

import android.content.Context;

public class GismConfig {

	private final StringBuilder config = new StringBuilder();

	public static GismConfig newBuilder(Context context) {
		return new GismConfig();
	}

	public GismConfig appID(String appID) {
		config.append(" appID=").append(appID);
		return this;
	}

	public GismConfig appName(String appName) {
		config.append(" appName=").append(appName);
		return this;
	}

	public GismConfig appChannel(String appChannel) {
		config.append(" appChannel=").append(appChannel);
		return this;
	}

	public GismConfig build() {
		return this;
	}

	@Override
	public String toString() {
		return config.toString().trim();
	}
}
