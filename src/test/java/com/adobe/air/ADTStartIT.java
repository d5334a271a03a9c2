/*
 * Runs the adt tool with no arguments, -help, -version and an unknown option, and checks its exit
 * code and streams. Usage and errors go to stderr, with ERROR_USAGE for bad input and 0 for help,
 * while -version prints only the version to stdout.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.argv.UsageError;

import java.io.File;

import org.junit.Test;

public class ADTStartIT {
	private final File dir = new File(".");

	@Test
	public void noArgumentsPrintsTheNoticeAndUsage() throws Exception {
		Tool t = Tool.adt(dir);
		assertEquals(UsageError.ERROR_USAGE, t.exitCode);
		// The notice printed with no arguments carries the SDK version before the usage text.
		assertTrue(t.err, t.err.contains("Version " + SDK.getVersion()));
		assertTrue(t.err, t.err.contains("No arguments were found"));
		assertTrue(t.err, t.err.contains("usage:"));
	}

	@Test
	public void helpPrintsTheUsage() throws Exception {
		Tool t = Tool.adt(dir, "-help");
		assertEquals(0, t.exitCode);
		assertTrue(t.err, t.err.contains("adt -package SIGNING_OPTIONS"));
	}

	@Test
	public void versionPrintsTheVersion() throws Exception {
		Tool t = Tool.adt(dir, "-version");
		assertEquals(0, t.exitCode);
		assertEquals(SDK.getVersion(), t.out.trim());
	}

	@Test
	public void anUnknownArgumentIsAUsageError() throws Exception {
		Tool t = Tool.adt(dir, "-bogus");
		assertEquals(UsageError.ERROR_USAGE, t.exitCode);
		assertTrue(t.err, t.err.startsWith("unexpected argument -bogus"));
		assertTrue(t.err, t.err.contains("usage:"));
	}
}
