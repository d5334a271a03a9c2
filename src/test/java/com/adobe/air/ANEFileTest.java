/*
 * Tests ANEFile on native extension packages written as zips: reading the id and signed state,
 * which platforms it supports under application or device deployment, native library paths and
 * initializers, SWF versions per platform, the file list for one platform, and refusal of a
 * package with another mimetype.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ANEFileTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Android-ARM has application deployment with a native library and initializer, iPhone-ARM has
	 * device deployment, and default has application deployment with neither.
	 */
	static final String DESCRIPTOR = "<extension xmlns=\"http://ns.adobe.com/air/extension/3.1\">"
			+ "<id>com.example.ext</id><versionNumber>1.0</versionNumber><platforms>"
			+ "<platform name=\"Android-ARM\"><applicationDeployment><nativeLibrary>ext.jar</nativeLibrary>"
			+ "<initializer>ExtInit</initializer></applicationDeployment></platform>"
			+ "<platform name=\"iPhone-ARM\"><deviceDeployment/></platform>"
			+ "<platform name=\"default\"><applicationDeployment/></platform>"
			+ "</platforms></extension>";

	/**
	 * A minimal uncompressed SWF header: its signature, the version byte, and four zero bytes for
	 * the length.
	 */
	static byte[] swf(int version) {
		return new byte[] { 'F', 'W', 'S', (byte) version, 0, 0, 0, 0 };
	}

	/** A zip of name/content pairs; a "mimetype" entry is stored, as packages keep it. */
	static File zip(File file, Object... entries) throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		for (int i = 0; i < entries.length; i += 2) {
			// Each content may be a String, written as UTF-8, or raw bytes.
			byte[] data = entries[i + 1] instanceof String ? ((String) entries[i + 1]).getBytes(StandardCharsets.UTF_8) : (byte[]) entries[i + 1];
			ZipEntry entry = new ZipEntry((String) entries[i]);
			// A stored entry needs its size and CRC set before putNextEntry, which ZipOutputStream
			// requires for uncompressed entries.
			if (entry.getName().equals("mimetype")) {
				CRC32 crc = new CRC32();
				crc.update(data);
				entry.setMethod(ZipEntry.STORED);
				entry.setSize(data.length);
				entry.setCrc(crc.getValue());
			}
			out.putNextEntry(entry);
			out.write(data);
		}
		out.close();
		return file;
	}

	/**
	 * The base package holds library.swf files of version 11 at the root, 14 for Android-ARM and
	 * 12 for default; further name/content pairs are appended.
	 */
	private File ane(Object... more) throws IOException {
		List<Object> entries = new ArrayList<Object>(Arrays.asList("mimetype", ADT.MIMETYPE_ANE,
				"META-INF/ANE/extension.xml", DESCRIPTOR, "library.swf", swf(11),
				"META-INF/ANE/Android-ARM/library.swf", swf(14), "META-INF/ANE/Android-ARM/ext.jar", "jar",
				"META-INF/ANE/default/library.swf", swf(12)));
		entries.addAll(Arrays.asList(more));
		return zip(tmp.newFile(), entries.toArray());
	}

	private static List<String> names(ANEFile.ZipEntryIterator entries) {
		List<String> names = new ArrayList<String>();
		for (ZipEntry e : entries) {
			names.add(e.getName());
		}
		return names;
	}

	@Test
	public void platformsAreSupportedByTheirDeploymentModel() throws IOException {
		ANEFile ane = new ANEFile(ane());
		assertEquals("com.example.ext", ane.id());
		assertFalse(ane.isSigned());
		// The second argument stands for application deployment and the third for device
		// deployment: Android-ARM passes only with the first, iPhone-ARM only with the second, and
		// an unlisted platform fails with both.
		assertTrue(ane.supportsPlatform("Android-ARM", true, false));
		assertFalse(ane.supportsPlatform("Android-ARM", false, true));
		assertTrue(ane.supportsPlatform("iPhone-ARM", false, true));
		assertFalse(ane.supportsPlatform("iPhone-ARM", true, false));
		assertFalse(ane.supportsPlatform("Windows-x86", true, true));
		// ALL passes when any listed platform fits, here iPhone-ARM for device deployment, and
		// fails when neither kind is asked for.
		assertTrue(ane.supportsPlatform("ALL", false, true));
		assertFalse(ane.supportsPlatform("ALL", false, false));
		assertEquals("META-INF/ANE/Android-ARM/ext.jar", ane.getNativeLibraryPath("Android-ARM"));
		// default names no native library, so its path is null.
		assertNull(ane.getNativeLibraryPath("default"));
		assertEquals("ExtInit", ane.getInitializer("Android-ARM"));
	}

	@Test
	public void swfVersionIsThePlatformsOrThePackagesOrTheHighest() throws IOException {
		ANEFile ane = new ANEFile(ane());
		// default uses its own version 12; iPhone-ARM has no library.swf of its own and falls back
		// to the package root's 11; ALL gives the highest, 14.
		assertEquals(12, ane.getMaxSWFVersion("default"));
		assertEquals(11, ane.getMaxSWFVersion("iPhone-ARM"));
		assertEquals(14, ane.getMaxSWFVersion("ALL"));
	}

	@Test
	public void filesForAPlatformLeaveOutOtherPlatformsAndTheSignature() throws IOException {
		ANEFile ane = new ANEFile(ane("META-INF/signatures.xml", "<signatures/>"));
		assertTrue(ane.isSigned());
		// The Android-ARM files, the mimetype and the signature are left out, while the root files
		// stay.
		assertEquals(Arrays.asList("META-INF/ANE/extension.xml", "library.swf", "META-INF/ANE/default/library.swf"),
				names(ane.getFilesForPlatform("default")));
		// Of the seven entries, only the mimetype and signatures.xml are dropped, leaving 5.
		assertEquals(5, names(ane.getFilesForPlatform("ALL")).size());
	}

	@Test
	public void aPackageOfAnotherTypeIsRefused() throws IOException {
		try {
			// An AIRI mimetype is refused, even with a valid extension descriptor present.
			new ANEFile(zip(tmp.newFile(), "mimetype", ADT.MIMETYPE_AIRI, "META-INF/ANE/extension.xml", DESCRIPTOR));
			fail();
		} catch (InvalidInputException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("is not a valid native extension file."));
		}
	}
}
