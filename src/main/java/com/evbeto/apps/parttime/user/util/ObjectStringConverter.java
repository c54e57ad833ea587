/*
 * Three private helpers each return the object's toString only when it is the matching boxed type,
 * and "" for null or any other type: an Integer 5 gives "5" through toIntegerString, while a Long
 * gives "".
 */
package com.evbeto.apps.parttime.user.util;

public class ObjectStringConverter {

	private String toIntegerString(Object obj) {
		String str = "";
		if (obj == null) {

		} else if (obj instanceof Integer) {
			str = obj.toString();
		} else {

		}
		return str;

	}

	private String toFloatString(Object obj) {
		String str = "";
		if (obj == null) {
		} else if (obj instanceof Float) {
			str = obj.toString();
		} else {
		}
		return str;
	}

	private String toStringValue(Object obj) {
		String str = "";
		if (obj == null) {

		} else if (obj instanceof String) {
			str = obj.toString();
		} else {

		}
		return str;
	}

}
