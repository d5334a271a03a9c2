/*
 * Builds either a signed installer package or an unsigned intermediate package from an application
 * descriptor, with m_sign choosing the mimetype and the validation rules. The constructors create
 * the output stream through newStream(), setOutput prepares a temporary file, and createAIR or
 * createIntermediate runs the parent's createPackage. setAIRFile always throws, and a descriptor
 * cannot be set once m_airiFile is.
 */
package com.adobe.air;

import com.adobe.air.validator.DescriptorValidationException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;

public class AIRPackager extends ApplicationPackager 
{
	// validation parameters for signed (.air) and intermediate (.airi) packages
	public static final ApplicationDescriptor.ValidationParams AIR_VALIDATION_PARAMS;
	public static final ApplicationDescriptor.ValidationParams AIRI_VALIDATION_PARAMS;
	/**
	 * Signed packages use the first set, which lists four profiles; intermediate packages use the
	 * second, which has an empty profile list and also names a second namespace.
	 */
	static
	{
		AIR_VALIDATION_PARAMS = new ApplicationDescriptor.ValidationParams("http://ns.adobe.com/air/application/1.0",
				null, new String[] {"desktop", "mobileDevice", "extendedMobileDevice", "tv"}, true, false);
		AIRI_VALIDATION_PARAMS = new ApplicationDescriptor.ValidationParams("http://ns.adobe.com/air/application/1.0",
				"http://ns.adobe.com/air/application/2.5", new String[0], true, true);
	}
	
	private static String Adobe_patent_P817 = "VendorPatentId=\"P817\"";
	
	
	
	protected AIRPackager(boolean allowAppBundledExtensions, boolean allowDeviceBundledExtensions)
	{
		this("ALL", allowAppBundledExtensions, allowDeviceBundledExtensions);
	}
	
	protected AIRPackager(String platform, boolean allowAppBundledExtensions, boolean allowDeviceBundledExtensions)
	{
		super("AIR", platform, allowAppBundledExtensions, allowDeviceBundledExtensions);
		// newStream() is called from the constructor, so an override runs before the subclass's
		// own field initializers.
		setStream(newStream());
	}
	
	/**
	* Override for packagers that use a different output stream. 
	*/
	protected AIROutputStream newStream()
	{
		return new AIROutputStream();
	}

	public AIRPackager()
	{
		this(false, false);
	}

	@Override
	public void setPrivateKey(PrivateKey key)
	{
		super.setPrivateKey(key);
		// A timestamp URL set before the private key is overwritten by this default.
		setTimestampURL("https://timestamp.geotrust.com/tsa");
	}

	@Override
	public void setCertificateChain(java.security.cert.Certificate[] certchain) throws CertificateException
	{
		// If validateSigningCertificate throws, super.setCertificateChain is never reached and the
		// chain is not stored.
		validateSigningCertificate(certchain);
		super.setCertificateChain(certchain);
	}

	@Override
	public void setApplicationDescriptor(File descriptorFile)
	{
		if (m_airiFile != null)
		{
			throw new IllegalStateException(".airi input already set");
		}
		super.setApplicationDescriptor(descriptorFile);
	}

	@Override
	protected ApplicationDescriptor.ValidationParams getValidationParams(ApplicationDescriptor appDescriptor)
	{
		// createIntermediate sets m_sign to false, so the intermediate rules apply only after that
		// call.
		return (m_sign ? AIR_VALIDATION_PARAMS : AIRI_VALIDATION_PARAMS);
	}

	@Override
	public void setDescriptor(File descriptorFile)
	{
		setApplicationDescriptor(descriptorFile);
	}

	@Override
	public void createIntermediate() throws IOException
	{
		m_sign = false;
		// an intermediate package is not signed, so bundled extensions are allowed
		setAllowAppBundledExtensions(true);
		setAllowDeviceBundledExtensions(true);
		try
		{
			// With m_sign false no signing takes place, so a GeneralSecurityException is only
			// rethrown as a RuntimeException.
			createPackage();
		}
		catch (GeneralSecurityException ex)
		{
			// this is not possible
			throw new RuntimeException("certificate exception with signing disabled");
		}
	}

	public void createAIR() throws GeneralSecurityException, IOException
	{
		createPackage();
	}
	
	@Override
	public void setOutput(File airFile) throws FileNotFoundException, IOException
	{
		super.setOutput(airFile);
		initTempFile("air");
	}
	
	public File getIntermediate()
	{
		return m_airiFile;
	}

	@Override
	protected void validateApplicationDescriptor() throws DescriptorValidationException
	{
		try
		{
			// When a listener is set, only the first validation message is reported and the method
			// returns normally; without a listener the exception propagates.
			m_applicationDescriptor = new ApplicationDescriptor(m_applicationDescriptorFile, m_validate);
			if (m_validate)
				getApplicationDescriptor().validate(getValidationParams(m_applicationDescriptor), getSources());
		}
		catch (DescriptorValidationException ex)
		{
			if (m_listener != null)
			{
				m_listener.message(ex.getFirstMessage());
			}
			else
			{
				throw ex;
			}
		}
	}

	@Override
	protected String getMimetype()
	{
		return m_sign ? 
				"application/vnd.adobe.air-application-installer-package+zip" : 
				"application/vnd.adobe.air-application-intermediate-package+zip";
	}

	@Override
	protected void addSpecialFiles() throws IOException
	{
		// The mimetype entry goes first, then the parent's special files, then the hash
		// placeholder and, in debug builds, an empty debug entry that is signed only when the
		// package is.
		getStream().addMimeTypeFile(getMimetype(), m_sign);
		super.addSpecialFiles();
		getStream().addHashFile("META-INF/AIR/hash");
	
		if (m_debug)
		{
			getStream().addDebugFile("META-INF/AIR/debug", m_sign);
		}
	}
	
	@Override
	public void setAIRFile(File airFile)
	{
		throw new IllegalStateException("Tried to set an air file as input on an AIRPackager");
	}
	
	@Override
	protected AIROutputStream getStream()
	{
		return (AIROutputStream)super.getStream();
	}
	
	public void validate()
	{
		try
		{
			// Unlike validateApplicationDescriptor, this neither stores the descriptor nor
			// rethrows, so with no listener a validation failure returns without any message.
			ApplicationDescriptor applicationDescriptor = new ApplicationDescriptor(m_applicationDescriptorFile);
			applicationDescriptor.validate(getValidationParams(applicationDescriptor), getSources());
		}
		catch (DescriptorValidationException ex)
		{
			if (m_listener != null)
			{
				m_listener.message(ex.getFirstMessage());
			}
		}
	}
	
	@Override
	public void addMetaWithPath(File file, String path)
	{
		super.addMetaWithPath(file, path);
	}
	@Override
	public void addMetaFileOrDir(File file, File meta, String path)
	{
		super.addMetaFileOrDir(file, meta, path);
	}
}
