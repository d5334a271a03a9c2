/*
 * Checks ReplaceStringFile.replace by writing text to a temporary file, replacing the
 * slash-separated name with a dotted one, and reading the output back. The cases show that the
 * slash form becomes the slash form of the new name and the dotted form becomes the dotted one,
 * wherever on a line each sits.
 */
package com.adobe.air.apk;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReplaceStringFileTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String replace(String text) throws Exception {
		File in = tmp.newFile();
		File out = tmp.newFile();
		Files.write(in.toPath(), text.getBytes(StandardCharsets.UTF_8));
		ReplaceStringFile.replace(in.getPath(), out.getPath(), "air/com/adobe/appentry", "air.com.my_app");
		return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * The ten-second limit makes a replace that never finishes fail instead of stalling the run.
	 */
	@Test(timeout = 10000)
	public void replacesAMatchAtTheStartOfALine() throws Exception {
		assertEquals("air/com/my_app/AppEntry;\nair.com.my_app.AppEntry\n",
				replace("air/com/adobe/appentry/AppEntry;\nair.com.adobe.appentry.AppEntry\n"));
	}

	@Test(timeout = 10000)
	public void replacesBothFormsInTheirOrder() throws Exception {
		assertEquals("x air.com.my_app.AppEntry and Lair/com/my_app/R;\n",
				replace("x air.com.adobe.appentry.AppEntry and Lair/com/adobe/appentry/R;\n"));
	}
}
