/*
 * Integration tests that run the adt tool in a temporary folder to turn a small desktop
 * application into native installers: a Debian package, an RPM, a macOS bundle and disk image, and
 * a Windows installer and bundle. Each test starts from the descriptor, SWF and PKCS#12 store that
 * makeTheApplication writes, and most of them first build the signed app.air through air(). The
 * host is steered per run: JAVA_TOOL_OPTIONS sets os.name to Mac OS X, and a PATH led by
 * stubs/host changes which host commands are found first. Results are checked by running dpkg-deb
 * and rpm, by opening outputs as zip files, or by reading exit codes and stderr.
 */
package com.adobe.air.nai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.air.ADT;
import com.adobe.air.Tool;
import com.adobe.argv.UsageError;
import com.adobe.ucf.UCF;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NativePackageIT {
	/**
	 * Passed through JAVA_TOOL_OPTIONS so the child JVM reports os.name as Mac OS X; without it
	 * the bundle target is refused, as bundleIsRefusedOnLinux shows.
	 */
	private static final String MAC = "-Dos.name=\"Mac OS X\"";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Every tool run is given this folder, and the relative names passed to it (ks.p12, app.xml,
	 * main.swf, out) are files inside it.
	 */
	private File dir;

	@Before
	public void makeTheApplication() throws Exception {
		dir = tmp.getRoot();
		descriptor("desktop extendedDesktop");
		Files.write(new File(dir, "main.swf").toPath(), new byte[] { 'F', 'W', 'S', 10, 0, 0, 0, 0 });
		assertEquals(0, Tool.adt(dir, "-certificate", "-cn", "Me", "2048-RSA", "ks.p12", "pw").exitCode);
	}

	@Test
	public void debFromTheDescriptorAndFromItsAir() throws Exception {
		// Packages straight from app.xml and main.swf with target native and -tsa none; on this
		// host the result is out.deb, whose control fields are read back below.
		ok(adt(null, "-package", "-storetype", "pkcs12", "-keystore", "ks.p12", "-storepass", "pw", "-tsa", "none",
			"-backwardCompatibleTimestamps", "-target", "native", "out", "app.xml", "main.swf"));
		String info = run("dpkg-deb", "--info", "out.deb");
		// The descriptor id com.example.My-App appears lowercased as com.example.my-app, and
		// versionNumber 1.2.3 becomes the package version.
		assertTrue(info, info.contains(" Package: com.example.my-app\n Version: 1.2.3\n"));
		assertTrue(info, info.contains(" Description: My App\n  (c) 100% Example\n"));
		String contents = run("dpkg-deb", "--contents", "out.deb");
		// The launcher must be installed as root-owned and executable under /opt/<filename>/bin;
		// the (?s) flag lets .* span the other listing lines.
		assertTrue(contents, contents.matches("(?s).*-rwxr-xr-x root/root .* \\./opt/My App/bin/My App\n.*"));
		assertTrue(contents, contents.contains(" ./opt/My App/share/main.swf\n"));

		// Building again from the signed .air must give identical control fields, so both input
		// routes carry the same metadata.
		ok(adt(null, "-package", "-target", "native", "fromair", air().getName()));
		assertEquals(run("dpkg-deb", "-f", "out.deb"), run("dpkg-deb", "-f", "fromair.deb"));
	}

	@Test
	public void rpmWhenTheHostAnswersAsAnRPMHost() throws Exception {
		// Putting stubs/host ahead of the rest of PATH makes its commands win, so this run is
		// treated as an RPM host and writes out.rpm.
		ok(adt(env("PATH", new File("stubs/host").getAbsolutePath() + File.pathSeparator + System.getenv("PATH")),
			"-package", "-target", "native", "out", air().getName()));
		String info = run("rpm", "-qip", "out.rpm");
		assertTrue(info, info.matches("(?s)Name\\s+: com.example.my-app\nVersion\\s+: 1.2.3\n.*License\\s+: \\(c\\) 100% Example\n.*Summary\\s+: My App\n.*"));
		assertTrue(run("rpm", "-qlp", "out.rpm").contains("/opt/My App/bin/My App\n"));
	}

	@Test
	public void macBundleFromTheDescriptor() throws Exception {
		ok(adt(env("JAVA_TOOL_OPTIONS", MAC), "-package", "-storetype", "pkcs12", "-keystore", "ks.p12", "-storepass", "pw",
			"-tsa", "none", "-target", "bundle", "out", "app.xml", "main.swf"));
		File contents = new File(dir, "out.app/Contents");
		// The executable is named after the descriptor's filename and must keep its execute bit.
		assertTrue(new File(contents, "MacOS/My App").canExecute());
		assertTrue(new File(contents, "Resources/main.swf").isFile());
		assertTrue(new File(contents, "Frameworks/Runtime/launcher").isFile());
	}

	@Test
	public void macDiskImageFromAnAir() throws Exception {
		Map<String, String> env = env("JAVA_TOOL_OPTIONS", MAC);
		env.put("PATH", new File("stubs/host").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		ok(adt(env, "-package", "-target", "native", "out", air().getName()));
		// out.dmg is read with ZipFile, so the image this run writes must be a zip archive with
		// the app under My App/.
		try (ZipFile image = new ZipFile(new File(dir, "out.dmg"))) {
			assertTrue(image.getEntry("My App/bin/My App") != null);
			assertTrue(image.getEntry("My App/share/main.swf") != null);
		}
	}

	@Test
	public void bundleIsRefusedOnLinux() throws Exception {
		// No os.name override here, so -target bundle is rejected as a usage error before anything
		// is packaged.
		Tool t = Tool.adt(dir, "-package", "-target", "bundle", "out", air().getName());
		assertEquals(UsageError.ERROR_USAGE, t.exitCode);
		assertTrue(t.err, t.err.startsWith("-target bundle is not supported on this platform"));
	}

	@Test
	public void aMissingConverterIsADamagedSDK() throws Exception {
		File air = air();
		// An SDK folder with the tool (a copy: the SDK is found from its jar's real path), its
		// libraries and runtimes, but without lib/nai
		File lib = new File(dir, "sdk/lib");
		lib.mkdirs();
		// Every jar except adt.jar is linked, so only adt.jar sits really inside dir/sdk and the
		// SDK it resolves is the copy without lib/nai.
		for (File jar : new File(Tool.sdk(), "lib").listFiles((d, name) -> name.endsWith(".jar") && !name.equals("adt.jar"))) {
			Files.createSymbolicLink(new File(lib, jar.getName()).toPath(), jar.getAbsoluteFile().toPath());
		}
		Files.copy(new File(Tool.sdk(), "lib/adt.jar").toPath(), new File(lib, "adt.jar").toPath());
		// The runtimes are linked as well, which leaves lib/nai as the only missing part of the
		// copied SDK.
		Files.createSymbolicLink(new File(dir, "sdk/runtimes").toPath(), new File(Tool.sdk(), "runtimes").getAbsoluteFile().toPath());

		Tool t = Tool.run(dir, null, Arrays.asList("java", "-jar", new File(lib, "adt.jar").getPath(),
			"-package", "-target", "native", "out", air.getName()));
		assertEquals(t.err, ADT.ERROR_UNKNOWN, t.exitCode);
		// The error names lib/nai/bin/naip under the copied SDK, and no out.deb may be left
		// behind.
		assertEquals("SDK is missing file " + new File(lib, "nai/bin/naip").getPath(), t.err.trim());
		assertFalse(new File(dir, "out.deb").exists());
	}

	@Test
	public void aRuntimeThatDoesNotLoadEndsWithExit5() throws Exception {
		// An empty runtimes folder given with -Xruntime holds no runtime to load, which must end
		// with exit code 5 and this exact message.
		tmp.newFolder("runtimes");
		Tool t = adt(null, "-package", "-Xruntime", "runtimes", "-target", "native", "out", air().getName());
		assertEquals(t.err, 5, t.exitCode);
		assertEquals("Failed to load the AIR Runtime", t.err.trim());
	}

	@Test
	public void anAppWithoutTheExtendedDesktopProfileIsNoNativeInstall() throws Exception {
		// Rewrites app.xml with only the desktop profile before the .air is built, so native
		// packaging rejects it as invalid input.
		descriptor("desktop");
		Tool t = adt(null, "-package", "-target", "native", "out", air().getName());
		assertEquals(t.err, ADT.ERROR_INVALID_INPUT, t.exitCode);
		assertTrue(t.err, t.err.startsWith("Descriptor is invalid for native install."));
	}

	// Windows paths start no process under a Windows os.name here, so the packager runs directly
	@Test
	public void windowsInstallerAndBundleFromAnAirWithNativeSigning() throws Exception {
		// The SDK's adt.jar plus this build's test classes, so the child JVM can load the nested
		// Windows class and the packagers it uses.
		String classPath = new File(Tool.sdk(), "lib/adt.jar").getAbsolutePath() + File.pathSeparator
			+ new File("target/test-classes").getAbsolutePath();
		String air = air().getName();
		ok(Tool.run(dir, null, Arrays.asList("java", "-cp", classPath, Windows.class.getName(), "exe", "out.exe", air)));
		try (ZipFile exe = new ZipFile(new File(dir, "out.exe"))) {
			// The .launch entry holds the name of the installer executable stored in the archive.
			assertEquals("Install My App.exe", new String(exe.getInputStream(exe.getEntry(".launch")).readAllBytes(), StandardCharsets.UTF_8));
			assertTrue(exe.getEntry("Install My App.exe") != null);
			assertTrue(exe.getEntry("My App/setup.msi.sig") != null);
			assertTrue(exe.getEntry("My App/My App.exe.sig") != null);
			assertTrue(exe.getEntry("My App/main.swf") != null);
		}
		byte[] sea = Files.readAllBytes(new File(Tool.sdk(), "lib/nai/lib/sea.exe").toPath());
		// The installer must begin with the SDK's sea.exe byte for byte; ZipFile still opens it
		// because zip readers find the central directory from the end of the file.
		assertTrue(Arrays.equals(sea, Arrays.copyOf(Files.readAllBytes(new File(dir, "out.exe").toPath()), sea.length)));

		// Same child-JVM route with kind bundle, which writes a folder instead of a single file.
		ok(Tool.run(dir, null, Arrays.asList("java", "-cp", classPath, Windows.class.getName(), "bundle", "bundle", air)));
		assertTrue(new File(dir, "bundle/My App.exe.sig").isFile());
		assertTrue(new File(dir, "bundle/Runtime/launcher.exe").isFile());
	}

	/** Runs a Windows packager on an .air with native signing by the store ks.p12: kind output air */
	public static class Windows {
		public static void main(String[] args) throws Exception {
			NativePackager packager = args[0].equals("exe") ? new EXEPackager() : new WinBundlePackager();
			// SigningOptions is an inner class of UCF, so an anonymous UCF instance is created
			// only to construct it.
			UCF.SigningOptions signing = new UCF() {}.new SigningOptions();
			signing.storeType = "pkcs12";
			signing.keyStoreFile = "ks.p12";
			signing.storePass = "pw";
			// Mirrors the -tsa none given to the adt runs in this class.
			signing.timestampURL = "none";
			packager.setNativeSigningOptions(signing);
			packager.setOutput(new File(args[1]));
			packager.setAIRFile(new File(args[2]));
			try {
				packager.createPackage();
			} finally {
				packager.close();
			}
		}
	}

	private void descriptor(String profiles) throws Exception {
		String xml = "<application xmlns=\"http://ns.adobe.com/air/application/3.1\">\n"
			+ "  <id>com.example.My-App</id>\n  <filename>My App</filename>\n  <name>My App</name>\n"
			+ "  <versionNumber>1.2.3</versionNumber>\n  <copyright>(c) 100% Example</copyright>\n"
			+ "  <initialWindow><content>main.swf</content></initialWindow>\n"
			+ "  <supportedProfiles>" + profiles + "</supportedProfiles>\n</application>\n";
		Files.write(new File(dir, "app.xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));
	}

	// The signed .air of the application, as -package makes it
	private File air() throws Exception {
		// Rebuilt on every call into the same app.air, so a test that rewrites app.xml first gets
		// an .air from the new descriptor.
		ok(Tool.adt(dir, "-package", "-storetype", "pkcs12", "-keystore", "ks.p12", "-storepass", "pw", "-tsa", "none",
			"app.air", "app.xml", "main.swf"));
		return new File(dir, "app.air");
	}

	private Tool adt(Map<String, String> env, String... args) throws Exception {
		return Tool.adt(dir, env, args);
	}

	private static Map<String, String> env(String name, String value) {
		Map<String, String> env = new HashMap<String, String>();
		env.put(name, value);
		return env;
	}

	private static void ok(Tool t) {
		// On a nonzero exit the failure message is the tool's stderr followed by its stdout.
		assertEquals(t.err + t.out, 0, t.exitCode);
	}

	private String run(String... command) throws Exception {
		// Runs a host command in dir and returns its stdout, failing with stderr on a nonzero
		// exit; the deb and rpm tests need dpkg-deb and rpm installed.
		Tool t = Tool.run(dir, null, Arrays.asList(command));
		assertEquals(t.err, 0, t.exitCode);
		return t.out;
	}
}
