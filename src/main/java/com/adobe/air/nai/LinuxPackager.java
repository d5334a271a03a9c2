package com.adobe.air.nai;

import com.adobe.air.ApplicationDescriptor;
import com.adobe.air.SDKDamagedException;
import com.adobe.air.Utils;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Base of the Linux packagers: the package's name, version and texts from the application
 * descriptor, and the application's folder under /opt that the package installs.
 */
abstract class LinuxPackager extends NativePackager
{
    /** Where the package installs the converted application, in a folder named after it. */
    protected static final String INSTALL_DIR = "opt";

    protected String m_packageName;
    protected String m_version;
    protected String m_summary;
    protected String m_copyright;
    /** The package built in the temp folder, which finalizePackage copies to the output. */
    protected File m_package;

    LinuxPackager()
    {
        super("Linux-x86", true, false);
    }

    @Override
    protected String getPlatformConverterName()
    {
        return ENTRYPOINT_NAME;
    }

    @Override
    protected void parseDescriptorValues() throws IOException
    {
        ApplicationDescriptor descriptor = getAIRFileDescriptor();
        m_appName = descriptor.filename();
        m_packageName = packageName(descriptor.id());
        m_version = descriptor.versionNumber();
        m_summary = oneLine(descriptor.name());
        m_copyright = oneLine(descriptor.copyright());
    }

    /**
     * Package names are lower case letters, digits and "+-.", starting with a letter or digit;
     * each other character of the application id becomes "-".
     */
    static String packageName(String id)
    {
        String name = id.toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9+.-]", "-");
        return name.matches("[a-z0-9].*") ? name : "0" + name;
    }

    private static String oneLine(String text)
    {
        return text == null ? "" : text.trim().replaceAll("\\s*[\\r\\n]+\\s*", " ");
    }

    // ADT refuses native signing for Linux targets, so the two signing steps never run
    @Override
    protected void signInternalFiles() throws IOException, SDKDamagedException, GeneralSecurityException
    {
    }

    @Override
    protected void signFinalPackage() throws IOException, SDKDamagedException, GeneralSecurityException
    {
    }

    @Override
    protected void finalizePackage() throws IOException
    {
        Utils.copyTo(m_package, getOutput());
    }
}
