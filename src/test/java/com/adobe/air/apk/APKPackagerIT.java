/*
 * Once per class, makes a temporary folder under target holding a descriptor, an empty SWF, two
 * icons and a store made by -certificate. Each test packages from that folder with a different
 * output name. args and pkg build the -package command lines, and check asserts what every APK
 * must hold: aapt badging, fixed zip entries, the icon copy and a jarsigner signature check. The
 * tests cover the target-specific entries, inputs from .air and .airi packages, refused manifest
 * additions, aapt and dx taken from a platform SDK, and native extension contents.
 */
package com.adobe.air.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adobe.air.ADT;
import com.adobe.air.Tool;
import com.adobe.argv.UsageError;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * -package -target apk… through the built tool, on a descriptor, SWF and icons made here and a
 * store made by -certificate; aapt, jarsigner and the zip reader check the result.
 */
public class APKPackagerIT {
	/**
	 * This store, cert.p12, is made in makeTheApplication, not by TestApp.
	 */
	private static final String[] SIGNING = { "-storetype", "pkcs12", "-keystore", "cert.p12", "-storepass", "secret" };
	/**
	 * The files every package lists after its descriptor; app.swf and icon48.png are also checked
	 * inside the APK.
	 */
	private static final String[] FILES = { "app.swf", "icon48.png", "icon72.png" };
	private static File dir;
	/**
	 * check asserts the CAMERA permission, so every descriptor that goes through check must keep
	 * these additions.
	 */
	private static final String MANIFEST_ADDITIONS = "<manifest android:installLocation=\"auto\"><uses-permission android:name=\"android.permission.CAMERA\"/></manifest>";

	@BeforeClass
	public static void makeTheApplication() throws Exception {
		// The folder path is absolute because it is written into the aapt wrapper script and
		// passed to child processes running in other folders.
		dir = Files.createTempDirectory(new File("target").toPath(), "apk").toFile().getAbsoluteFile();
		write("app.xml", descriptor(MANIFEST_ADDITIONS));
		// an empty movie: header, frame rect, rate, count and the End tag
		Files.write(new File(dir, "app.swf").toPath(), new byte[] { 'F', 'W', 'S', 11, 15, 0, 0, 0, 0, 0, 24, 1, 0, 0, 0 });
		png("icon48.png", 48);
		png("icon72.png", 72);
		assertEquals(0, Tool.adt(dir, "-certificate", "-cn", "Test", "2048-RSA", "cert.p12", "secret").exitCode);
	}

	@Test
	public void apkIsAReleasePackageForArm() throws Exception {
		// pkg names the output from the target and the first option, here apk-airDownloadURL.apk.
		File apk = pkg("apk", "-airDownloadURL", "http://example.com/runtime.apk");
		try (ZipFile zip = new ZipFile(apk)) {
			assertNotNull(zip.getEntry("lib/armeabi-v7a/libNativeABI.so"));
			assertEquals("", text(zip, "res/raw/debuginfo"));
		}
		// aapt's xmltree dump prints both the attribute name and its value as quoted strings.
		String manifest = aapt("dump", "xmltree", apk.getPath(), "AndroidManifest.xml");
		assertTrue(manifest, manifest.contains("\"airDownloadURL\"") && manifest.contains("\"http://example.com/runtime.apk\""));
	}

	@Test
	public void apkDebugListensOnThePortGiven() throws Exception {
		// Written as apk-debug-listen.apk; a debug package gets the debug info entry and no ARM
		// marker library.
		try (ZipFile zip = new ZipFile(pkg("apk-debug", "-listen", "7936"))) {
			assertEquals("incomingDebugPort=7936\n", text(zip, "res/raw/debuginfo"));
			assertNull(zip.getEntry("lib/armeabi-v7a/libNativeABI.so"));
		}
	}

	@Test
	public void apkDebugConnectsToTheHostGiven() throws Exception {
		// Written as apk-debug-connect.apk, so it does not overwrite the listening variant.
		try (ZipFile zip = new ZipFile(pkg("apk-debug", "-connect", "localhost"))) {
			assertTrue(text(zip, "res/raw/debuginfo").startsWith("outgoingDebugHost=localhost\n"));
		}
	}

	@Test
	public void apkEmulatorHasNoArmMarker() throws Exception {
		try (ZipFile zip = new ZipFile(pkg("apk-emulator"))) {
			assertNull(zip.getEntry("lib/armeabi-v7a/libNativeABI.so"));
		}
	}

	@Test
	public void apkCaptiveRuntimeCarriesTheRuntime() throws Exception {
		// The captive runtime also adds the INTERNET and BROADCAST_STICKY permissions, although
		// the descriptor asks only for CAMERA.
		File apk = pkg("apk-captive-runtime");
		try (ZipFile zip = new ZipFile(apk)) {
			assertNotNull(zip.getEntry("lib/armeabi-v7a/libruntime.so"));
		}
		String badging = aapt("dump", "badging", apk.getPath());
		assertTrue(badging, badging.contains("uses-permission: name='android.permission.INTERNET'"));
		assertTrue(badging, badging.contains("uses-permission: name='android.permission.BROADCAST_STICKY'"));
	}

	@Test
	public void anAirOrAiriPackageGivesTheSameApk() throws Exception {
		// The reference set of entry names from packaging the raw files straight to apk.apk.
		Set<String> expected = entries(pkg("apk"));
		List<String> air = new ArrayList<String>(Arrays.asList("-package"));
		air.addAll(Arrays.asList(SIGNING));
		air.addAll(Arrays.asList("-tsa", "none", "app.air", "app.xml"));
		air.addAll(Arrays.asList(FILES));
		assertEquals(0, Tool.adt(dir, air.toArray(new String[0])).exitCode);
		// -prepare takes no signing options and writes the unsigned .airi.
		List<String> airi = new ArrayList<String>(Arrays.asList("-prepare", "app.airi", "app.xml"));
		airi.addAll(Arrays.asList(FILES));
		assertEquals(0, Tool.adt(dir, airi.toArray(new String[0])).exitCode);
		for (String input : new String[] { "app.air", "app.airi" }) {
			List<String> args = new ArrayList<String>(Arrays.asList("-package", "-target", "apk"));
			args.addAll(Arrays.asList(SIGNING));
			// The outputs are from-app.air.apk and from-app.airi.apk, each followed by its input
			// package.
			args.addAll(Arrays.asList("from-" + input + ".apk", input));
			Tool t = Tool.adt(dir, args.toArray(new String[0]));
			assertEquals(t.err + t.out, 0, t.exitCode);
			File apk = new File(dir, "from-" + input + ".apk");
			check(apk);
			// TreeSet equality compares entry names only, not their order or contents.
			assertEquals(expected, entries(apk));
		}
	}

	@Test
	public void manifestAdditionsThatBreakTheRulesAreRefused() throws Exception {
		// Four rule breaks in one descriptor; each expected error number is paired with the name
		// it must mention.
		write("bad.xml", descriptor("<manifest><uses-sdk android:minSdkVersion=\"7\"/><application android:label=\"x\" debuggable=\"true\"/><foo/></manifest>"));
		Tool t = Tool.adt(dir, args("apk-emulator", "bad.apk", "bad.xml"));
		assertEquals(ADT.ERROR_INVALID_INPUT, t.exitCode);
		// These rule errors are read from standard output, while the other failures here are read
		// from standard error.
		assertTrue(t.out, t.out.contains("error 404") && t.out.contains("android:label"));
		assertTrue(t.out, t.out.contains("error 402") && t.out.contains("foo"));
		assertTrue(t.out, t.out.contains("error 400") && t.out.contains("debuggable"));
		assertTrue(t.out, t.out.contains("error 406") && t.out.contains("android:minSdkVersion"));
		// A refused descriptor leaves no APK behind.
		assertFalse(new File(dir, "bad.apk").exists());
	}

	@Test
	public void aManifestThatAaptRefusesFailsThePackaging() throws Exception {
		// installLocation nowhere passes the tool's own checks but is refused by aapt, hence the
		// packaging tool error code.
		write("refused.xml", descriptor("<manifest android:installLocation=\"nowhere\"/>"));
		Tool t = Tool.adt(dir, args("apk-emulator", "refused.apk", "refused.xml"));
		assertEquals(ADT.ERROR_DEVICE_PACKAGING_TOOL_FAILED, t.exitCode);
		assertTrue(t.err, t.err.contains("aapt tool failed"));
	}

	@Test
	public void aCaptiveRuntimeTakesNoDownloadURL() throws Exception {
		Tool t = Tool.adt(dir, "-package", "-target", "apk-captive-runtime", "-airDownloadURL", "http://example.com/", "x.apk", "app.xml", "app.swf");
		// -airDownloadURL with apk-captive-runtime is a usage error, rejected before packaging.
		assertEquals(UsageError.ERROR_USAGE, t.exitCode);
		assertTrue(t.err, t.err.contains("-airDownloadURL can be only used with -target apk, -target apk-debug or -target apk-emulator"));
	}

	@Test
	public void aPlatformSdkGivesAaptAndDx() throws Exception {
		// Builds a made-up SDK: an empty adb whose presence is enough, an android-8 platform, a
		// logging aapt wrapper and the dx jars copied from the built SDK.
		File tools = new File(dir, "sdk/platforms/android-8/tools");
		new File(tools, "lib").mkdirs();
		write("sdk/platform-tools/adb", "");
		write("sdk/platforms/android-8/source.properties", "AndroidVersion.ApiLevel=8\n");
		// The wrapper appends its arguments to aapt.log and then runs the aapt on the PATH, so
		// packaging still works while the calls are recorded.
		write("sdk/platforms/android-8/tools/aapt", "#!/bin/sh\necho \"$@\" >> " + new File(dir, "aapt.log") + "\nexec aapt \"$@\"\n");
		new File(tools, "aapt").setExecutable(true);
		File bin = new File(Tool.sdk(), "lib/android/bin");
		for (String jar : new String[] { "dx.jar", "dalvik-dx-14.0.0_r21.jar" }) {
			Files.copy(new File(bin, jar).toPath(), new File(tools, "lib/" + jar).toPath());
		}
		List<String> args = new ArrayList<String>(Arrays.asList(args("apk-emulator", "sdk.apk", "app.xml")));
		// Inserts -platformsdk sdk right after app.xml: the list is -package, -target,
		// apk-emulator, the signing options, sdk.apk, app.xml, then the files, so the option lands
		// before app.swf.
		args.addAll(args.indexOf("app.xml") + 1, Arrays.asList("-platformsdk", "sdk"));
		Tool t = Tool.adt(dir, args.toArray(new String[0]));
		assertEquals(t.err + t.out, 0, t.exitCode);
		check(new File(dir, "sdk.apk"));
		// The first logged call starts with package -z -u, which shows the SDK's aapt was used.
		assertTrue(new String(Files.readAllBytes(new File(dir, "aapt.log").toPath()), StandardCharsets.UTF_8).startsWith("package -z -u"));

		// sdk/platforms has no platform-tools/adb under it, so the tool refuses it as invalid
		// input.
		t = Tool.adt(dir, "-package", "-target", "apk", "-storetype", "pkcs12", "-keystore", "cert.p12", "-storepass", "secret", "x.apk", "app.xml", "-platformsdk", "sdk/platforms", "app.swf");
		assertEquals(ADT.ERROR_INVALID_INPUT, t.exitCode);
		assertTrue(t.err, t.err.contains("Could not locate adb"));
	}

	@Test
	public void anExtensionsJavaLibraryResourcesAndNativeLibrariesGoWhereAndroidLooks() throws Exception {
		// an extension for Android-ARM: a Java library, a string resource and a native library
		File ext = new File(dir, "ext");
		write("ext/src/com/example/ext/ExtInit.java", "package com.example.ext; public class ExtInit { }");
		// Compiles the initializer for Java 8 into ext/classes; the compiler returns 0 on success.
		assertEquals(0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, "--release", "8", "-d",
				new File(ext, "classes").getPath(), new File(ext, "src/com/example/ext/ExtInit.java").getPath()));
		write("ext/android/res/values/strings.xml", "<resources><string name=\"ext_greeting\">Hi</string></resources>");
		// Only the path of libext.so is checked, so its contents are just text.
		write("ext/android/libs/armeabi-v7a/libext.so", "placeholder");
		// ext.jar holds the compiled class and is the nativeLibrary that extension.xml names.
		try (java.util.jar.JarOutputStream jar = new java.util.jar.JarOutputStream(Files.newOutputStream(new File(ext, "android/ext.jar").toPath()))) {
			jar.putNextEntry(new ZipEntry("com/example/ext/ExtInit.class"));
			jar.write(Files.readAllBytes(new File(ext, "classes/com/example/ext/ExtInit.class").toPath()));
		}
		write("ext/extension.xml", "<extension xmlns=\"http://ns.adobe.com/air/extension/3.1\"><id>com.example.ext</id><versionNumber>1.0</versionNumber>"
				+ "<platforms><platform name=\"Android-ARM\"><applicationDeployment><nativeLibrary>ext.jar</nativeLibrary>"
				+ "<initializer>com.example.ext.ExtInit</initializer></applicationDeployment></platform></platforms></extension>");
		// A minimal SWC: a catalog and the app's SWF as library.swf.
		try (java.util.zip.ZipOutputStream swc = new java.util.zip.ZipOutputStream(Files.newOutputStream(new File(ext, "lib.swc").toPath()))) {
			swc.putNextEntry(new ZipEntry("catalog.xml"));
			swc.write("<swc/>".getBytes(StandardCharsets.UTF_8));
			swc.putNextEntry(new ZipEntry("library.swf"));
			swc.write(Files.readAllBytes(new File(dir, "app.swf").toPath()));
		}
		new File(ext, "exts").mkdir();
		List<String> ane = new ArrayList<String>(Arrays.asList("-package"));
		ane.addAll(Arrays.asList(SIGNING));
		// -C ext/android . adds that folder's res, libs and ext.jar to the Android-ARM part of the
		// extension.
		ane.addAll(Arrays.asList("-tsa", "none", "-target", "ane", "ext/exts/ext.ane", "ext/extension.xml", "-swc", "ext/lib.swc", "-platform", "Android-ARM", "-C", "ext/android", "."));
		Tool t = Tool.adt(dir, ane.toArray(new String[0]));
		assertEquals(t.err + t.out, 0, t.exitCode);
		// Same descriptor with the extension ID added; the manifest additions stay, so check still
		// passes.
		write("extapp.xml", descriptor(MANIFEST_ADDITIONS).replace("</application>", "<extensions><extensionID>com.example.ext</extensionID></extensions></application>"));

		List<String> raw = new ArrayList<String>(Arrays.asList(args("apk", "ext.apk", "extapp.xml")));
		raw.addAll(Arrays.asList("-extdir", "ext/exts"));
		List<String> airi = new ArrayList<String>(Arrays.asList("-prepare", "ext.airi", "extapp.xml"));
		airi.addAll(Arrays.asList(FILES));
		airi.addAll(Arrays.asList("-extdir", "ext/exts"));
		List<String> fromAiri = new ArrayList<String>(Arrays.asList("-package", "-target", "apk"));
		fromAiri.addAll(Arrays.asList(SIGNING));
		fromAiri.addAll(Arrays.asList("ext-airi.apk", "ext.airi"));
		// Order matters: ext.airi must be prepared before fromAiri packages it without -extdir.
		for (List<String> args : Arrays.asList(raw, airi, fromAiri)) {
			t = Tool.adt(dir, args.toArray(new String[0]));
			assertEquals(t.err + t.out, 0, t.exitCode);
		}
		for (String name : new String[] { "ext.apk", "ext-airi.apk" }) {
			File apk = new File(dir, name);
			check(apk);
			try (ZipFile zip = new ZipFile(apk)) {
				// ISO-8859-1 maps each byte to one character, so the class descriptor can be
				// searched in the binary dex as text.
				assertTrue(new String(zip.getInputStream(zip.getEntry("classes.dex")).readAllBytes(), StandardCharsets.ISO_8859_1).contains("Lcom/example/ext/ExtInit;"));
				assertNotNull(zip.getEntry("lib/armeabi-v7a/libext.so"));
				assertNotNull(zip.getEntry("assets/META-INF/AIR/extensions/com.example.ext/META-INF/ANE/extension.xml"));
				// ext.jar is not kept under assets; its class is looked for in classes.dex
				// instead.
				assertNull(zip.getEntry("assets/META-INF/AIR/extensions/com.example.ext/META-INF/ANE/Android-ARM/ext.jar"));
			}
			// The extension's string resource is compiled into the APK's resource table.
			assertTrue(aapt("dump", "resources", apk.getPath()).contains("string/ext_greeting"));
		}
	}

	/**
	 * The order is -package, -target, the target, the extra options, the signing options, the
	 * output, the descriptor, then the files.
	 */
	private static String[] args(String target, String out, String descriptor, String... options) {
		List<String> args = new ArrayList<String>(Arrays.asList("-package", "-target", target));
		args.addAll(Arrays.asList(options));
		args.addAll(Arrays.asList(SIGNING));
		args.addAll(Arrays.asList(out, descriptor));
		args.addAll(Arrays.asList(FILES));
		return args.toArray(new String[0]);
	}

	/** Packages app.xml and its files for target, and checks what every target's APK holds. */
	private static File pkg(String target, String... options) throws Exception {
		// For example, apk-debug with -listen 7936 becomes apk-debug-listen.apk, and a call with
		// no options gives target plus .apk.
		String out = target + (options.length > 0 ? options[0] : "") + ".apk";
		Tool t = Tool.adt(dir, args(target, out, "app.xml", options));
		assertEquals(t.err + t.out, 0, t.exitCode);
		File apk = new File(dir, out);
		check(apk);
		return apk;
	}

	private static void check(File apk) throws Exception {
		String badging = aapt("dump", "badging", apk.getPath());
		// versionCode 1002003 is what the tool derives from versionNumber 1.2.3, and the package
		// name is air. plus the descriptor's id.
		assertTrue(badging, badging.contains("package: name='air.com.example.hello' versionCode='1002003' versionName='1.2.3'"));
		assertTrue(badging, badging.contains("launchable-activity: name='air.com.example.hello.AppEntry'"));
		assertTrue(badging, badging.contains("uses-permission: name='android.permission.CAMERA'"));
		try (ZipFile zip = new ZipFile(apk)) {
			for (String name : new String[] { "classes.dex", "assets/app.swf", "assets/icon48.png", "assets/META-INF/AIR/application.xml", "res/drawable-mdpi-v4/icon.png" }) {
				assertNotNull(name, zip.getEntry(name));
			}
			// the descriptor's 48 pixel icon is the medium density one
			assertEquals(crc(zip, "assets/icon48.png"), crc(zip, "res/drawable-mdpi-v4/icon.png"));
		}
		// the APK is signed with SHA-1, which this JDK's jarsigner accepts only when allowed
		File security = new File(dir, "sha1.security");
		// An empty jdk.jar.disabledAlgorithms list applies only to the jarsigner child, through
		// the -J property below.
		Files.write(security.toPath(), "jdk.jar.disabledAlgorithms=\n".getBytes(StandardCharsets.UTF_8));
		// jarsigner comes from the running JDK's java.home.
		Tool v = Tool.run(dir, null, Arrays.asList(new File(System.getProperty("java.home"), "bin/jarsigner").getPath(),
				"-J-Djava.security.properties=" + security.getAbsolutePath(), "-verify", apk.getAbsolutePath()));
		// The test checks the printed verdict rather than jarsigner's exit code.
		assertTrue(v.out + v.err, v.out.contains("jar verified."));
	}

	private static String aapt(String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList("aapt"));
		command.addAll(Arrays.asList(args));
		// aapt comes from the PATH and runs in the test folder; a nonzero exit fails with its
		// standard error.
		Tool t = Tool.run(dir, null, command);
		assertEquals(t.err, 0, t.exitCode);
		return t.out;
	}

	private static Set<String> entries(File apk) throws IOException {
		// A TreeSet, so two APKs compare by their sets of names, in sorted order.
		Set<String> names = new TreeSet<String>();
		try (ZipFile zip = new ZipFile(apk)) {
			zip.stream().forEach(e -> names.add(e.getName()));
		}
		return names;
	}

	private static String text(ZipFile zip, String name) throws IOException {
		return new String(zip.getInputStream(zip.getEntry(name)).readAllBytes(), StandardCharsets.UTF_8);
	}

	private static long crc(ZipFile zip, String name) throws IOException {
		ZipEntry entry = zip.getEntry(name);
		CRC32 crc = new CRC32();
		// Reads the whole entry into memory for the checksum.
		crc.update(zip.getInputStream(entry).readAllBytes());
		return crc.getValue();
	}

	private static String descriptor(String manifestAdditions) {
		// The id com.example.hello and versionNumber 1.2.3 are what check expects to see as
		// package air.com.example.hello and versionName 1.2.3.
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<application xmlns=\"http://ns.adobe.com/air/application/3.1\">\n"
				+ "  <id>com.example.hello</id><versionNumber>1.2.3</versionNumber>\n"
				+ "  <filename>Hello</filename><name>Hello</name>\n"
				+ "  <initialWindow><content>app.swf</content></initialWindow>\n"
				+ "  <icon><image48x48>icon48.png</image48x48><image72x72>icon72.png</image72x72></icon>\n"
				+ "  <android><manifestAdditions><![CDATA[" + manifestAdditions + "]]></manifestAdditions></android>\n"
				+ "</application>\n";
	}

	private static void write(String name, String text) throws IOException {
		// Creates parent folders, so nested names such as ext/src/com/example/ext/ExtInit.java can
		// be written directly.
		new File(dir, name).getParentFile().mkdirs();
		Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** A size×size grey RGB PNG. */
	private static void png(String name, int size) throws IOException {
		// A new RGB image of size by size pixels, written as PNG under the given name.
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
		javax.imageio.ImageIO.write(image, "png", new File(dir, name));
	}
}
