/*
 * Starts a child java process in a chosen working folder and keeps its exit code, standard output
 * and standard error as UTF-8 text in an immutable result. The adt overloads and main only build a
 * command line and pass it to run, which reads both output pipes and waits for the exit.
 */
package com.adobe.air;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Runs the built tool as a user does: a child JVM on target/sdk/lib/adt.jar.
 */
public class Tool {
	public final int exitCode;
	public final String out;
	public final String err;

	private Tool(int exitCode, String out, String err) {
		this.exitCode = exitCode;
		this.out = out;
		this.err = err;
	}

	public static File sdk() {
		// The sdk.dir system property wins; the default target/sdk is relative to this JVM's
		// working folder, not to the child's.
		return new File(System.getProperty("sdk.dir", "target/sdk"));
	}

	/** java -jar adt.jar args, in dir. */
	public static Tool adt(File dir, String... args) throws IOException, InterruptedException {
		// A null environment leaves the child's inherited environment untouched.
		return adt(dir, null, args);
	}

	/** java -jar adt.jar args, in dir, with env added to the environment. */
	public static Tool adt(File dir, Map<String, String> env, String... args) throws IOException, InterruptedException {
		// The jar path is made absolute because the child runs in dir, where a relative path would
		// resolve differently.
		List<String> command = new ArrayList<String>(Arrays.asList("java", "-jar", new File(sdk(), "lib/adt.jar").getAbsolutePath()));
		command.addAll(Arrays.asList(args));
		return run(dir, env, command);
	}

	/** java --add-exports … -cp adt.jar mainClass args, in dir: the JDK packages that the jar's manifest opens under -jar. */
	public static Tool main(File dir, String mainClass, String... args) throws IOException, InterruptedException {
		List<String> command = new ArrayList<String>(Arrays.asList("java"));
		// Adds one --add-exports pair each for sun.security.pkcs, sun.security.util and
		// sun.security.x509.
		for (String p : new String[] { "pkcs", "util", "x509" }) {
			command.addAll(Arrays.asList("--add-exports", "java.base/sun.security." + p + "=ALL-UNNAMED"));
		}
		command.addAll(Arrays.asList("-cp", new File(sdk(), "lib/adt.jar").getAbsolutePath(), mainClass));
		command.addAll(Arrays.asList(args));
		return run(dir, null, command);
	}

	public static Tool run(File dir, Map<String, String> env, List<String> command) throws IOException, InterruptedException {
		ProcessBuilder pb = new ProcessBuilder(command).directory(dir);
		if (env != null) {
			// Entries are added to the inherited environment and replace any with the same name.
			pb.environment().putAll(env);
		}
		Process p = pb.start();
		// Closing standard input lets a child that reads input see end of stream instead of
		// waiting.
		p.getOutputStream().close();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		// Standard error is copied on its own thread while this thread copies standard output, so
		// a child filling one pipe is not stuck while the other is read.
		Thread errReader = new Thread(() -> copy(p.getErrorStream(), err));
		errReader.start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(p.getInputStream(), out);
		int code = p.waitFor();
		// Joining after waitFor ensures err holds every byte before it becomes text.
		errReader.join();
		return new Tool(code, out.toString(StandardCharsets.UTF_8), err.toString(StandardCharsets.UTF_8));
	}

	private static void copy(InputStream in, ByteArrayOutputStream out) {
		try {
			in.transferTo(out);
		} catch (IOException e) {
			// The Runnable lambda cannot throw a checked exception, so the IOException is wrapped.
			throw new RuntimeException(e);
		}
	}
}
