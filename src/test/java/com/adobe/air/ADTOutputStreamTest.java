/*
 * Tests that ADTOutputStream repackages an intermediate AIR package for one target platform,
 * refuses a package with another mimetype, and rejects paths that escape the package or use
 * reserved characters. The input helper writes the test package through a UCFOutputStream subclass
 * that exposes a protected permissions constant.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.TreeSet;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ADTOutputStreamTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final String EXT = "META-INF/AIR/extensions/";
	private static final String APP = "<application xmlns=\"http://ns.adobe.com/air/application/3.1\"><id>a.b</id>"
			+ "<filename>A</filename><versionNumber>1.0</versionNumber><initialWindow><content>main.swf</content></initialWindow></application>";

	/** An intermediate package with an executable, extension files of three platforms, a signature and one more file. */
	private File input() throws Exception {
		File tool = tmp.newFile("tool");
		File in = tmp.newFile("in.airi");
		UCFOutputStreamAccess s = new UCFOutputStreamAccess();
		s.setOutput(in);
		s.addMimeTypeFile(ADT.MIMETYPE_AIRI, false);
		for (String path : new String[] { "META-INF/AIR/application.xml", "main.swf", EXT + "e1/META-INF/ANE/Android-ARM/a.jar",
				EXT + "e1/META-INF/ANE/iPhone-ARM/b.a", EXT + "e1/META-INF/ANE/default/c.swf", EXT + "e2/META-INF/ANE/default/d.swf",
				EXT + "e2/library.swf", "META-INF/signatures.xml", "left-out.txt" }) {
			// XML entries get the descriptor as content and the others their own path, so later
			// checks can compare an entry's bytes with its name.
			s.addString(path.endsWith(".xml") ? APP : path, "UTF-8", path, new Date(), false);
		}
		// The tool is added with executable permissions, which the repackaged output must keep.
		s.addFile(tool, "bin/tool", false, UCFOutputStreamAccess.EXECUTABLE);
		s.close();
		return in;
	}

	private static class UCFOutputStreamAccess extends com.adobe.ucf.UCFOutputStream {
		/**
		 * The subclass re-exports the protected constant so the tests can pass and compare it.
		 */
		static final long EXECUTABLE = EXECUTABLE_FILE_PERMISSIONS;
	}

	@Test
	public void repackagingKeepsTheTargetsFilesAndPermissionsAndSetsTheSignatureAside() throws Exception {
		File out = tmp.newFile("out.air");
		ADTOutputStream s = new ADTOutputStream();
		s.setOutput(out);
		try (ZipFile in = new ZipFile(input())) {
			// The mimetype is AIRI, matching the input, and left-out.txt is named for exclusion.
			s.addAIRFile(in, ADT.MIMETYPE_AIRI, "Android-ARM", Collections.singleton("left-out.txt"));
		}
		s.close();
		// The signature entry is set aside and reported here instead of being copied out.
		assertEquals("META-INF/signatures.xml", s.getSignatureEntry().getName());
		assertEquals("a.b", s.getApplicationDescriptor().id());
		try (ZipFile z = new ZipFile(out)) {
			TreeSet<String> names = new TreeSet<String>();
			z.stream().forEach(e -> names.add(e.getName()));
			// e1 has an Android-ARM folder, so its iPhone-ARM and default files are dropped; e2
			// has none, so its default file stays; files outside META-INF/ANE stay;
			// signatures.xml, left-out.txt and the mimetype are absent.
			assertEquals(new TreeSet<String>(Arrays.asList("META-INF/AIR/application.xml", "main.swf", "bin/tool",
					EXT + "e1/META-INF/ANE/Android-ARM/a.jar", EXT + "e2/META-INF/ANE/default/d.swf", EXT + "e2/library.swf")), names);
			assertEquals(EXT + "e2/library.swf", new String(z.getInputStream(z.getEntry(EXT + "e2/library.swf")).readAllBytes(), StandardCharsets.UTF_8));
			// Permissions are read back from the entry's central directory header.
			CentralDirectoryReader cdr = new CentralDirectoryReader(z);
			cdr.searchHeader("bin/tool");
			assertEquals(UCFOutputStreamAccess.EXECUTABLE, cdr.getPermissions());
			cdr.close();
		}
	}

	@Test(expected = InvalidInputException.class)
	public void aPackageOfAnotherTypeIsRefused() throws Exception {
		ADTOutputStream s = new ADTOutputStream();
		s.setOutput(tmp.newFile("out.air"));
		try (ZipFile in = new ZipFile(input())) {
			// The input is AIRI but AIR is demanded, so the call throws.
			s.addAIRFile(in, ADT.MIMETYPE_AIR);
		}
	}

	@Test
	public void pathsThatLeaveThePackageOrHoldReservedCharactersAreRefused() throws Exception {
		ADTOutputStream s = new ADTOutputStream();
		// A space inside a name is accepted.
		s.checkPath("a/b c.txt");
		// Each of these is refused: a parent step, an absolute path, an empty segment, a dot
		// segment, a backslash, a drive colon, a tab and the empty path.
		for (String path : new String[] { "../x", "/abs", "a//b", "a/./b", "a\\b", "c:x", "a\tb", "" }) {
			try {
				s.checkPath(path);
				fail(path);
			} catch (InvalidInputException expected) {
			}
		}
	}
}
