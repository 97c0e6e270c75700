package com.zallatra.pkuszh.util;

import java.lang.reflect.Method;

/**
 * Fills a data holder from JSON through its setters.
 */
public class ReflectionClass {

	/**
	 * Calls set + Name with the value, as text where the setter takes a String. A field without
	 * such a setter is left alone.
	 */
	public static void invokeSetter(Object target, String name, Object value) {
		String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
				try {
					method.invoke(target, method.getParameterTypes()[0] == String.class
							? String.valueOf(value) : value);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
		}
	}
}
