/*
 * Drives the device commands of the built tool with the ADB_STANDIN_DEVICE variable naming a
 * folder that plays the device. The tests check exit codes, printed text, and files that folder
 * gains, such as started and forwards. Each test gets a new temporary folder, so installs made in
 * one test never reach another. apk builds real manifest-only APKs with aapt for the install
 * tests, and the platform SDK test copies the SDK's adb into a made-up SDK layout.
 */
package com.adobe.air.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.air.Tool;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The device commands through the built tool, against the SDK folder's adb stand-in and its one
 * pretend device (the folder that ADB_STANDIN_DEVICE names).
 */
public class AndroidDeviceOperationsIT {
	/**
	 * A per-test Rule rather than a ClassRule, so device state never carries from one test to the
	 * next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File device() throws Exception {
		// The folder name matters: a -device naming device-0002 is refused below, and the emulator
		// test instead uses a folder named emulator-5554.
		return tmp.newFolder("device-0001");
	}

	private Tool adt(File device, String... args) throws Exception {
		// A null device gives the variable an empty value, which the no-device test relies on.
		Map<String, String> env = Collections.singletonMap("ADB_STANDIN_DEVICE", device == null ? "" : device.getPath());
		// Every command runs in the temporary root, so relative paths such as missing.apk resolve
		// there.
		return Tool.adt(tmp.getRoot(), env, args);
	}

	/** An APK of just a manifest, made with aapt as the packager does. */
	private File apk(String pkg, String versionName) throws Exception {
		File dir = tmp.newFolder();
		// Package name, versionCode 1, the given versionName and a launcher activity .AppEntry are
		// what the device commands later read back.
		Files.writeString(new File(dir, "AndroidManifest.xml").toPath(),
				"<manifest xmlns:android='http://schemas.android.com/apk/res/android' package='" + pkg + "'"
				+ " android:versionCode='1' android:versionName='" + versionName + "'><application>"
				+ "<activity android:name='.AppEntry'><intent-filter><action android:name='android.intent.action.MAIN'/>"
				+ "<category android:name='android.intent.category.LAUNCHER'/></intent-filter></activity>"
				+ "</application></manifest>");
		File apk = new File(dir, "app.apk");
		// aapt comes from the PATH and compiles against the framework resources at that fixed
		// path; -F names the APK to write.
		Tool t = Tool.run(dir, null, Arrays.asList("aapt", "package", "-M", "AndroidManifest.xml",
				"-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()));
		assertEquals(t.err, 0, t.exitCode);
		return apk;
	}

	private static String read(File f) throws Exception {
		return Files.readString(f.toPath());
	}

	private static void assertExit(int code, Tool t) {
		assertEquals(t.out + t.err, code, t.exitCode);
	}

	@Test
	public void anAppIsInstalledQueriedLaunchedAndUninstalled() throws Exception {
		File device = device();
		String apk = apk("air.com.example.hello", "1.2.3").getPath();
		// Installs package air.com.example.hello, which later commands address by the app id
		// com.example.hello.
		assertExit(0, adt(device, "-installApp", "-platform", "android", "-package", apk));
		assertEquals("1.2.3", adt(device, "-appVersion", "-platform", "android", "-appid", "com.example.hello").out.trim());
		assertExit(0, adt(device, "-launchApp", "-platform", "android", "-debuggerPort", "7936", "-appid", "com.example.hello"));
		// The started file records package/activity, here air.com.example.hello plus .AppEntry.
		assertEquals("air.com.example.hello/air.com.example.hello.AppEntry\n", read(new File(device, "started")));
		// -debuggerPort 7936 shows up as one forward of tcp:7936 to tcp:7936.
		assertEquals("tcp:7936 tcp:7936\n", read(new File(device, "forwards")));
		assertExit(0, adt(device, "-uninstallApp", "-platform", "android", "-appid", "com.example.hello"));
		Tool t = adt(device, "-appVersion", "-platform", "android", "-appid", "com.example.hello");
		// After uninstalling, the same query exits 14 with the device's message.
		assertExit(14, t);
		assertTrue(t.err, t.err.contains("Failed to find package com.example.hello"));
	}

	@Test
	public void theSdkRuntimeIsInstalledQueriedLaunchedAndUninstalled() throws Exception {
		File device = device();
		assertExit(0, adt(device, "-installRuntime", "-platform", "android"));
		// The tool reports the runtime it installed as version 3.1.0.0.
		assertEquals("3.1.0.0", adt(device, "-runtimeVersion", "-platform", "android").out.trim());
		// The runtime's id is its package name; it is not mapped as an app id is.
		assertExit(0, adt(device, "-launchApp", "-platform", "android", "-appid", "com.adobe.air"));
		assertEquals("com.adobe.air/com.adobe.air.AppEntry\n", read(new File(device, "started")));
		assertExit(0, adt(device, "-uninstallRuntime", "-platform", "android"));
		// Once the runtime is uninstalled, the version query exits 14.
		assertExit(14, adt(device, "-runtimeVersion", "-platform", "android"));
	}

	@Test
	public void anEmulatorGetsTheEmulatorRuntime() throws Exception {
		// A folder named emulator-5554 still gets the runtime installed and reported as 3.1.0.0.
		File emulator = tmp.newFolder("emulator-5554");
		assertExit(0, adt(emulator, "-installRuntime", "-platform", "android"));
		assertEquals("3.1.0.0", adt(emulator, "-runtimeVersion", "-platform", "android").out.trim());
	}

	@Test
	public void aPlatformSdkFolderLendsItsAdb() throws Exception {
		File device = device();
		File sdk = tmp.newFolder("android-sdk");
		// Lays out a minimal SDK: the SDK's own adb under platform-tools and an android-8 platform
		// declaring API level 8.
		Path adb = new File(sdk, "platform-tools/adb").toPath();
		Files.createDirectories(adb.getParent());
		Files.copy(new File(Tool.sdk(), "lib/android/bin/adb").toPath(), adb);
		File platform = new File(sdk, "platforms/android-8");
		platform.mkdirs();
		Files.writeString(new File(platform, "source.properties").toPath(), "AndroidVersion.ApiLevel=8\n");
		String apk = apk("air.com.example.sdk", "2.0").getPath();
		assertExit(0, adt(device, "-installApp", "-platform", "android", "-platformsdk", sdk.getPath(), "-package", apk));
		// The version query through the same SDK finds the app installed through it.
		assertEquals("2.0", adt(device, "-appVersion", "-platform", "android", "-platformsdk", sdk.getPath(), "-appid", "com.example.sdk").out.trim());

		// adb there but not runnable: the devices cannot be listed
		adb.toFile().setExecutable(false, false);
		// With adb present but not executable, the command exits 13.
		assertExit(13, adt(device, "-runtimeVersion", "-platform", "android", "-platformsdk", sdk.getPath()));
		// no adb at all: not an Android SDK
		Files.delete(adb);
		// With adb deleted, the folder is refused with exit 2.
		assertExit(2, adt(device, "-runtimeVersion", "-platform", "android", "-platformsdk", sdk.getPath()));
	}

	@Test
	public void withNoDeviceAttachedTheToolSaysSo() throws Exception {
		// No device folder: exit 15 with the no-devices message.
		Tool t = adt(null, "-installRuntime", "-platform", "android");
		assertExit(15, t);
		assertTrue(t.err, t.err.contains("No Devices Detected"));
	}

	@Test
	public void theDeviceRefusesWhatItCannotDo() throws Exception {
		File device = device();
		// An empty file named not.apk reaches the device and is refused there with exit 14.
		File notAnApk = tmp.newFile("not.apk");
		Tool t = adt(device, "-installApp", "-platform", "android", "-package", notAnApk.getPath());
		assertExit(14, t);
		assertTrue(t.err, t.err.contains("Failure [INSTALL_FAILED_INVALID_APK]"));
		String apk = apk("air.com.example.twice", "1.0").getPath();
		assertExit(0, adt(device, "-installApp", "-platform", "android", "-package", apk));
		// The device folder keeps the first install, so installing the same APK again fails as
		// already existing.
		t = adt(device, "-installApp", "-platform", "android", "-package", apk);
		assertExit(14, t);
		assertTrue(t.err, t.err.contains("Failure [INSTALL_FAILED_ALREADY_EXISTS]"));
		t = adt(device, "-uninstallApp", "-platform", "android", "-appid", "com.example.unknown");
		assertExit(14, t);
		assertTrue(t.err, t.err.contains("Failed to find package com.example.unknown"));
		// Launching an unknown app exits 14 too, like the other device refusals.
		assertExit(14, adt(device, "-launchApp", "-platform", "android", "-appid", "com.example.unknown"));
	}

	@Test
	public void theToolRefusesWhatItCannotAsk() throws Exception {
		File device = device();
		// missing.apk does not exist in the temporary root, so the tool itself exits 12.
		Tool t = adt(device, "-installApp", "-platform", "android", "-package", "missing.apk");
		assertExit(12, t);
		assertTrue(t.err, t.err.contains("Cannot find <apk-file> missing.apk"));
		// No attached device is called device-0002, so this also exits 12.
		assertExit(12, adt(device, "-runtimeVersion", "-platform", "android", "-device", "device-0002"));
		// Only android is accepted as platform here; ios exits 2.
		t = adt(device, "-runtimeVersion", "-platform", "ios");
		assertExit(2, t);
		assertTrue(t.err, t.err.contains("Unsupported / Missing <platform>"));
		// -appVersion without -appid exits 2.
		assertExit(2, adt(device, "-appVersion", "-platform", "android"));
	}
}
