/*
 * Runs Ant's launcher jar from the SDK's lib folder on examples/ucf-build.xml, passing the SDK, a
 * content folder and the output path as properties, and then opens the written package. The
 * content holds index.html, img/a.png and about.xml, and the package must list mimetype first,
 * about.xml under META-INF/example, and then the two content files in a fixed order. Success is
 * also read from Ant's stdout, which must report the packaged path.
 */
package com.adobe.ucf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.air.Tool;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The example build file runs UCFTask in Ant, started through Ant's launcher from the SDK folder.
 */
public class UCFTaskIT {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void theExampleBuildWritesThePackage() throws Exception {
		File content = tmp.newFolder("content");
		new File(content, "img").mkdir();
		Files.write(new File(content, "index.html").toPath(), "<p/>".getBytes("UTF-8"));
		Files.write(new File(content, "img/a.png").toPath(), new byte[] { 1, 2 });
		Files.write(new File(content, "about.xml").toPath(), "<about/>".getBytes("UTF-8"));
		File dest = new File(tmp.getRoot(), "out.ucf");

		// Takes the first jar in the SDK's lib folder whose name starts with ant-launcher-.
		File launcher = new File(Tool.sdk(), "lib").listFiles((d, n) -> n.startsWith("ant-launcher-"))[0];
		// Runs from the project folder so the relative examples/ucf-build.xml resolves; the three
		// -D values are absolute paths.
		Tool t = Tool.run(new File("."), null, Arrays.asList("java", "-jar", launcher.getAbsolutePath(),
			"-f", "examples/ucf-build.xml", "-Dsdk=" + Tool.sdk().getAbsolutePath(),
			"-Dcontent=" + content.getAbsolutePath(), "-Ddest=" + dest.getAbsolutePath()));
		assertEquals(t.out + t.err, 0, t.exitCode);
		assertTrue(t.out, t.out.contains("Packaged " + dest.getPath()));

		try (ZipFile zip = new ZipFile(dest)) {
			// The exact list also proves nothing else, such as a signature entry, was written to
			// the package.
			assertEquals(Arrays.asList("mimetype", "META-INF/example/about.xml", "img/a.png", "index.html"),
				zip.stream().map(ZipEntry::getName).collect(Collectors.toList()));
			assertEquals("application/vnd.adobe.air-ucf-package+zip", new String(zip.getInputStream(zip.getEntry("mimetype")).readAllBytes(), "UTF-8"));
		}
	}
}
