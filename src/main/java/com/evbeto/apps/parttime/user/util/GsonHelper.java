/*
 * Wraps one static Gson that serializes only @Expose fields and is shared by every instance. The
 * first constructor call creates it under the class lock, so an instance must exist before use;
 * fromJson returns null for null input or malformed JSON and logs the error.
 */
package com.evbeto.apps.parttime.user.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
	private static Gson gson;

	public GsonHelper() {
        synchronized (GsonHelper.class) {
            if (null == gson) {
                gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            }
        }
	}

	public <T> T fromJson(String json, Class<T> classOfT) {
		T t = null;
		try {
			if (json != null) {
				t = gson.<T>fromJson(json, classOfT);
			}
		} catch (JsonSyntaxException e) {
			Logger.e(e);
		}
		return t;
	}

	/**
	 * Unlike the String version, also turns IllegalArgumentException into a logged null.
	 */
	public <T> T fromJson(JsonElement json, Class<T> classOfT) {
		T t = null;
		try {
			if (json != null) {
				t = gson.<T>fromJson(json, classOfT);
			}
		} catch (JsonSyntaxException e) {
			Logger.e(e);
		} catch (IllegalArgumentException e) {
			Logger.e(e);
		}
		return t;
	}

	public String toJson(Object src) {
		return gson.toJson(src);
	}

	public Gson getGson() {
		return gson;
	}
}
