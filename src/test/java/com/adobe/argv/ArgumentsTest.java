package com.adobe.argv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ArgumentsTest {
	@Test
	public void seekFindsAnOptionAnywhereAndResetGoesBack() throws Exception {
		Arguments args = new Arguments(new String[] {"-package", "-storetype", "pkcs12", "-target", "apk", "out.apk"});
		assertTrue(args.seek("-target"));
		args.accept("-target");
		assertEquals("apk", args.accept());
		args.reset();
		assertTrue(args.peek("-package"));
		assertFalse(args.seek("-missing"));
	}

	@Test
	public void theEndGivesAnEmptyNextAndAUsageErrorOnAccept() throws Exception {
		Arguments args = new Arguments(new String[] {"-keystore"});
		assertFalse(args.acceptEquals("-storetype"));
		assertTrue(args.acceptEquals("-keystore"));
		assertEquals("", args.next());
		try {
			args.accept();
			fail();
		} catch (UsageError e) {
			assertEquals(UsageError.ERROR_USAGE, e.getExitCode());
		}
		args.done();
	}

	@Test(expected = UsageError.class)
	public void acceptOfAnotherTokenFails() throws Exception {
		new Arguments(new String[] {"-sign"}).accept("-package");
	}
}
