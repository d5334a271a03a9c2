// Stands in for the runtime's native-extension API (FlashRuntimeExtensions.jar): a function that
// an extension context offers to the application.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
