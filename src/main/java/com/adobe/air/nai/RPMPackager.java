package com.adobe.air.nai;

import com.adobe.air.SDKDamagedException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Builds an RPM package (.rpm) with the host's rpmbuild: a spec whose install step puts the
 * converted application under /opt/<file name>.
 */
public class RPMPackager extends LinuxPackager
{
    private File m_topDir;
    private File m_spec;

    @Override
    protected void assembleInternalFiles() throws IOException, SDKDamagedException
    {
        m_topDir = new File(getTempFile(), "rpm");
        m_spec = new File(m_topDir, m_packageName + ".spec");
        m_topDir.mkdirs();

        String installed = "/" + INSTALL_DIR + "/" + m_appName;
        String spec = "Name: " + m_packageName + "\n"
            + "Version: " + m_version + "\n"
            + "Release: 1\n"
            + "Summary: " + macroSafe(m_summary) + "\n"
            + "License: " + macroSafe(m_copyright.length() > 0 ? m_copyright : "unspecified") + "\n"
            // What the package holds runs on the installed runtime, not on one machine type
            + "BuildArch: noarch\n"
            + "AutoReqProv: no\n"
            + "\n%description\n" + macroSafe(m_summary) + "\n"
            + "\n%install\n"
            + "mkdir -p \"%{buildroot}/" + INSTALL_DIR + "\"\n"
            + "cp -a \"" + macroSafe(m_conversionOutput.getAbsolutePath()) + "\" \"%{buildroot}" + macroSafe(installed) + "\"\n"
            + "\n%files\n"
            + "\"" + macroSafe(installed) + "\"\n";

        OutputStream out = new FileOutputStream(m_spec);
        out.write(spec.getBytes("UTF-8"));
        out.close();
    }

    @Override
    protected void createFinalPackage() throws IOException, SDKDamagedException
    {
        HostTool.run(getTempFile(), "rpmbuild", "-bb",
            "--define", "_topdir " + m_topDir.getAbsolutePath(),
            "--define", "debug_package %{nil}",
            "--define", "__os_install_post %{nil}",
            m_spec.getAbsolutePath());

        File[] arches = new File(m_topDir, "RPMS").listFiles();
        File[] built = arches == null || arches.length != 1 ? null : arches[0].listFiles();
        if (built == null || built.length != 1)
        {
            throw new IOException("rpmbuild made no package in " + new File(m_topDir, "RPMS"));
        }
        m_package = built[0];
    }

    // A spec expands every "%"; the descriptor's texts and paths are taken as they are
    private static String macroSafe(String text)
    {
        return text.replace("%", "%%");
    }
}
