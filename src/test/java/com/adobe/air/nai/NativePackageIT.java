package com.adobe.air.nai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.air.ADT;
import com.adobe.air.Tool;
import com.adobe.argv.UsageError;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NativePackageIT {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void bundleIsRefusedOnLinux() throws Exception {
		Tool t = Tool.adt(tmp.getRoot(), "-package", "-target", "bundle", "out", air().getPath());
		assertEquals(UsageError.ERROR_USAGE, t.exitCode);
		assertTrue(t.err, t.err.startsWith("-target bundle is not supported on this platform"));
	}

	@Test
	public void aMissingConverterIsADamagedSDK() throws Exception {
		// An SDK folder with the tool (a copy: the SDK is found from its jar's real path), its
		// libraries and runtimes, but without lib/nai
		File lib = new File(tmp.getRoot(), "sdk/lib");
		lib.mkdirs();
		for (File jar : new File(Tool.sdk(), "lib").listFiles((d, name) -> name.endsWith(".jar") && !name.equals("adt.jar"))) {
			Files.createSymbolicLink(new File(lib, jar.getName()).toPath(), jar.getAbsoluteFile().toPath());
		}
		Files.copy(new File(Tool.sdk(), "lib/adt.jar").toPath(), new File(lib, "adt.jar").toPath());
		Files.createSymbolicLink(new File(tmp.getRoot(), "sdk/runtimes").toPath(), new File(Tool.sdk(), "runtimes").getAbsoluteFile().toPath());
		File air = air();

		Tool t = Tool.run(tmp.getRoot(), null, java.util.Arrays.asList("java", "-jar", new File(lib, "adt.jar").getPath(),
			"-package", "-target", "native", "out", air.getPath()));
		assertEquals(t.err, ADT.ERROR_UNKNOWN, t.exitCode);
		assertEquals("SDK is missing file " + new File(lib, "nai/bin/naip").getPath(), t.err.trim());
		assertFalse(new File(tmp.getRoot(), "out.deb").exists());
	}

	// A package of the .air type; its content is not read before conversion
	private File air() throws Exception {
		File air = new File(tmp.getRoot(), "app.air");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(air))) {
			byte[] mimetype = ADT.MIMETYPE_AIR.getBytes(StandardCharsets.UTF_8);
			ZipEntry entry = new ZipEntry("mimetype");
			entry.setMethod(ZipEntry.STORED);
			entry.setSize(mimetype.length);
			CRC32 crc = new CRC32();
			crc.update(mimetype);
			entry.setCrc(crc.getValue());
			zip.putNextEntry(entry);
			zip.write(mimetype);
		}
		return air;
	}
}
