/*
 * Maps an application id to command-line arguments read from a response file named <appId>.rsp, in
 * a directory given by the X_ADOBE_PFI_RESPONSES environment variable. The single instance is
 * created on the first lookup, and every failure path returns null instead of throwing.
 */
package com.adobe.air.ipa;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ResponseFileDatabase {

    private static ResponseFileDatabase m_inst = null;
    private final File m_dir;

    private ResponseFileDatabase(final File dir) {
        m_dir = dir;
    }

    /**
     * The directory is resolved once, so later changes to the environment variable are not seen.
     */
    public static String[] getArgumentsForAppId(final String appId) {
        if (m_inst == null) {
            m_inst = create();
        }

        return m_inst.getArgumentsForAppIdImpl(appId);
    }

    private String[] getArgumentsForAppIdImpl(final String appId) {
        if (m_dir != null) {
            // Any IOException, including a missing file, ends in the null return below.
            final File rspFileName = new File(m_dir, appId + ".rsp");

            try {
                final FileInputStream rspFileStream = new FileInputStream(rspFileName);
                final BufferedReader rspFileReader = new BufferedReader(new InputStreamReader(rspFileStream));
                return ResponseFileParser.parse(rspFileReader);
            }
            catch (IOException ex) {
                // no usable response file for this app id
            }
        }

        return null;
    }

    private static ResponseFileDatabase create() {
        File responseFileDatabaseDir = null;
        final String responseFileDatabaseDirName = System.getenv("X_ADOBE_PFI_RESPONSES");
        if (responseFileDatabaseDirName != null) {
            responseFileDatabaseDir = new File(responseFileDatabaseDirName);
            // A relative path, or one that is not an existing directory, disables lookups instead
            // of failing.
            if (!responseFileDatabaseDir.isAbsolute() || !responseFileDatabaseDir.isDirectory())
                responseFileDatabaseDir = null;
        }
        return new ResponseFileDatabase(responseFileDatabaseDir);
    }
}
