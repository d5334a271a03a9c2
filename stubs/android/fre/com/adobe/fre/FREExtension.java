// Stands in for the runtime's native-extension API (FlashRuntimeExtensions.jar under
// com/adobe/air/apk/Dex), which the packager dexes with the extensions' Java libraries: the entry
// interface an extension implements.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
