/*
 * Hands out one shared Gson through a static singleton. fromJson takes a Type, so callers can
 * parse into parameterised generic types.
 */
package com.calrarex.pay.core;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonMapper {

	private static final JsonMapper instance = new JsonMapper();

	private final Gson gson = new Gson();

	public static JsonMapper getInstance() {
		return instance;
	}

	public <T> T fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
