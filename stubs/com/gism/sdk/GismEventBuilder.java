// Stand-in for the Gism ad SDK's event builders.
package com.gism.sdk;

public class GismEventBuilder {

	private final StringBuilder event;

	private GismEventBuilder(String name) {
		event = new StringBuilder(name);
	}

	public static GismEventBuilder onRegisterEvent() {
		return new GismEventBuilder("register");
	}

	public static GismEventBuilder onPayEvent() {
		return new GismEventBuilder("pay");
	}

	public static GismEventBuilder onRoleEVent() {
		return new GismEventBuilder("role");
	}

	public GismEventBuilder isRegisterSuccess(boolean success) {
		return put("isRegisterSuccess", success);
	}

	public GismEventBuilder registerType(String type) {
		return put("registerType", type);
	}

	public GismEventBuilder isPaySuccess(boolean success) {
		return put("isPaySuccess", success);
	}

	public GismEventBuilder payAmount(int amount) {
		return put("payAmount", amount);
	}

	private GismEventBuilder put(String key, Object value) {
		event.append(' ').append(key).append('=').append(value);
		return this;
	}

	public String build() {
		return event.toString();
	}
}
