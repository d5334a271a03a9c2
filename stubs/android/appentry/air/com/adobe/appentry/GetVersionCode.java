// Stands in for the runtime's version reporter in every packaged application: the packager puts
// the application's version number in place of the constant, and -appVersion runs it on the
// device.
package air.com.adobe.appentry;

public class GetVersionCode {
	public static void main(String[] args) {
		System.out.println("__VERSION_CODE_TO_REPLACE__");
	}
}
