/*
 * Drives ANEPackager in-process instead of through the command line. The packager helper writes
 * the descriptor and a SWC holding one SWF of a chosen version, sets the output to out.ane, and
 * returns the packager so each test can add platform files. createPackage then either writes the
 * package or throws InvalidInputException, and close must follow in both cases, which
 * assertRefused does in its finally block. The SWF version chosen shows which library each
 * platform receives, and whether a namespace's version limit is exceeded.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ANEPackagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ANEPackager packager(String descriptor, int swfVersion) throws IOException {
		// TemporaryFolder.newFile fails if the file already exists, so packager can be called only
		// once per test.
		File xml = tmp.newFile("extension.xml");
		Files.write(xml.toPath(), descriptor.getBytes(StandardCharsets.UTF_8));
		ANEPackager packager = new ANEPackager();
		packager.setOutput(new File(tmp.getRoot(), "out.ane"));
		packager.setExtensionDescriptor(xml);
		packager.setSWC(ANEFileTest.zip(tmp.newFile("lib.swc"), "catalog.xml", "<swc/>", "library.swf", ANEFileTest.swf(swfVersion)));
		return packager;
	}

	private File file(String name) throws IOException {
		// Each file's content is its own name in UTF-8, which is enough for files that are only
		// copied into the package.
		return Files.write(new File(tmp.getRoot(), name).toPath(), name.getBytes(StandardCharsets.UTF_8)).toFile();
	}

	private static void assertRefused(ANEPackager packager, String message) throws Exception {
		try {
			packager.createPackage();
			// fail throws AssertionError, which the InvalidInputException catch does not handle,
			// so a package that is accepted fails the test.
			fail();
		} catch (InvalidInputException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		} finally {
			packager.close();
		}
	}

	@Test
	public void eachAppDeployedPlatformGetsTheSWCLibraryUnlessItHasItsOwn() throws Exception {
		ANEPackager packager = packager(ANEFileTest.DESCRIPTOR, 14);
		// Android-ARM gets only ext.jar, while default is given its own library.swf of SWF version
		// 12.
		packager.addExtensionFileWithPath(file("ext.jar"), "Android-ARM", "ext.jar");
		packager.addExtensionFileWithPath(Files.write(tmp.newFile().toPath(), ANEFileTest.swf(12)).toFile(), "default", "library.swf");
		packager.createPackage();
		packager.close();
		ZipFile zip = new ZipFile(new File(tmp.getRoot(), "out.ane"));
		List<String> names = Collections.list(zip.entries()).stream().map(ZipEntry::getName).collect(Collectors.toList());
		// Android-ARM has no library.swf of its own, so it must receive the SWC's copy of version
		// 14; default keeps its own version 12.
		assertEquals(14, Utils.getSWFVersion(zip.getInputStream(zip.getEntry("META-INF/ANE/Android-ARM/library.swf"))));
		assertEquals(12, Utils.getSWFVersion(zip.getInputStream(zip.getEntry("META-INF/ANE/default/library.swf"))));
		zip.close();
		assertEquals(List.of("mimetype", "META-INF/ANE/extension.xml", "library.swf", "META-INF/ANE/Android-ARM/ext.jar",
				"META-INF/ANE/Android-ARM/library.swf", "META-INF/ANE/default/library.swf"), names);
	}

	@Test
	public void aPlatformTheDescriptorDoesNotNameIsRefused() throws Exception {
		ANEPackager packager = packager(ANEFileTest.DESCRIPTOR, 11);
		packager.addExtensionFileWithPath(file("ext.jar"), "Android-ARM", "ext.jar");
		// Windows-x86 is not one of the descriptor's platforms, even though a file was added for
		// it.
		packager.addExtensionFileWithPath(file("ext.dll"), "Windows-x86", "ext.dll");
		assertRefused(packager, "Platform 'Windows-x86' is not supported");
	}

	@Test
	public void aNativeLibraryTheDescriptorNamesMustBeGiven() throws Exception {
		// No files are added at all, yet the descriptor names ext.jar as Android-ARM's native
		// library.
		assertRefused(packager(ANEFileTest.DESCRIPTOR, 11), "The native library 'ext.jar' of platform 'Android-ARM' was not given");
	}

	@Test
	public void aLibraryNewerThanTheNamespaceAllowsIsRefused() throws Exception {
		// With namespace 2.5 the limit in the message is 13, and the SWC's library is version 14.
		ANEPackager packager = packager(ANEFileTest.DESCRIPTOR.replace("3.1", "2.5"), 14);
		packager.addExtensionFileWithPath(file("ext.jar"), "Android-ARM", "ext.jar");
		assertRefused(packager, "has SWF version 14, which is greater than 13");
	}

	@Test
	public void platformOptionsNeedNamespace31() throws Exception {
		ANEPackager packager = packager(ANEFileTest.DESCRIPTOR.replace("3.1", "2.5"), 11);
		packager.addExtensionFileWithPath(file("ext.jar"), "Android-ARM", "ext.jar");
		// A platform options file is attached to a 2.5 descriptor, which must be refused whatever
		// the file contains.
		packager.setPlatformExtensionDescriptor(file("platform.xml"), "Android-ARM");
		assertRefused(packager, "Platform options need the extension namespace");
	}
}
