/*
 * Command-line entry point that reads an argument list and either builds a signed or unsigned
 * package archive or writes a detached PKCS7 signature for a single file. doPackage picks the mode
 * from the first argument and dispatches to a parser that consumes the arguments in order through
 * the shared Arguments cursor. Signing options are gathered into a SigningOptions value, then
 * resolved against a java.security.KeyStore and pushed into an ISigner. File arguments feed the
 * lazily created packager, using the mutable cwd as the base for relative paths. Every UsageError
 * becomes its own exit code; any other exception exits with 5.
 */
package com.adobe.ucf;

import com.adobe.argv.Arguments;
import com.adobe.argv.UsageError;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;

/**
 * UCF is the main class for the ucf command-line utility.  It parses the
 * command-line arguments and creates packages accordingly.
 */
public class UCF {
	/**
	 * Shared argument cursor, replaced on each doPackage call; every parse method consumes from it
	 * in sequence, so the order of calls matches the order of the command line.
	 */
	protected Arguments args;
	/**
	 * Base directory for relative source paths; a -C directive replaces it and it stays in effect
	 * for all later file arguments, not just the list right after -C.
	 */
	protected File cwd = new File(System.getProperty("user.dir"));

	protected static final String PASSWORD_PROMPT = "password: ";

	protected static final String ARG_STORETYPE = "-storetype";
	protected static final String ARG_KEYSTORE = "-keystore";
	protected static final String ARG_STOREPASS = "-storepass";
	protected static final String ARG_KEYPASS = "-keypass";
	protected static final String ARG_ALIAS = "-alias";
	protected static final String ARG_PROVIDER_NAME = "-providerName";
	protected static final String ARG_CHANGE_DIR = "-C";
	protected static final String ARG_RENAME = "-e";
	protected static final String ARG_TIMESTAMPURL = "-tsa";
	protected static final String ARG_OLD_TS = "-backwardCompatibleTimestamps";

	protected static final String ARG_HELP = "-help";
	protected static final String ARG_PACKAGE = "-package";
	protected static final String ARG_DETACHED_PKCS7_SIG = "-detached-pkcs7-sig";
	protected static final String TSA_NONE = "none";

	public static final String PATH_MIMETYPE = "mimetype";
	public static final String PATH_SIGNATURES = "META-INF/signatures.xml";

	/** Error code indicating that a source or destination file is not available. */
	public static final int ERROR_DEST = 6;
	/** Error code indicating that a public/private key or certificate could not be accessed. */
	public static final int ERROR_CERT_ACCESS = 7;
	/** Error code indicating that an invalid certificate was specified. */
	public static final int ERROR_INVALID_CERT = 8;
	/** Error code indicating that some other code-signing error occurred. */
	public static final int ERROR_CODE_SIGN = 9;

	/**
	 * Created on first use by getPackager, so any path that touches the packager, including the
	 * finally block in doPackage, shares one instance.
	 */
	private Packager m_packager;

	public static void main(String[] args) {
		UCF ucf = new UCF();
		int result = ucf.doPackage(args);
		System.exit(result);
	}

	protected UCF() {
	}

	protected void printUsage() {
		System.err.println("usage:");
		System.err.println("  ucf -package SIGNING_OPTIONS? <ucf-file> <fileOrDir>* (( -C <dir> <fileOrDir>+ ) | ( -e < file> <path> ))*");
		System.err.println("  ucf -detached-pkcs7-sig SIGNING_OPTIONS <sig-file> <file-to-be-signed>");
		System.err.println("  ucf -help");
		System.err.println();
		System.err.println("SIGNING_OPTIONS: { -storetype <type> ( -keystore <store> )? ( -storepass <pass> )? ( -keypass <pass> )? ( -providerName <name> )? ( -tsa <url> )? }");
	}

	protected int doPackage(String[] argv) {
		this.args = new Arguments(argv);
		int rv = 0;
		try {
			cwd = new File(System.getProperty("user.dir"));
			// With nothing left in the cursor, the usage text is printed and the exit code stays
			// 0.
			if (!this.args.peek()) {
				printUsage();
			} else if (this.args.peek(ARG_HELP)) {
				parseUsage();
			} else if (this.args.peek(ARG_PACKAGE)) {
				parsePackage();
				// createPackage runs only after parsePackage has consumed every argument, so a
				// usage error in any file argument stops the run before anything is written.
				getUCFPackager().createPackage();
			} else if (this.args.peek(ARG_DETACHED_PKCS7_SIG)) {
				parseDetachedPKCS7Sig();
			} else {
				throw new UsageError("unexpected argument " + this.args.accept());
			}
		} catch (UsageError ue) {
			System.err.println(ue.getMessage());
			printUsage();
			rv = ue.getExitCode();
		} catch (Exception ex) {
			System.err.println("Packaging failed: " + ex.getMessage());
			ex.printStackTrace();
			// Any failure that is not a UsageError, such as a runtime error from the packager,
			// maps to exit code 5, distinct from the 6 to 9 codes used for usage errors.
			rv = 5;
		} finally {
			// Runs on every path, including -help and the detached signature mode; getPackager
			// creates a packager there if none exists yet, so close always has an object to act
			// on.
			getPackager().close();
		}
		return rv;
	}

	//==================================================================================================
	//Usage
	//==================================================================================================
	protected void parseUsage() throws UsageError {
		// consumes the -help argument and prints the usage
		this.args.accept(ARG_HELP);
		printUsage();
	}

	//=====================================================================================================
	//Utility methods
	//=====================================================================================================
	
	public static String stringFromInputStream(InputStream inStream) throws IOException {
	    // Decodes with the platform default charset of InputStreamReader and reads in 4096-char
	    // chunks until read reports -1; the stream is not closed here, so the caller keeps
	    // ownership of it.
	    StringBuffer strBuf = new StringBuffer();
	    InputStreamReader streamReader = new InputStreamReader(inStream);

	    char[] buffer = new char[4096];
	    int l;

	    while ( (l = streamReader.read(buffer)) != -1) {
	    	strBuf.append(buffer, 0, l);
	    }

	    return strBuf.toString();
		    
	}
	
	//=====================================================================================================
	//Package
	//=====================================================================================================
	private void parsePackage() throws UsageError {
		this.args.accept(ARG_PACKAGE);
		// Signing options are looked for only when -storetype comes directly after -package; once
		// that branch is taken, the other options may follow in any order. A leading -keystore
		// would instead be taken as the output file name.
		if (this.args.peek(ARG_STORETYPE)) {
			parseSigningOptions(this.getPackager());
		}
		try {
			// The first argument after the options names the output archive; an IOException from
			// setOutput is reported with exit code 6.
			getPackager().setOutput(new File(this.args.accept()));
		} catch (IOException e) {
			throw new UsageError("unable to create temp file in output directory", ERROR_DEST);
		}
		// Example: "-package -storetype pkcs12 -keystore k.p12 out.zip a.txt -C dir b.txt -e c.txt
		// x/y.txt" adds a.txt relative to the start directory, b.txt relative to dir, and c.txt
		// stored under the path x/y.txt.
		parseFileArguments();
	}

	//=====================================================================================================
	//DetachedPKCS7Signature
	//=====================================================================================================
	private void parseDetachedPKCS7Sig() throws UsageError {
		this.args.accept(ARG_DETACHED_PKCS7_SIG);
		DetachedPKCS7Signer signer = new DetachedPKCS7Signer();
		// Unlike -package, signing options are mandatory here, because cacheSigningOptions throws
		// when -storetype is absent.
		parseSigningOptions(signer);
		File output = new File(this.args.accept());
		File source = new File(this.args.accept());
		// Exactly two positional arguments follow the options, the signature file first and the
		// file to be signed second; done is called before any I/O, so surplus arguments fail
		// before the input is read.
		this.args.done();
		try {
			signer.setInput(source);
		} catch (IOException e) {
			throw new UsageError("Couldn't read input file", ERROR_INVALID_CERT);
		}
		try {
			signer.setOutput(output);
			signer.sign();
		} catch (GeneralSecurityException e) {
			throw new UsageError("Failed to create signature", ERROR_CODE_SIGN);
		} catch (IOException e) {
			throw new UsageError("Failed to write output file", ERROR_DEST);
		}
	}

	//=====================================================================================================
	//Signing options
	//=====================================================================================================
	protected boolean signingOptionNext(Arguments a) {
		// Recognizes any of the eight signing flags at the cursor without consuming it.
		return a.peek(ARG_ALIAS) || a.peek(ARG_STORETYPE) || a.peek(ARG_KEYSTORE) ||
			a.peek(ARG_STOREPASS) || a.peek(ARG_KEYPASS) || a.peek(ARG_PROVIDER_NAME) ||
			a.peek(ARG_TIMESTAMPURL) || a.peek(ARG_OLD_TS);
	}

	/**
	 * Raw option strings as typed, before any keystore is opened; null means the option was not
	 * given, and addOldTs is set only by a flag.
	 */
	public class SigningOptions {
		public String storeType = null;
		public String keyStoreFile = null;
		public String storePass = null;
		public String keyPass = null;
		public String providerName = null;
		public String alias = null;
		public String timestampURL = null;
		public boolean addOldTs = false;
	}

	protected SigningOptions cacheSigningOptions() throws UsageError {
		SigningOptions result = new SigningOptions();
		while (cacheSigningOption(result)) ;	//gobble up all the signing options
		if (result.storeType == null) throw new UsageError(ARG_STORETYPE + " is required");
		if (result.storePass == null) {
			// The KeychainStore type gets a fixed placeholder password instead of a prompt; every
			// other type without -storepass prompts through readPassword.
			if (result.storeType.equalsIgnoreCase("KeychainStore"))
				result.storePass = "a";	//KeychainStore gets a placeholder password instead of a prompt
			else
				result.storePass = readPassword(PASSWORD_PROMPT);
		}
		return result;
	}

	/**
	 * Consumes one flag and, except for the timestamp compatibility switch, the value after it,
	 * and returns true; it returns false without consuming anything when the cursor is not at a
	 * signing flag. Repeating any flag raises a UsageError.
	 */
	protected boolean cacheSigningOption(SigningOptions result) throws UsageError {
		if (this.args.peek(ARG_STORETYPE)) {
			if (result.storeType != null) throw new UsageError(ARG_STORETYPE + " already specified");
			this.args.accept(ARG_STORETYPE);
			result.storeType = this.args.accept();
		} else if (this.args.peek(ARG_KEYSTORE)) {
			if (result.keyStoreFile != null) throw new UsageError(ARG_KEYSTORE + " already specified");
			this.args.accept(ARG_KEYSTORE);
			result.keyStoreFile = this.args.accept();
		} else if (this.args.peek(ARG_STOREPASS)) {
			if (result.storePass != null) throw new UsageError(ARG_STOREPASS + " already specified");
			this.args.accept(ARG_STOREPASS);
			result.storePass = this.args.accept();
		} else if (this.args.peek(ARG_KEYPASS)) {
			if (result.keyPass != null) throw new UsageError(ARG_KEYPASS + " already specified");
			this.args.accept(ARG_KEYPASS);
			result.keyPass = this.args.accept();
		} else if (this.args.peek(ARG_PROVIDER_NAME)) {
			if (result.providerName != null) throw new UsageError(ARG_PROVIDER_NAME + " already specified");
			this.args.accept(ARG_PROVIDER_NAME);
			result.providerName = this.args.accept();
		} else if (this.args.peek(ARG_ALIAS)) {
			if (result.alias != null) throw new UsageError(ARG_ALIAS + " already specified");
			this.args.accept(ARG_ALIAS);
			result.alias = this.args.accept();
		} else if (this.args.peek(ARG_TIMESTAMPURL)) {
			if (result.timestampURL != null) throw new UsageError(ARG_TIMESTAMPURL + " already specified");
			this.args.accept(ARG_TIMESTAMPURL);
			result.timestampURL = this.args.accept();
		} else if (this.args.peek(ARG_OLD_TS)) {
			if (result.addOldTs == true ) throw new UsageError(ARG_OLD_TS + " already specified");
			this.args.accept(ARG_OLD_TS);
			result.addOldTs = true;
		} else {
			return false;	//didn't get a signing option
		}
		return true;		//we got a signing option, so there may be more!
	}

	/**
	 * Collecting and applying are kept separate so that callers can cache options and process them
	 * later, for example against another signer.
	 */
	protected void parseSigningOptions(ISigner signer) throws UsageError {
		SigningOptions opts = cacheSigningOptions();
		processSigningOptions(signer, opts);
	}

	/**
	 * With a null signer the keystore is still loaded and the key and certificate chain looked up,
	 * so bad options are still reported, but nothing is applied.
	 */
	protected void processSigningOptions(ISigner signer, SigningOptions opts) throws UsageError {
		KeyStore ks;
		try {
			if (opts.providerName == null) ks = KeyStore.getInstance(opts.storeType);
			else ks = KeyStore.getInstance(opts.storeType, opts.providerName);
		} catch (KeyStoreException e) {
			throw new UsageError("requested keystore type is not available", ERROR_CERT_ACCESS);
		} catch (NoSuchProviderException e) {
			throw new UsageError("requested provider is not available", ERROR_CERT_ACCESS);
		}
		try {
			try {
				// A null stream is passed when -keystore is absent, which KeyStore.load accepts
				// for store types not backed by a file.
				ks.load(
					(opts.keyStoreFile == null ?
							null :
							new FileInputStream(opts.keyStoreFile)
					),
					opts.storePass.toCharArray()
				);
			} catch (IOException e) {
				throw new UsageError("could not load keystore file (password may be incorrect)", ERROR_CERT_ACCESS);
			} catch (CertificateException e) {
				throw new UsageError("unable to load a certificate in this file", ERROR_CERT_ACCESS);
			}

			if (opts.alias == null) {
				if (!ks.aliases().hasMoreElements()) {
					throw new UsageError("The key could not be obtained. You may need to use the -keystore argument with the specified keystore type.", ERROR_CERT_ACCESS);
				}
				// Without -alias the first alias the keystore enumerates is used; the check just
				// above turns an empty store into a usage error with exit code 7.
				opts.alias = ks.aliases().nextElement();
			}

			try {
				// The key password defaults to the store password when -keypass is not given.
				String pass = opts.keyPass != null ? opts.keyPass : opts.storePass;
				PrivateKey key = (PrivateKey) ks.getKey(opts.alias, pass.toCharArray());
				if (signer != null) signer.setPrivateKey(key);
			} catch (UnrecoverableKeyException e) {
				throw new UsageError("unable to retrieve key (password may be incorrect)", ERROR_CERT_ACCESS);
			}
			try {
				if (signer != null) signer.setSignerCertificate(ks.getCertificate(opts.alias));
				Certificate[] certs = ks.getCertificateChain(opts.alias);
				if (signer != null) {
					if (certs == null) {
						// A missing chain is an error only when there is a signer to receive it.
						throw new UsageError("could not retreive certificate chain from keystore", ERROR_INVALID_CERT);
					}
					signer.setCertificateChain(certs);
				}
			} catch (CertificateExpiredException ex)	{
				throw new UsageError(ex.getMessage(), ERROR_INVALID_CERT);
			} catch (CertificateNotYetValidException ex)	{
				throw new UsageError(ex.getMessage(), ERROR_INVALID_CERT);
			} catch (CertificateException e) {
				throw new UsageError("not an X509 code-signing certificate", ERROR_INVALID_CERT);
			}
			
			if (opts.timestampURL != null && signer != null) {
				// A -tsa value of "none" is passed as null; a URL is passed through as given; with
				// no -tsa the signer's setting is left untouched.
				signer.setTimestampURL(TSA_NONE.equals(opts.timestampURL) ? null : opts.timestampURL);
			}
			if (opts.addOldTs && signer != null) signer.setAlsoIncludeOldStyleTimestamp();
		} catch (KeyStoreException e) {
			// Here a KeyStoreException can come only after a successful load, so it is rethrown as
			// a RuntimeException and ends up with exit code 5 in doPackage rather than a usage
			// code.
			throw new RuntimeException("aliases accessed before keystore was loaded");
		} catch (NoSuchAlgorithmException e) {
			throw new UsageError("required crypto algorithm not available", ERROR_CERT_ACCESS);
		}
	}

	//=================================================================================================================
	//zip-file arguments
	//=================================================================================================================

	/**
	 * Parse a required, non-empty list of files and directories, followed by optional -C and -e directives.
	 *
	 * @throws UsageError
	 */
	protected void parseFileArguments() throws UsageError {
		// Requires at least one argument after the output file, but that argument may itself be -C
		// or -e, so a list made only of directives is accepted.
		if (!this.args.peek()) throw new UsageError("at least one file is required");
		try {
			parseOptionalFileList();
			while (this.args.peek())
				parseCOrE();
		} catch (IllegalArgumentException e) {
			// IllegalArgumentException from the packager, for instance on a source it rejects, is
			// reported as a usage error.
			throw new UsageError(e.getLocalizedMessage());
		}
	}

	/**
	 * Parse <code>file-list: file file-list | file</code>.
	 *
	 * @throws UsageError
	 */
	protected void parseFileList() throws UsageError {
		// file-list: file file-list | file
		getPackager().addSourceFileOrDir(
			new File(this.args.accept()), this.cwd
		);
		// Unlike parseOptionalFileList, this consumes one argument unconditionally, so -C must be
		// followed by at least one file.
		parseOptionalFileList();
	}

	/**
	 * Parse <code>optional-file-list: file-list | ()</code>.
	 *
	 * @throws UsageError
	 */
	protected void parseOptionalFileList() throws UsageError {
		// Stops at -e, -C or the end of the arguments; each file is resolved against the cwd
		// current at that moment.
		while (!this.args.peek(ARG_RENAME) &&
		       !this.args.peek(ARG_CHANGE_DIR) &&
		       this.args.peek()) {
			// file...
			getPackager().addSourceFileOrDir(
				new File(this.args.accept()), this.cwd
			);
		}
	}

	/**
	 * Parse <code>&lt;-C> dir file-list | &lt;-e> file path</code>.
	 *
	 * @throws UsageError
	 */
	protected void parseCOrE() throws UsageError {
		if (this.args.peek(ARG_CHANGE_DIR)) {
			// -C dir file-list
			this.args.accept(ARG_CHANGE_DIR);
			// The new directory is taken as given; a relative value is not combined with the
			// previous cwd here.
			this.cwd = new File(this.args.accept());
			parseFileList();
		} else if (this.args.peek(ARG_RENAME)) {
			// -e file path
			this.args.accept(ARG_RENAME);
			File f = new File(this.args.accept());
			String path = this.args.accept();
			try {
				// The -e form places one file at an explicit archive path instead of deriving the
				// path from cwd.
				getPackager().addSourceWithPath(f, path);
			} catch (IllegalArgumentException e) {
				throw new UsageError(e.getLocalizedMessage() + ": " + path);
			}
		} else {
			throw new UsageError("unexpected argument " + this.args.accept());
		}
	}
	
	/**
	 * Reads a password from the system console if one is available, otherwise from standard input.
	 * 
	 * @param prompt The prompt to display
	 * @return The password read, or null if standard input is at its end.
	 * @throws UsageError if standard input could not be read
	 */
	protected String readPassword(String prompt) throws UsageError {
	    String password = null;
	    try {
	        // System.console is reached through reflection, so any failure to find or call it just
	        // falls through to the stdin path.
	        Object theConsole = System.class.getMethod("console").invoke(null);
	        if (theConsole != null) {
	            Method readPasswordMethod = theConsole.getClass().getMethod("readPassword", String.class, Object[].class);
	            // The console reads without echo; a null console, when there is no terminal,
	            // leaves password null and selects the fallback below.
	            password = String.copyValueOf((char[])readPasswordMethod.invoke(theConsole, prompt, null));
	        }
	    } catch (IllegalArgumentException | SecurityException | IllegalAccessException
	            | InvocationTargetException | NoSuchMethodException ex) {
	        // console not usable, fall back to standard input
	    }
	    
	    if (password == null) {
            try {
                // Fallback reads one line from standard input with the prompt on standard output;
                // the input is echoed and readLine gives null at end of input.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(System.in));
                System.out.print(prompt);
                password = bufferedReader.readLine();
            } catch (IOException ex) {
                throw new UsageError("could not read password from console", ERROR_CERT_ACCESS);
            }
        }
        return password;
	}

	protected Packager getPackager() {
		// Lazy creation means subclasses can override getPackager to supply another Packager
		// before anything asks for it.
		if (m_packager == null) {
			m_packager = new UCFPackager();
		}
		return m_packager;
	}
	
	private UCFPackager getUCFPackager() {
		// The cast holds as long as getPackager returns a UCFPackager, which the default
		// implementation always does.
		return (UCFPackager)getPackager();
	}
	
}
