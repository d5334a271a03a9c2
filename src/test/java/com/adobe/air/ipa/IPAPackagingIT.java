/*
 * Runs the adt packager end to end for the iOS targets in a separate JVM made to report macOS,
 * then opens each IPA as a zip and checks its plist, bundled files, CodeResources digests and the
 * executable's code signature. setUp runs once: it asks adt for a PKCS12 store, reads its
 * certificate and key back, and writes the SWFs, ABC, descriptor and two CMS-signed provisioning
 * profiles that every test packages from the one temporary folder. The swf and abc helpers
 * assemble minimal binaries by hand, pack and packSwf build the -package command line, and
 * checkCodeSignature walks the executable down to its signature blobs.
 */
package com.adobe.air.ipa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.adobe.air.Plist;
import com.adobe.air.Tool;

/**
 * -package for the iOS targets, run as a user does on a Mac (os.name and os.version set for the
 * tool's JVM and the JVMs it starts), with a store made by -certificate and a profile made here.
 */
public class IPAPackagingIT {
	/**
	 * One folder is shared by all tests, and each test writes its outputs under its own names.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Set once in setUp and read by the helpers: dir is where every adt run reads and writes, and
	 * cert and key sign the profiles and verify the executable's signature.
	 */
	static File dir, store;
	static X509Certificate cert;
	static PrivateKey key;

	@BeforeClass
	public static void setUp() throws Exception {
		dir = tmp.getRoot();
		Tool t = Tool.adt(dir, "-certificate", "-cn", "iPhone Developer: Test", "2048-RSA", "dev.p12", "secret");
		assertEquals(t.err, 0, t.exitCode);
		store = new File(dir, "dev.p12");
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(new FileInputStream(store), "secret".toCharArray());
		// Only the first alias is used, and the same password unlocks both the store and the key.
		String alias = ks.aliases().nextElement();
		cert = (X509Certificate) ks.getCertificate(alias);
		key = (PrivateKey) ks.getKey(alias, "secret".toCharArray());
		Files.write(new File(dir, "hello.swf").toPath(), swf());
		Files.write(new File(dir, "hello-app.xml").toPath(), ("<application xmlns=\"http://ns.adobe.com/air/application/3.1\">"
			+ "<id>com.example.hello</id><filename>Hello</filename><name>Hello World</name><versionNumber>1.2.3</versionNumber>"
			+ "<initialWindow><content>hello.swf</content></initialWindow><supportedProfiles>mobileDevice</supportedProfiles>"
			+ "</application>").getBytes(StandardCharsets.UTF_8));
		// aot.swf carries a marker string that the compiled targets must copy into the executable,
		// and noabc.swf has no DoABC tag. broken.swf cuts its 39-byte ABC to 20 bytes, which ends
		// inside the method entry. main.abc feeds -Xshell.
		Files.write(new File(dir, "aot.swf").toPath(), swf(abc("AOT marker string")));
		Files.write(new File(dir, "noabc.swf").toPath(), swf());
		Files.write(new File(dir, "broken.swf").toPath(), swf(Arrays.copyOf(abc("broken"), 20)));
		Files.write(new File(dir, "main.abc").toPath(), abc("shell marker"));
		// The ok profile's wildcard covers com.example.hello under the ABCDE12345 prefix, while
		// the other profile names a different app, which the packager must refuse.
		profile("ok.mobileprovision", "ABCDE12345.com.example.*");
		profile("other.mobileprovision", "ABCDE12345.com.example.other");
	}

	/** A SWF of no frames: header, empty frame rectangle, rate, count, End tag. */
	static byte[] swf() {
		// Fifteen bytes: the signature, version 14, four length bytes, a one-byte rectangle whose
		// field width is zero, frame rate 24 as an 8.8 value, frame count 1, and the two-byte End
		// tag. Only the low length byte is set, which is enough for 15.
		byte[] b = { 'F', 'W', 'S', 14, 0, 0, 0, 0, 0, 0, 24, 1, 0, 0, 0 };
		b[4] = (byte) b.length;
		return b;
	}

	/** An ABC file of one script whose method returns; its one string is text. */
	static byte[] abc(String text) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] s = text.getBytes(StandardCharsets.UTF_8);
		// Minor version 16, then major version 46, each a little-endian 16-bit value.
		b.write(16); b.write(0); b.write(46); b.write(0);
		b.write(0); b.write(0); b.write(0);                     // ints, uints, doubles
		// The count is 2 because ABC pool counts include the unused entry zero, so text is string
		// 1. Its length takes one byte, which as a u30 holds only lengths under 128.
		b.write(2); b.write(s.length); b.write(s, 0, s.length);  // strings
		b.write(0); b.write(0); b.write(0);                     // namespaces, sets, multinames
		b.write(1); b.write(0); b.write(0); b.write(1); b.write(0);  // a method named by the string
		b.write(0); b.write(0);                                 // metadata, classes
		b.write(1); b.write(0); b.write(0);                     // a script
		b.writeBytes(new byte[] { 1, 0, 1, 1, 0, 1, 2, (byte) 0xd0, 0x47, 0, 0 });  // its body
		return b.toByteArray();
	}

	/** The SWF with a DoABC tag (long form) holding the ABC before its End tag. */
	static byte[] swf(byte[] abc) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] head = swf();
		// Drop the End tag so that the DoABC lands before it.
		b.write(head, 0, head.length - 2);
		// 0x14bf is tag code 82 shifted left six bits, plus length 0x3f, which marks a 32-bit
		// length to follow.
		b.write(0xbf); b.write(0x14);
		// The tag body holds four flag bytes and an empty zero-terminated name before the ABC,
		// hence the extra 5. For abc("AOT marker string") this gives 50 + 5 = 55.
		int len = abc.length + 5;
		b.write(len); b.write(len >> 8); b.write(len >> 16); b.write(len >> 24);
		b.writeBytes(new byte[] { 1, 0, 0, 0, 0 });
		b.writeBytes(abc);
		b.write(0); b.write(0);
		byte[] out = b.toByteArray();
		// Only the two low length bytes are patched, so the file must stay under 65536 bytes. The
		// AOT SWF is 13 + 2 + 4 + 5 + 50 + 2 = 76 bytes.
		out[4] = (byte) out.length; out[5] = (byte) (out.length >> 8);
		return out;
	}

	/** A provisioning profile: the plist that grants the entitlements, CMS signed with the test key. */
	static void profile(String name, String appIdentifier) throws Exception {
		// The entitlements pair the ABCDE12345 prefix with appIdentifier and include a non-ASCII
		// value. checkCodeSignature reads that value back to check that the entitlements blob is
		// sized in UTF-8 bytes.
		String plist = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><plist version=\"1.0\"><dict>"
			+ "<key>Name</key><string>Test profile</string>"
			+ "<key>ApplicationIdentifierPrefix</key><array><string>ABCDE12345</string></array>"
			+ "<key>DeveloperCertificates</key><array><data>" + Base64.getEncoder().encodeToString(cert.getEncoded()) + "</data></array>"
			+ "<key>Entitlements</key><dict><key>application-identifier</key><string>" + appIdentifier + "</string>"
			+ "<key>keychain-access-groups</key><array><string>ABCDE12345.*</string></array>"
			+ "<key>com.example.note</key><string>caf\u00e9</string></dict>"
			+ "</dict></plist>";
		CMSSignedDataGenerator g = new CMSSignedDataGenerator();
		g.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
			.build(new JcaContentSignerBuilder("SHA256withRSA").build(key), cert));
		g.addCertificates(new JcaCertStore(Arrays.asList(cert)));
		// Passing true encapsulates the plist in the signed data, so the profile file carries its
		// own content and not only a signature.
		byte[] signed = g.generate(new CMSProcessableByteArray(plist.getBytes(StandardCharsets.UTF_8)), true).getEncoded();
		Files.write(new File(dir, name).toPath(), signed);
	}

	static Tool adt(String... args) throws Exception {
		Map<String, String> env = new HashMap<String, String>();
		// JAVA_TOOL_OPTIONS is read by this JVM and by any JVM started with the same environment,
		// so every step sees macOS. The quotes keep the space in the os.name value inside one
		// option.
		env.put("JAVA_TOOL_OPTIONS", "\"-Dos.name=Mac OS X\" -Dos.version=10.15");
		List<String> command = new java.util.ArrayList<String>(Arrays.asList("java", "-jar", new File(Tool.sdk(), "lib/adt.jar").getAbsolutePath()));
		command.addAll(Arrays.asList(args));
		// Relative names in args, such as dev.p12, and the outputs the tests read back all live in
		// dir.
		return Tool.run(dir, env, command);
	}

	/**
	 * Packages the descriptor's own hello.swf, and connect carries extra options such as -connect
	 * and its host.
	 */
	static Tool pack(String target, String profile, String out, String... connect) throws Exception {
		return packSwf(target, profile, out, "hello.swf", connect);
	}

	static Tool packSwf(String target, String profile, String out, String swf, String... connect) throws Exception {
		List<String> args = new java.util.ArrayList<String>(Arrays.asList("-package"));
		// the optimizer's passes on one compiled target, the verbose steps (and module checks) on another
		if (target.equals("ipa-ad-hoc"))
			args.add("-XO2");
		if (target.equals("ipa-app-store"))
			args.addAll(Arrays.asList("-Xverbose", "4"));
		// -target and its extras come before the signing options, and the output, descriptor and
		// files come last.
		args.addAll(Arrays.asList("-target", target));
		args.addAll(Arrays.asList(connect));
		args.addAll(Arrays.asList("-storetype", "pkcs12", "-keystore", "dev.p12", "-storepass", "secret"));
		// A null profile leaves the option out, which the required-profile case relies on.
		if (profile != null)
			args.addAll(Arrays.asList("-provisioning-profile", profile));
		if (!swf.equals("hello.swf")) {
			// the descriptor names hello.swf: package the other SWF under that name
			File d = new File(dir, swf + ".d");
			d.mkdir();
			// REPLACE_EXISTING lets repeated calls with the same SWF refill the folder, as the
			// loop over compiled targets does. mkdir just returns false when the folder already
			// exists.
			Files.copy(new File(dir, swf).toPath(), new File(d, "hello.swf").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			// -C makes hello.swf resolve inside that folder, so the packaged path stays hello.swf
			// while its content is the other SWF.
			args.addAll(Arrays.asList(out, "hello-app.xml", "-C", d.getName(), "hello.swf"));
		} else
			args.addAll(Arrays.asList(out, "hello-app.xml", "hello.swf"));
		return adt(args.toArray(new String[0]));
	}

	static byte[] read(ZipFile z, String name) throws Exception {
		// Every bundled file sits under Payload/Hello.app/, which matches the descriptor's
		// filename Hello.
		ZipEntry e = z.getEntry("Payload/Hello.app/" + name);
		// A missing entry fails here with its name as the message.
		assertNotNull(name, e);
		return z.getInputStream(e).readAllBytes();
	}

	@Test
	public void debugInterpreterWritesASignedIpa() throws Exception {
		// The -connect host must end up in the bundle's debuginfo file.
		Tool t = pack("ipa-debug-interpreter", "ok.mobileprovision", "debug.ipa", "-connect", "192.168.1.7");
		assertEquals(t.out + t.err, 0, t.exitCode);
		try (ZipFile z = new ZipFile(new File(dir, "debug.ipa"))) {
			Plist.DictionaryNode info = Plist.parse(read(z, "Info.plist"));
			assertEquals("com.example.hello", info.getString("CFBundleIdentifier"));
			assertEquals("1.2.3", info.getString("CFBundleVersion"));
			assertEquals("Hello World", info.getString("CFBundleDisplayName"));
			assertEquals("Hello", info.getString("CFBundleExecutable"));
			// For the interpreter target the SWF is stored unchanged, byte for byte equal to the
			// 15-byte input.
			assertArrayEquals(swf(), read(z, "hello.swf"));
			// The profile is bundled verbatim as embedded.mobileprovision.
			assertArrayEquals(Files.readAllBytes(new File(dir, "ok.mobileprovision").toPath()), read(z, "embedded.mobileprovision"));
			assertTrue(new String(read(z, "debuginfo"), StandardCharsets.UTF_8).contains("outgoingDebugHost=192.168.1.7"));

			// CodeResources holds the digest of every other file
			Plist.DictionaryNode files = (Plist.DictionaryNode) Plist.parse(read(z, "_CodeSignature/CodeResources")).getNode("files");
			assertTrue(files.getEntries().keySet().containsAll(Arrays.asList("hello.swf", "embedded.mobileprovision", "META-INF/AIR/application.xml")));
			// Each listed name is read and hashed, so every entry must exist in the bundle and its
			// stored data must equal the SHA-1 of those bytes.
			for (String f : files.getEntries().keySet())
				assertArrayEquals(f, MessageDigest.getInstance("SHA-1").digest(read(z, f)), ((Plist.DataNode) files.getNode(f)).getData());

			checkCodeSignature(read(z, "Hello"));
		}
	}

	/** The executable's signature: the entitlements bound to the app, and a CMS signature of the code directory. */
	static void checkCodeSignature(byte[] exe) throws Exception {
		// The Mach-O header and load commands are read little-endian, and 0xfeedface is the 32-bit
		// Mach-O magic.
		ByteBuffer le = ByteBuffer.wrap(exe).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals(0xfeedface, le.getInt(0));
		// p starts past the 28-byte 32-bit header, where the word at offset 16 counts the load
		// commands. Each command begins with its type and total size, so adding the size at p + 4
		// reaches the next one.
		int p = 28, sigOffset = -1;
		// A command of type 29 gives the signature's file offset at p + 8. If several match, the
		// last one wins, and if none matches, -1 fails the next assert.
		for (int i = 0; i < le.getInt(16); i++, p += le.getInt(p + 4))
			if (le.getInt(p) == 29)
				sigOffset = le.getInt(p + 8);
		assertTrue(sigOffset > 0);
		// The signature structures are read big-endian, which is ByteBuffer's default.
		ByteBuffer be = ByteBuffer.wrap(exe);
		assertEquals(0xfade0cc0, be.getInt(sigOffset));
		Map<Integer, byte[]> blobs = new HashMap<Integer, byte[]>();
		// After the magic and length, the word at +8 counts the index entries. Entry i holds a
		// slot type at +12 + 8i and a blob offset at +16 + 8i, relative to the signature start;
		// for i = 1 these are +20 and +24. Each blob's own length sits 4 bytes into it.
		for (int i = 0; i < be.getInt(sigOffset + 8); i++) {
			int at = sigOffset + be.getInt(sigOffset + 16 + 8 * i);
			blobs.put(be.getInt(sigOffset + 12 + 8 * i), Arrays.copyOfRange(exe, at, at + be.getInt(at + 4)));
		}
		// Slot 5 holds the entitlements: an 8-byte magic-and-length header, then the plist.
		Plist.DictionaryNode ent = Plist.parse(Arrays.copyOfRange(blobs.get(5), 8, blobs.get(5).length));
		assertEquals("ABCDE12345.com.example.hello", ent.getString("application-identifier"));
		assertNotNull(ent.getNode("keychain-access-groups"));
		assertEquals("caf\u00e9", ent.getString("com.example.note"));  // sized in UTF-8 bytes
		// Slot 0x10000 holds the CMS signature behind its own 8-byte header. The signature is
		// detached, so the whole slot 0 blob, header included, is supplied as the signed content,
		// and any change to it makes the verify fail.
		byte[] cms = blobs.get(0x10000);
		CMSSignedData signed = new CMSSignedData(new CMSProcessableByteArray(blobs.get(0)), Arrays.copyOfRange(cms, 8, cms.length));
		// Only the first signer is checked, against the certificate from the store.
		SignerInformation si = signed.getSignerInfos().getSigners().iterator().next();
		assertTrue(si.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert)));
	}

	@Test
	public void testInterpreterWritesAnIpa() throws Exception {
		// There is no -connect here, and the bundle must hold no debuginfo at all.
		Tool t = pack("ipa-test-interpreter", "ok.mobileprovision", "test.ipa");
		assertEquals(t.out + t.err, 0, t.exitCode);
		try (ZipFile z = new ZipFile(new File(dir, "test.ipa"))) {
			checkCodeSignature(read(z, "Hello"));
			assertEquals(null, z.getEntry("Payload/Hello.app/debuginfo"));
		}
	}

	@Test
	public void aProfileIsRequiredAndMustMatchTheApp() throws Exception {
		Tool none = pack("ipa-test-interpreter", null, "none.ipa");
		// Both failures use exit code 12, and only the messages tell a missing profile apart from
		// one whose identifier does not cover com.example.hello.
		assertEquals(12, none.exitCode);
		assertTrue(none.err, none.err.contains("provisioning profile is required"));
		Tool other = pack("ipa-test-interpreter", "other.mobileprovision", "other.ipa");
		assertEquals(12, other.exitCode);
		assertTrue(other.err, other.err.contains("does not match the application identifier ABCDE12345.com.example.other"));
	}

	@Test
	public void compiledTargetsCompileTheAppAbc() throws Exception {
		// packSwf adds -XO2 for ipa-ad-hoc and -Xverbose 4 for ipa-app-store, so those options go
		// through the compile as well.
		for (String target : new String[] { "ipa-test", "ipa-debug", "ipa-ad-hoc", "ipa-app-store" }) {
			Tool t = packSwf(target, "ok.mobileprovision", target + ".ipa", "aot.swf");
			assertEquals(target + t.out + t.err, 0, t.exitCode);
			try (ZipFile z = new ZipFile(new File(dir, target + ".ipa"))) {
				byte[] exe = read(z, "Hello");
				checkCodeSignature(exe);
				// ISO-8859-1 maps each byte to one char, so contains searches the raw executable
				// bytes for labels and strings.
				String code = new String(exe, StandardCharsets.ISO_8859_1);
				// the app's method and ABC came through the module, the SWF without its ABC is embedded
				assertTrue(target, code.contains("_abcMethod_2_0:") && code.contains("AOT marker string"));
				assertTrue(target, code.contains("__ic"));
				// The bundled hello.swf must equal the input aot.swf byte for byte.
				assertArrayEquals(swf(abc("AOT marker string")), read(z, "hello.swf"));
			}
		}
		// from a package: the initial content reaches the compiler, the descriptor is written once
		Tool t = adt("-prepare", "aot.airi", "hello-app.xml", "-C", "aot.swf.d", "hello.swf");
		assertEquals(t.out + t.err, 0, t.exitCode);
		t = adt("-package", "-target", "ipa-test", "-storetype", "pkcs12", "-keystore", "dev.p12", "-storepass", "secret",
			"-provisioning-profile", "ok.mobileprovision", "aot-airi.ipa", "aot.airi");
		assertEquals(t.out + t.err, 0, t.exitCode);
		try (ZipFile z = new ZipFile(new File(dir, "aot-airi.ipa"))) {
			assertTrue(new String(read(z, "Hello"), StandardCharsets.ISO_8859_1).contains("AOT marker string"));
			// Exactly one application.xml entry may exist anywhere in the package.
			assertEquals(1, z.stream().filter(e -> e.getName().endsWith("META-INF/AIR/application.xml")).count());
		}
	}

	@Test
	public void aSwfWithoutAbcOrWithBrokenAbcFails() throws Exception {
		// Both cases end with exit 12, and only the message separates a SWF with no DoABC tag from
		// one whose ABC is cut short.
		Tool none = packSwf("ipa-test", "ok.mobileprovision", "noabc.ipa", "noabc.swf");
		assertEquals(12, none.exitCode);
		assertTrue(none.err, none.err.contains("holds no ActionScript byte code"));
		Tool broken = packSwf("ipa-test", "ok.mobileprovision", "broken.ipa", "broken.swf");
		assertEquals(12, broken.exitCode);
		assertTrue(broken.err, broken.err.contains("is not a valid ABC file"));
	}

	@Test
	public void shellCompilesAbcFiles() throws Exception {
		Tool t = adt("-Xshell", "main.abc");
		assertEquals(t.out + t.err, 0, t.exitCode);
		// The shell executable is written into dir under the ABC's base name, main.
		byte[] exe = Files.readAllBytes(new File(dir, "main").toPath());
		assertEquals(0xfeedface, ByteBuffer.wrap(exe).order(ByteOrder.LITTLE_ENDIAN).getInt(0));
		assertTrue(new String(exe, StandardCharsets.ISO_8859_1).contains("shell marker"));
		// a shell that cannot be written is an error exit
		assertEquals(com.adobe.air.ADT.ERROR_UNKNOWN, adt("-Xshell", "-Xoutput", "no-such-folder", "main.abc").exitCode);
	}

	@Test
	public void anExtensionsSymbolMapIsLinkedIn() throws Exception {
		File ios = new File(dir, "ext/ios");
		ios.mkdirs();
		// The native library is only the ar signature line, which makes an archive with no
		// members.
		Files.write(new File(ios, "libext.a").toPath(), "!<arch>\n".getBytes(StandardCharsets.US_ASCII));
		Files.write(new File(ios, "library.swf").toPath(), swf());
		// The descriptor names libext.a and the ExtInit and ExtFin functions for iPhone-ARM, and
		// the checks below look for these in the linked executable.
		Files.write(new File(dir, "ext/extension.xml").toPath(), ("<extension xmlns=\"http://ns.adobe.com/air/extension/3.1\">"
			+ "<id>com.example.ext</id><versionNumber>1.0</versionNumber><platforms><platform name=\"iPhone-ARM\"><applicationDeployment>"
			+ "<nativeLibrary>libext.a</nativeLibrary><initializer>ExtInit</initializer><finalizer>ExtFin</finalizer>"
			+ "</applicationDeployment></platform></platforms></extension>").getBytes(StandardCharsets.UTF_8));
		// The SWC is a zip holding a catalog and a library.swf.
		try (java.util.zip.ZipOutputStream swc = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(new File(dir, "ext/lib.swc")))) {
			swc.putNextEntry(new ZipEntry("catalog.xml"));
			swc.write("<swc/>".getBytes(StandardCharsets.UTF_8));
			swc.putNextEntry(new ZipEntry("library.swf"));
			swc.write(swf());
		}
		// The ANE is written into ext/exts, the folder that -extdir points at.
		new File(dir, "ext/exts").mkdir();
		// -C ext/ios . adds every file of that folder, libext.a and library.swf, under the
		// iPhone-ARM platform.
		Tool t = adt("-package", "-storetype", "pkcs12", "-keystore", "dev.p12", "-storepass", "secret", "-tsa", "none", "-target", "ane",
			"ext/exts/ext.ane", "ext/extension.xml", "-swc", "ext/lib.swc", "-platform", "iPhone-ARM", "-C", "ext/ios", ".");
		assertEquals(t.err + t.out, 0, t.exitCode);
		// extapp.xml is the hello descriptor with an extensions element naming com.example.ext.
		Files.write(new File(dir, "extapp.xml").toPath(), new String(Files.readAllBytes(new File(dir, "hello-app.xml").toPath()), StandardCharsets.UTF_8)
			.replace("</application>", "<extensions><extensionID>com.example.ext</extensionID></extensions></application>").getBytes(StandardCharsets.UTF_8));
		// from the descriptor, and from an .airi prepared with it
		t = adt("-prepare", "ext.airi", "extapp.xml", "hello.swf", "-extdir", "ext/exts");
		assertEquals(t.err + t.out, 0, t.exitCode);
		String[] signing = { "-storetype", "pkcs12", "-keystore", "dev.p12", "-storepass", "secret", "-provisioning-profile", "ok.mobileprovision" };
		// Both inputs are packaged the same way, and input[0] serves as the output name and as the
		// prefix of the failure message.
		for (String[] input : new String[][] { { "ext.ipa", "extapp.xml", "hello.swf", "-extdir", "ext/exts" }, { "ext-airi.ipa", "ext.airi" } }) {
			List<String> args = new java.util.ArrayList<String>(Arrays.asList("-package", "-target", "ipa-test-interpreter"));
			args.addAll(Arrays.asList(signing));
			args.addAll(Arrays.asList(input));
			t = adt(args.toArray(new String[0]));
			assertEquals(input[0] + t.err + t.out, 0, t.exitCode);
			try (ZipFile z = new ZipFile(new File(dir, input[0]))) {
				byte[] exe = read(z, "Hello");
				checkCodeSignature(exe);
				String code = new String(exe, StandardCharsets.ISO_8859_1);
				// The executable must hold the _g_com_adobe_air_fre_fmap label, the initializer,
				// an export of the finalizer, and an input of the library renamed after the
				// extension id.
				assertTrue(code, code.contains("_g_com_adobe_air_fre_fmap:") && code.contains("ExtInit") && code.contains("export _ExtFin")
					&& code.contains("input libcom.example.ext.a"));
				// The ANE's platform SWF is bundled under the extension id's folder.
				assertNotNull(z.getEntry("Payload/Hello.app/META-INF/AIR/extensions/com.example.ext/META-INF/ANE/iPhone-ARM/library.swf"));
			}
		}
	}
}
