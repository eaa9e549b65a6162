// Stand-in for the Toutiao ad SDK's config builder.
package com.ss.android.common.applog;

import android.content.Context;

public class TeaConfigBuilder {

	private final StringBuilder config = new StringBuilder();

	public static TeaConfigBuilder create(Context context) {
		return new TeaConfigBuilder();
	}

	public TeaConfigBuilder setAid(int aid) {
		config.append(" aid=").append(aid);
		return this;
	}

	public TeaConfigBuilder setAppName(String appName) {
		config.append(" appName=").append(appName);
		return this;
	}

	public TeaConfigBuilder setChannel(String channel) {
		config.append(" channel=").append(channel);
		return this;
	}

	public TeaConfigBuilder createTeaConfig() {
		return this;
	}

	@Override
	public String toString() {
		return config.toString().trim();
	}
}
