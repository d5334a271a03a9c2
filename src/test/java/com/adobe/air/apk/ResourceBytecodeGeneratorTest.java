/*
 * Tests ResourceBytecodeGenerator.generateFromRFile, which turns the text of an aapt R.java into a
 * jar. The jar's classes are loaded in isolation and their constants read back by reflection. A
 * second case checks that a source without a class declaration fails with an IOException.
 */
package com.adobe.air.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResourceBytecodeGeneratorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File rJava(String text) throws IOException {
		File f = tmp.newFile("R.java");
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	@Test
	public void compilesTheConstantsOfAnAaptRClass() throws Exception {
		// The comment inside string holds a declaration that must not become a field, and the
		// int[] Gauge must not become one either, so string ends with two fields and styleable
		// with one.
		File r = rJava("/* AUTO-GENERATED FILE.  DO NOT MODIFY. */\n\npackage air.com.example.app;\n\n"
				+ "public final class R {\n"
				+ "    public static final class string {\n"
				+ "        /** The name: public static final int hidden=1; */\n"
				+ "        public static final int app_name=0x7f040000;\n"
				+ "        public static final int app_version=0x7f040001;\n"
				+ "    }\n"
				+ "    public static final class styleable {\n"
				+ "        public static final int[] Gauge = {\n            0x7f010000, 0x7f010001\n        };\n"
				+ "        public static final int Gauge_max = 1;\n"
				+ "    }\n"
				+ "}\n");
		File jar = ResourceBytecodeGenerator.generateFromRFile(r, tmp.getRoot());
		// A null parent keeps the test's own classpath out, so every class loaded here comes from
		// the generated jar.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, null)) {
			Class<?> string = loader.loadClass("air.com.example.app.R$string");
			assertEquals(0x7f040000, string.getField("app_name").getInt(null));
			assertEquals(0x7f040001, string.getField("app_version").getInt(null));
			assertEquals(2, string.getFields().length);
			// The nested class must record R as its declaring class, not only carry the $ name.
			assertEquals(loader.loadClass("air.com.example.app.R"), string.getDeclaringClass());
			Class<?> styleable = loader.loadClass("air.com.example.app.R$styleable");
			assertEquals(1, styleable.getField("Gauge_max").getInt(null));
			assertEquals(1, styleable.getFields().length);
		}
	}

	@Test
	public void aFileWithoutAClassIsRefused() throws Exception {
		try {
			ResourceBytecodeGenerator.generateFromRFile(rJava("package a.b;\n"), tmp.getRoot());
			fail();
		} catch (IOException e) {
			// The message is passed as the assertion text, so a different wording shows up in the
			// failure.
			assertTrue(e.getMessage(), e.getMessage().contains("holds no class"));
		}
	}
}
