/*
 * Loads application descriptors through the ApplicationDescriptor constructor, which already
 * checks the XML against its namespace and throws DescriptorValidationException. validate is then
 * called with ValidationParams and, optionally, a map of packaged files, so icon sizes and the
 * root SWF can be checked. Helpers wrap a body in a 3.1 descriptor, write files, and produce real
 * PNGs, including a crushed variant. Tests compare values read back, or the code of the first
 * message.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adobe.air.validator.DescriptorValidationException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApplicationDescriptorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * As the tests that vary them show, the first argument is the lowest namespace accepted and
	 * the last flag allows crushed PNGs.
	 */
	private static final ApplicationDescriptor.ValidationParams PARAMS = new ApplicationDescriptor.ValidationParams(
			ApplicationDescriptor.NAMESPACE_1_0, ApplicationDescriptor.NAMESPACE_2_5, new String[] {}, true, false);

	private static String app31(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<application xmlns=\"http://ns.adobe.com/air/application/3.1\">\n"
				+ "  <id>com.example.hello</id>\n"
				+ "  <filename>Hello</filename>\n"
				+ "  <versionNumber>1.2.3</versionNumber>\n"
				+ "  <initialWindow><content>Hello.swf</content></initialWindow>\n"
				+ body
				+ "</application>\n";
	}

	private ApplicationDescriptor load(String xml) throws IOException {
		File file = tmp.newFile();
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return new ApplicationDescriptor(file);
	}

	private Message failure(String xml) throws IOException {
		try {
			load(xml);
		} catch (DescriptorValidationException e) {
			return e.getFirstMessage();
		}
		// fail throws, so the return below is never reached; it exists only because the method
		// must return a value.
		fail("no validation error");
		return null;
	}

	private File write(String name, byte[] data) throws IOException {
		File file = new File(tmp.getRoot(), name);
		// Creates the icons/ subdirectory that the icon path needs.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		}
		return file;
	}

	private static byte[] png(int width, int height) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", out);
		return out.toByteArray();
	}

	/** The PNG with an (empty) CgBI chunk before IHDR, as the iOS tools crush it. */
	private static byte[] crushed(byte[] png) {
		byte[] cgbi = {0, 0, 0, 0, 'C', 'g', 'B', 'I', 0, 0, 0, 0};
		// The result is 12 bytes longer than the input: the first 8 bytes are kept, the chunk
		// fills offsets 8 to 19, and the rest of the input, from offset 8 on, moves to offset 20.
		byte[] result = Arrays.copyOf(png, png.length + cgbi.length);
		System.arraycopy(cgbi, 0, result, 8, cgbi.length);
		System.arraycopy(png, 8, result, 8 + cgbi.length, png.length - 8);
		return result;
	}

	private SortedMap<String, File> sources(int swfVersion, byte[] icon) throws IOException {
		SortedMap<String, File> sources = new TreeMap<String, File>();
		// Only an eight-byte header; the version under test sits at index 3, right after the three
		// letters.
		sources.put("Hello.swf", write("Hello.swf", new byte[] {'F', 'W', 'S', (byte)swfVersion, 30, 0, 0, 0}));
		// The keys are the paths the descriptor uses, and TreeMap keeps them sorted.
		sources.put("icons/i48.png", write("icons/i48.png", icon));
		return sources;
	}

	private static final String ICON = "  <icon><image48x48>icons/i48.png</image48x48></icon>\n";

	@Test
	public void validDescriptor31GivesItsValues() throws IOException {
		ApplicationDescriptor ad = load(app31("  <name><text xml:lang=\"en\">Hello</text><text xml:lang=\"fr\">Salut</text></name>\n"
				+ ICON + "  <extensions><extensionID>com.example.ext</extensionID></extensions>\n"));
		// SWF 14 is accepted under namespace 3.1, whereas the 3.0 test below refuses the same
		// version.
		ad.validate(PARAMS, sources(14, png(48, 48)));
		assertEquals("com.example.hello", ad.id());
		assertEquals("Hello", ad.name());
		assertEquals("1.2.3", ad.versionNumber());
		// The descriptor has no version label, so the label falls back to versionNumber.
		assertEquals("1.2.3", ad.versionLabel());
		assertEquals("icons/i48.png", ad.getIcon(48));
		assertEquals(48, ad.getIconDimension("icons/i48.png").width);
		assertEquals("Salut", ad.localizedNames().get("fr"));
		assertTrue(ad.getRequiredExtensions().contains("com.example.ext"));
		assertTrue(ad.usePackageSignatureForTimestamps());
	}

	@Test
	public void validDescriptor20GivesItsValues() throws IOException {
		ApplicationDescriptor ad = load("<application xmlns=\"http://ns.adobe.com/air/application/2.0\">"
				+ "<id>com.example.old</id><filename>Old</filename><version>2.0 beta 1234</version>"
				+ "<supportedProfiles>desktop tv</supportedProfiles>"
				+ "<initialWindow><content>Old.swf</content><systemChrome>none</systemChrome><transparent>true</transparent></initialWindow>"
				+ "</application>");
		assertEquals("Old", ad.name());
		// The free-form 2.0 version "2.0 beta 1234" gives versionNumber 2.0.999, while the label
		// keeps the full text.
		assertEquals("2.0.999", ad.versionNumber());
		assertEquals("2.0 beta 1234", ad.versionLabel());
		// The required profile tv appears in supportedProfiles; this call passes no map of
		// packaged files.
		ad.validate(new ApplicationDescriptor.ValidationParams(ApplicationDescriptor.NAMESPACE_1_0, null,
				new String[] {ApplicationDescriptor.PROFILE_TV}, true, false));
	}

	@Test
	public void elementOfALaterNamespaceIsUnexpected() throws IOException {
		// renderMode under namespace 2.6 fails with code 105, and iPhone Entitlements under 3.0
		// fails with 103 and the element's dotted path.
		Message m = failure(app31("").replace("3.1", "2.6").replace("</initialWindow>",
				"<renderMode>direct</renderMode></initialWindow>"));
		assertEquals(105, m.code);
		m = failure(app31("  <iPhone><Entitlements/></iPhone>\n").replace("3.1", "3.0"));
		assertEquals(103, m.code);
		assertEquals("application.iPhone.Entitlements", m.identifiers[0]);
	}

	@Test
	public void duplicateLanguageIsRefused() throws IOException {
		// Two text elements with the same xml:lang fail with code 108.
		Message m = failure(app31("  <name><text xml:lang=\"en\">A</text><text xml:lang=\"en\">B</text></name>\n"));
		assertEquals(108, m.code);
	}

	@Test
	public void crushedIconIsRefusedUnlessAllowed() throws IOException {
		ApplicationDescriptor ad = load(app31(ICON));
		// The crushed bytes still describe a 48x48 image, so only the chunk decides whether the
		// icon is refused, with code 305.
		SortedMap<String, File> sources = sources(14, crushed(png(48, 48)));
		try {
			ad.validate(PARAMS, sources);
			fail();
		} catch (DescriptorValidationException e) {
			assertEquals(305, e.getFirstMessage().code);
		}
		// The same files pass once the last flag is true.
		ad.validate(new ApplicationDescriptor.ValidationParams(ApplicationDescriptor.NAMESPACE_1_0,
				ApplicationDescriptor.NAMESPACE_2_5, new String[] {}, true, true), sources);
	}

	@Test
	public void rootContentOfANewerSWFVersionIsRefused() throws IOException {
		// Under namespace 3.0 the root SWF of version 14 fails with code 302, while the first test
		// accepts it under 3.1.
		ApplicationDescriptor ad = load(app31("").replace("3.1", "3.0"));
		try {
			ad.validate(PARAMS, sources(14, png(48, 48)));
			fail();
		} catch (DescriptorValidationException e) {
			assertEquals(302, e.getFirstMessage().code);
		}
	}

	@Test
	public void validateFailsBelowTheMinimumNamespace() throws IOException {
		ApplicationDescriptor ad = load(app31("").replace("3.1", "2.5"));
		try {
			// The minimum of 2.6 is above the descriptor's 2.5, which gives code 307 even without
			// packaged files.
			ad.validate(new ApplicationDescriptor.ValidationParams(ApplicationDescriptor.NAMESPACE_2_6,
					ApplicationDescriptor.NAMESPACE_2_5, new String[] {}, true, false));
			fail();
		} catch (DescriptorValidationException e) {
			assertEquals(307, e.getFirstMessage().code);
		}
	}
}
