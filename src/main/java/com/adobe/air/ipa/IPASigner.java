/*
 * Signs an iOS application by hashing Info.plist and code-resources bytes with SHA-1 as callers
 * stream them in, then handing those hashes, the application identifier, certificates, key and
 * entitlements to a MachoSigner that signs the Mach-O file. Callers feed bytes through the two
 * update methods, call prepareToSign, then signMacho; sign() returns null and does no signing.
 * getSignatureXML renders the CodeResources template around the package manifest.
 */
package com.adobe.air.ipa;

import com.adobe.air.InvalidInputException;
import com.adobe.ucf.CodeSigner;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.text.MessageFormat;

/**
 * Code signer for Apple iOS.
 */
public class IPASigner extends CodeSigner {

    /** Application identifier. */
    private String m_appIdentifier;

    /** Mach-O file to sign. */
    private File m_machoFile;

    /** Hash for info.plist. */
    private MessageDigest m_infoPlistDigest;

    /** Hash for code resources. */
    private MessageDigest m_codeResourcesDigest;

    /** Signer for mach_o files. */
    private final MachoSigner machoSigner;


    /**
     * Creates a new IPA signer.
     */
    public IPASigner() {
        m_fileInfoFormat = new MessageFormat(readStringFromResource("CodeResourcesInfo.template"));

        try {
            // Every Java platform must provide SHA-1, so the catch is not expected to run; three
            // separate digests let each hash accumulate on its own.
            m_sharedDigest = MessageDigest.getInstance("SHA-1");
            m_infoPlistDigest = MessageDigest.getInstance("SHA-1");
            m_codeResourcesDigest = MessageDigest.getInstance("SHA-1");
        } catch (java.security.NoSuchAlgorithmException e) {
            assert false;
        }

        machoSigner = new MachoSigner();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCertificateChain(Certificate[] certchain) {
        // Certificate chain, key, signer certificate and entitlements all go straight to the
        // MachoSigner and are not kept in this class.
        machoSigner.setCertificateChain(certchain);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPrivateKey(PrivateKey key) {
        machoSigner.setPrivateKey(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSignerCertificate(Certificate cert) {
        machoSigner.setSignerCertificate(cert);
    }

    /**
     * Sets the entitlements property list.
     */
    public void setEntitlementsPlist(EntitlementsPlist plist) {
        machoSigner.setEntitlementsPlist(plist);
    }

    /**
     * Not used for IPA files.
     */
    @Override
    public void setTimestampURL(String url) {
    }

    /**
     * Gets the string representation of the CodeResources.xml file.
     */
    @Override
    public String getSignatureXML() throws GeneralSecurityException, IOException {
        MessageFormat codeResourcesFormat = new MessageFormat(readStringFromResource("CodeResources.template"));
        return codeResourcesFormat.format(new Object[]{ m_packageManifest });
    }

    /**
     * Sets the application identifier, ATI.
     */
    public void setAppIdentifier(String appIdentifier) {
        m_appIdentifier = appIdentifier;
    }

    /**
     * Sets the mach_o file.
     */
    public void setMachoFile(File machoFile) {
        m_machoFile = machoFile;
    }

    public void prepareToSign() throws IOException, GeneralSecurityException {
        // The identifier is checked before any digest is finalized, so a failed call leaves both
        // hashes intact.
        if (m_appIdentifier == null)
            throw new InvalidInputException("Signing Error: application identifier not specified.");

        // digest() finalizes and resets each hash, so every update call must come first, and a
        // second prepareToSign would pass hashes of empty input.
        machoSigner.setHashInfoPlist(m_infoPlistDigest.digest());
        machoSigner.setHashCodeResources(m_codeResourcesDigest.digest());
        machoSigner.setApplicationIdentifier(m_appIdentifier);

        machoSigner.prepareToSign();
    }

    @Override
    public byte[] sign() throws java.security.InvalidKeyException, NoSuchAlgorithmException {
        // Signing is done by signMacho.
        return null;
    }

    public byte[] signMacho() throws java.io.IOException, java.security.GeneralSecurityException {
        // Signs m_machoFile as set by setMachoFile; prepareToSign must run first so the
        // MachoSigner already holds the hashes and identifier.
        machoSigner.sign(m_machoFile);
        return null;
    }

    /**
     * Only the first numBytes are hashed, so a partly filled read buffer can be passed as is, e.g.
     * 1024-byte buffer with 300 bytes read hashes 300.
     */
    public void updateInfoPlistDigest(byte[] bytes, int numBytes) {
        m_infoPlistDigest.update(bytes, 0, numBytes);
    }

    public void updateCodeResourcesDigest(byte[] bytes, int numBytes) {
        m_codeResourcesDigest.update(bytes, 0, numBytes);
    }
}
