package kr.co.evrolia.support.util;

import java.lang.reflect.Method;

/**
 * Calls a method by name, hidden ones included (written from its callers).
 */
public final class ReflectUtils {
	/** @return the method's result; null when it cannot be called */
	public static Object invoke(Object target, String methodName, Class<?>[] parameterTypes, Object[] args) {
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Method method = type.getDeclaredMethod(methodName, parameterTypes);
				method.setAccessible(true);
				return method.invoke(target, args);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	private ReflectUtils() {}
}
