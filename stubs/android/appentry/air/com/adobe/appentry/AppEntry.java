// Stands in for the runtime's app entry, the launcher activity of every packaged application
// (AppEntry_release.jar and AppEntry_debug.jar under com/adobe/air/apk/Dex). The packager renames
// its package to the application's. The runtime it would start is not here: it shows the
// application's name and its debugger settings (res/raw/debuginfo).
package air.com.adobe.appentry;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.InputStream;

public class AppEntry extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringBuilder text = new StringBuilder(getTitle());
		int id = getResources().getIdentifier("debuginfo", "raw", getPackageName());
		if (id != 0) {
			try {
				InputStream in = getResources().openRawResource(id);
				byte[] buf = new byte[512];
				for (int n; (n = in.read(buf)) > 0;) {
					text.append('\n').append(new String(buf, 0, n, "UTF-8"));
				}
				in.close();
			} catch (java.io.IOException e) {
				text.append('\n').append(e.getMessage());
			}
		}
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}
}
