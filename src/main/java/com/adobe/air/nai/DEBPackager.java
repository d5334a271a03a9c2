package com.adobe.air.nai;

import com.adobe.air.SDKDamagedException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Builds a Debian package (.deb) with the host's dpkg-deb: the converted application under
 * /opt/<file name>, described by DEBIAN/control.
 */
public class DEBPackager extends LinuxPackager
{
    private File m_stage;

    @Override
    protected void assembleInternalFiles() throws IOException, SDKDamagedException
    {
        m_stage = new File(getTempFile(), "deb");
        HostTool.moveTree(m_conversionOutput, new File(new File(m_stage, INSTALL_DIR), m_appName));

        String control = "Package: " + m_packageName + "\n"
            + "Version: " + m_version + "\n"
            // What the package holds runs on the installed runtime, not on one machine type
            + "Architecture: all\n"
            + "Section: misc\n"
            + "Priority: optional\n"
            + "Description: " + m_summary + "\n"
            + (m_copyright.length() > 0 ? " " + m_copyright + "\n" : "");

        File controlFile = new File(new File(m_stage, "DEBIAN"), "control");
        controlFile.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(controlFile);
        out.write(control.getBytes("UTF-8"));
        out.close();
    }

    @Override
    protected void createFinalPackage() throws IOException, SDKDamagedException
    {
        m_package = new File(getTempFile(), "temp.deb");
        HostTool.run(getTempFile(), "dpkg-deb", "--root-owner-group", "--build",
            m_stage.getAbsolutePath(), m_package.getAbsolutePath());
    }
}
