package com.adobe.air.nai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppBundlePackagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void theBundleReplacesTheOutputWithItsLinksAndModes() throws Exception {
		File converted = tmp.newFolder("converted");
		Path program = converted.toPath().resolve("Contents/MacOS/App");
		Files.createDirectories(program.getParent());
		Files.write(program, new byte[] { '#', '!' });
		Files.setPosixFilePermissions(program, PosixFilePermissions.fromString("rwxr-xr-x"));
		Path versions = converted.toPath().resolve("Contents/Frameworks/Runtime/Versions");
		Files.createDirectories(versions.resolve("A"));
		Files.createSymbolicLink(versions.resolve("Current"), Paths.get("A"));
		File out = tmp.newFolder("App.app");
		Files.write(new File(out, "stale").toPath(), new byte[0]);

		AppBundlePackager packager = new AppBundlePackager();
		packager.setOutput(out);
		try {
			packager.m_conversionOutput = converted;
			packager.finalizePackage();
		} finally {
			packager.close();
		}

		assertFalse(new File(out, "stale").exists());
		assertTrue(Files.isExecutable(out.toPath().resolve("Contents/MacOS/App")));
		assertEquals(Paths.get("A"), Files.readSymbolicLink(out.toPath().resolve("Contents/Frameworks/Runtime/Versions/Current")));
	}
}
