// Stands in for the runtime's native-extension API (FlashRuntimeExtensions.jar): a value passed
// between the application and an extension, here held in Java rather than by the runtime.
package com.adobe.fre;

public class FREObject {
	private final Object m_value;

	private FREObject(Object value) {
		m_value = value;
	}

	public static FREObject newObject(int value) {
		return new FREObject(Integer.valueOf(value));
	}

	public static FREObject newObject(double value) {
		return new FREObject(Double.valueOf(value));
	}

	public static FREObject newObject(boolean value) {
		return new FREObject(Boolean.valueOf(value));
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public int getAsInt() {
		return ((Number) m_value).intValue();
	}

	public double getAsDouble() {
		return ((Number) m_value).doubleValue();
	}

	public boolean getAsBool() {
		return ((Boolean) m_value).booleanValue();
	}

	public String getAsString() {
		return (String) m_value;
	}
}
