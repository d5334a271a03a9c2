// Stands in for the runtime's native-extension API (FlashRuntimeExtensions.jar): an extension
// context, which names its functions; the runtime that would call them is not here.
package com.adobe.fre;

import java.util.Map;

public abstract class FREContext {
	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();
}
