/*
 * Runs the adt command line end to end to build native extension packages from input files written
 * into a temporary folder before each test. writeInputs lays out two descriptors, a SWC and one
 * directory per platform. Each test builds an argument array with args, runs Tool.adt, and checks
 * the exit code and the ZIP entry names read back by names. The tests cover an unsigned package, a
 * package signed directly compared with one prepared and then signed (checked by the SDK's
 * converter), and malformed descriptors that must fail with exit code 12 and leave no output. The
 * helpers and SIGNING are static so ApplicationPackagerExtensionsIT can reuse them.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ANEPackagerIT {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File dir;

	/**
	 * The store cert.p12 with password pass does not exist until a test creates it with
	 * -certificate, so any test that uses these options must run that step first; -tsa none turns
	 * off timestamping.
	 */
	static final String[] SIGNING = { "-storetype", "pkcs12", "-keystore", "cert.p12", "-storepass", "pass", "-tsa", "none" };

	/** extension.xml (namespace 3.1), ext25.xml (2.5), lib.swc and the files of platforms Android-ARM and default in android/ and default/. */
	static void writeInputs(File dir) throws IOException {
		write(dir, "extension.xml", ANEFileTest.DESCRIPTOR);
		// String.replace changes every occurrence of "3.1" in the descriptor, not only the one in
		// the namespace.
		write(dir, "ext25.xml", ANEFileTest.DESCRIPTOR.replace("3.1", "2.5"));
		// The SWC's library.swf is SWF version 11 and default/library.swf is version 12, so the
		// two copies can be told apart.
		ANEFileTest.zip(new File(dir, "lib.swc"), "catalog.xml", "<swc/>", "library.swf", ANEFileTest.swf(11));
		write(dir, "android/ext.jar", "jar");
		write(dir, "android/res/values.xml", "<resources/>");
		// Files.write does not create parent directories, and this file is binary, so the
		// directory is made here instead of going through write.
		new File(dir, "default").mkdir();
		Files.write(new File(dir, "default/library.swf").toPath(), ANEFileTest.swf(12));
	}

	static void write(File dir, String name, String text) throws IOException {
		File file = new File(dir, name);
		// Creating the parents lets callers pass nested relative paths such as
		// android/res/values.xml.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static List<String> names(File zip) throws IOException {
		try (ZipFile z = new ZipFile(zip)) {
			// The names keep the order in which ZipFile lists the entries, so the equality checks
			// in the tests also check entry order.
			return Collections.list(z.entries()).stream().map(ZipEntry::getName).collect(Collectors.toList());
		}
	}

	/** The strings and string arrays given, in one array. */
	static String[] args(Object... parts) {
		List<String> all = new ArrayList<String>();
		for (Object part : parts) {
			// Any part that is not a String[] is cast to String. For example, args("-package",
			// SIGNING, "-target") gives "-package", the eight signing strings, then "-target".
			all.addAll(part instanceof String[] ? Arrays.asList((String[]) part) : Arrays.asList((String) part));
		}
		return all.toArray(new String[0]);
	}

	/** The signature check of the SDK's converter. */
	static Tool validate(File dir, File ane) throws Exception {
		// The converter lives under lib/nai/bin in the directory Tool.sdk() returns; the test
		// treats exit code 0 as a valid signature.
		return Tool.run(dir, null, Arrays.asList(new File(Tool.sdk(), "lib/nai/bin/naip").getAbsolutePath(), "-validateAneSignature", ane.getAbsolutePath()));
	}

	@Before
	public void inputs() throws IOException {
		dir = tmp.getRoot();
		writeInputs(dir);
	}

	@Test
	public void packagesAnUnsignedExtension() throws Exception {
		// The output is given as "out" with no extension, and the check below reads out.ane. Each
		// "-C dir ." adds everything under that directory to the platform named just before it.
		Tool t = Tool.adt(dir, "-package", "-target", "ane", "out", "ext25.xml", "-swc", "lib.swc",
				"-platform", "Android-ARM", "-C", "android", ".", "-platform", "default", "-C", "default", ".");
		assertEquals(t.err, 0, t.exitCode);
		File ane = new File(dir, "out.ane");
		assertEquals(ADT.MIMETYPE_ANE, Utils.getMimetype(ane));
		// The mimetype entry comes first, then the descriptor under META-INF/ANE and the SWC's
		// library.swf at the root. Android-ARM gets a library.swf even though android/ holds none,
		// while default keeps its own.
		assertEquals(Arrays.asList("mimetype", "META-INF/ANE/extension.xml", "library.swf", "META-INF/ANE/Android-ARM/ext.jar",
				"META-INF/ANE/Android-ARM/library.swf", "META-INF/ANE/Android-ARM/res/values.xml", "META-INF/ANE/default/library.swf"), names(ane));
	}

	@Test
	public void aPreparedExtensionSignedIsThePackagedSignedOne() throws Exception {
		// Creates cert.p12 as a 2048-bit RSA certificate with common name Test and password pass,
		// which matches SIGNING.
		assertEquals(0, Tool.adt(dir, "-certificate", "-cn", "Test", "2048-RSA", "cert.p12", "pass").exitCode);
		String[] inputs = { "extension.xml", "-swc", "lib.swc", "-platform", "Android-ARM", "-C", "android", "." };
		Tool t = Tool.adt(dir, args("-package", SIGNING, "-target", "ane", "signed.ane", inputs));
		assertEquals(t.err, 0, t.exitCode);
		// -prepare takes the same inputs without signing options, so its package must hold no
		// signatures.xml; -sign then signs that package.
		assertEquals(0, Tool.adt(dir, args("-prepare", "prepared.ane", inputs)).exitCode);
		assertFalse(names(new File(dir, "prepared.ane")).contains("META-INF/signatures.xml"));
		t = Tool.adt(dir, args("-sign", SIGNING, "-target", "ane", "prepared.ane", "resigned.ane"));
		assertEquals(t.err, 0, t.exitCode);

		List<String> signed = names(new File(dir, "signed.ane"));
		assertTrue(signed.toString(), signed.contains("META-INF/signatures.xml"));
		// Signing the prepared package must give the same entry names, in the same order, as
		// packaging and signing in one step.
		assertEquals(signed, names(new File(dir, "resigned.ane")));
		t = validate(dir, new File(dir, "resigned.ane"));
		assertEquals(t.out + t.err, 0, t.exitCode);
	}

	@Test
	public void aDescriptorWithoutIdOrWithAPlatformTwiceIsRefused() throws Exception {
		// noid.xml drops the id element, and twice.xml renames the iPhone-ARM platform to default.
		write(dir, "noid.xml", ANEFileTest.DESCRIPTOR.replace("<id>com.example.ext</id>", ""));
		write(dir, "twice.xml", ANEFileTest.DESCRIPTOR.replace("<platform name=\"iPhone-ARM\">", "<platform name=\"default\">"));
		for (String descriptor : new String[] { "noid.xml", "twice.xml" }) {
			Tool t = Tool.adt(dir, "-package", "-target", "ane", "out.ane", descriptor, "-swc", "lib.swc", "-platform", "Android-ARM", "-C", "android", ".");
			// The message must name the descriptor followed by "(" and also name the cause: "id"
			// for noid.xml or "default" for twice.xml.
			assertEquals(t.out + t.err, 12, t.exitCode);
			assertTrue(t.out, t.out.contains(descriptor + "(") && t.out.contains(descriptor.equals("noid.xml") ? "id" : "default"));
			// The refusal happens before anything is written, so no out.ane is left behind.
			assertFalse(new File(dir, "out.ane").exists());
		}
	}
}
