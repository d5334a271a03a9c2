package com.adobe.air.nai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LinuxPackagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void packageNameIsTheIdInPackageCharacters() {
		assertEquals("com.example.my-app", LinuxPackager.packageName("com.Example.My_App"));
		assertEquals("0-app", LinuxPackager.packageName("_app"));
	}

	@Test
	public void debInstallsTheConvertedAppUnderOpt() throws Exception {
		String info = build(new DEBPackager(), "app.deb", "dpkg-deb", "--info");
		assertTrue(info, info.contains("Package: com.example.my-app"));
		assertTrue(info, info.contains("Version: 1.2.3"));
		assertTrue(info, info.contains("Description: My App\n  (c) 100% Example"));
		String contents = run("dpkg-deb", "--contents", new File(tmp.getRoot(), "app.deb").getPath());
		assertTrue(contents, contents.matches("(?s).*-rwxr-xr-x root/root .* \\./opt/My App/bin/My App\n.*"));
		assertTrue(contents, contents.contains("./opt/My App/share/META-INF/AIR/application.xml"));
	}

	@Test
	public void rpmInstallsTheConvertedAppUnderOpt() throws Exception {
		String info = build(new RPMPackager(), "app.rpm", "rpm", "-qip");
		assertTrue(info, info.matches("(?s)Name\\s+: com.example.my-app\nVersion\\s+: 1.2.3\n.*"));
		assertTrue(info, info.matches("(?s).*License\\s+: \\(c\\) 100% Example\n.*Summary\\s+: My App\n.*"));
		String files = run("rpm", "-qlpv", new File(tmp.getRoot(), "app.rpm").getPath());
		assertTrue(files, files.matches("(?s).*-rwxr-xr-x .* /opt/My App/bin/My App\n.*"));
	}

	// The steps after conversion, on a tree laid out as the converter lays it
	private String build(LinuxPackager packager, String output, String... reader) throws Exception {
		File converted = tmp.newFolder("converted");
		File program = new File(converted, "bin/My App");
		program.getParentFile().mkdirs();
		Files.write(program.toPath(), "#!/bin/sh\n".getBytes(StandardCharsets.UTF_8));
		Files.setPosixFilePermissions(program.toPath(), PosixFilePermissions.fromString("rwxr-xr-x"));
		File descriptor = new File(converted, "share/META-INF/AIR/application.xml");
		descriptor.getParentFile().mkdirs();
		Files.write(descriptor.toPath(), "<application/>".getBytes(StandardCharsets.UTF_8));

		File out = new File(tmp.getRoot(), output);
		packager.setOutput(out);
		try {
			packager.m_conversionOutput = converted;
			packager.m_appName = "My App";
			packager.m_packageName = LinuxPackager.packageName("com.example.My_App");
			packager.m_version = "1.2.3";
			packager.m_summary = "My App";
			packager.m_copyright = "(c) 100% Example";
			packager.assembleInternalFiles();
			packager.createFinalPackage();
			packager.finalizePackage();
		} finally {
			packager.close();
		}
		String[] command = java.util.Arrays.copyOf(reader, reader.length + 1);
		command[reader.length] = out.getPath();
		return run(command);
	}

	private static String run(String... command) throws IOException, InterruptedException {
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		p.getInputStream().transferTo(out);
		assertEquals(out.toString("UTF-8"), 0, p.waitFor());
		return out.toString("UTF-8");
	}
}
