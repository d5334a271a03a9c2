package com.adobe.air.apk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.bcel.generic.ConstantPoolGen;

import com.adobe.air.Utils;

/**
 * Compiles the R.java that aapt writes into the bytecode of the R class and its inner classes,
 * without a Java compiler: the constants are read from the source and RClassCreator writes the
 * classes, which are stored in R.jar for dx.
 */
public class ResourceBytecodeGenerator {
	private static final String JAR_NAME = "R.jar";

	private static final Pattern COMMENT = Pattern.compile("/\\*.*?\\*/|//[^\\n]*", Pattern.DOTALL);
	private static final Pattern TOKEN = Pattern.compile(
			"package\\s+([\\w.]+)\\s*;" +
			"|public\\s+(?:static\\s+)?final\\s+class\\s+(\\w+)\\s*\\{" +
			"|public\\s+static\\s+final\\s+int\\s+(\\w+)\\s*=\\s*(0[xX][0-9a-fA-F]+|-?\\d+)\\s*;" +
			"|public\\s+static\\s+final\\s+int\\s*\\[\\s*\\]\\s*\\w+\\s*=\\s*\\{[^}]*\\}\\s*;" +
			"|\\}");

	/**
	 * Reads rJava and writes outDir/R.jar holding the package's R class and one R$type class per
	 * nested class. The int[] fields of declare-styleable resources would need a static
	 * initializer, which RClassCreator does not write; they are left out, and their index
	 * constants are kept.
	 *
	 * @return the jar
	 * @throws IOException if the file can't be read, or it is not an R class as aapt writes it
	 */
	public static File generateFromRFile(File rJava, File outDir) throws IOException {
		FileInputStream in = new FileInputStream(rJava);
		String source;
		try {
			source = new String(Utils.readIn(in), "UTF-8");
		} finally {
			in.close();
		}
		source = COMMENT.matcher(source).replaceAll(" ");

		String packageName = null;
		RClassCreator outer = null;
		RClassCreator current = null;
		List<RClassCreator> classes = new LinkedList<RClassCreator>();
		Matcher m = TOKEN.matcher(source);
		while (m.find()) {
			if (m.group(1) != null) {
				packageName = m.group(1);
			} else if (m.group(2) != null) {
				if (packageName == null) {
					throw new IOException(rJava.getPath() + ": class " + m.group(2) + " outside a package");
				}
				if (outer == null) {
					outer = new RClassCreator(packageName, m.group(2), new ConstantPoolGen());
					current = outer;
				} else if (current == outer) {
					// inner creators register with the outer one, before its create()
					current = new RClassCreator(packageName, outer.getResourceClassName() + "$" + m.group(2), new ConstantPoolGen(), outer);
				} else {
					throw new IOException(rJava.getPath() + ": class " + m.group(2) + " nested too deep");
				}
				classes.add(current);
			} else if (m.group(3) != null) {
				if (current == null) {
					throw new IOException(rJava.getPath() + ": field " + m.group(3) + " outside a class");
				}
				String value = m.group(4);
				int id = value.startsWith("0x") || value.startsWith("0X") ? (int) Long.parseLong(value.substring(2), 16) : Integer.parseInt(value);
				current.appendResourceId(m.group(3), id);
			} else if (m.group().equals("}")) {
				if (current != null) {
					current = current == outer ? null : outer;
				}
			}
		}
		if (outer == null) {
			throw new IOException(rJava.getPath() + " holds no class");
		}

		File jar = new File(outDir, JAR_NAME);
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		try {
			for (RClassCreator c : classes) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				c.create(bytes);
				out.putNextEntry(new ZipEntry(c.getClassFilePath().replace(File.separatorChar, '/')));
				out.write(bytes.toByteArray());
				out.closeEntry();
			}
		} finally {
			out.close();
		}
		return jar;
	}
}
