/*
 * Reads a provisioning profile, which is a PKCS#7 signed blob whose content is a property list,
 * and keeps two views of it: the Entitlements dictionary as this plist's root and the whole
 * profile dictionary for the certificate check. fromProvisioningProfile is the only way to build
 * one. bindApplication then matches the application id against the granted identifier, checks the
 * signer when one is given, and rewrites the identifier in place, so the same object can be handed
 * on for signing.
 */
package com.adobe.air.ipa;

import com.adobe.air.InvalidInputException;
import com.adobe.air.Plist;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import sun.security.pkcs.PKCS7;

/**
 * The entitlements that a mobile provisioning profile grants: the profile is a CMS signed
 * property list, whose "Entitlements" dictionary becomes this list's root. The profile also
 * names the certificates it lets sign (DeveloperCertificates).
 */
public class EntitlementsPlist extends Plist {

    private static final String APPLICATION_IDENTIFIER = "application-identifier";

    /**
     * The whole profile dictionary, kept because DeveloperCertificates lies outside the
     * Entitlements root.
     */
    private final DictionaryNode m_profile;

    private EntitlementsPlist(DictionaryNode profile, DictionaryNode entitlements) {
        m_profile = profile;
        setRootDictionary(entitlements);
    }

    public static EntitlementsPlist fromProvisioningProfile(File profile) throws InvalidInputException {
        DictionaryNode dict;
        try {
            // Only the signed content is read from the PKCS#7 structure; a profile with no
            // embedded content yields null.
            byte[] content = new PKCS7(Files.readAllBytes(profile.toPath())).getContentInfo().getData();
            if (content == null) {
                // Thrown so that missing content ends in the same invalid-profile error as
                // unreadable or unparsable files.
                throw new IOException("no content");
            }
            dict = Plist.parse(content);
        } catch (IOException e) {
            throw new InvalidInputException("Error accessing mobile provisioning profile: " + profile.getPath() + " is not a valid provisioning profile.");
        }
        // Rejects an Entitlements node that is missing or not a dictionary, and one without an
        // application identifier, so bindApplication can rely on the string being present.
        if (!(dict.getNode("Entitlements") instanceof DictionaryNode)
                || ((DictionaryNode) dict.getNode("Entitlements")).getString(APPLICATION_IDENTIFIER) == null) {
            throw new InvalidInputException("Error accessing mobile provisioning profile: " + profile.getPath() + " holds no application identifier.");
        }
        return new EntitlementsPlist(dict, (DictionaryNode) dict.getNode("Entitlements"));
    }

    /**
     * Checks that the profile is for this application and this signer, and sets the application
     * identifier to the application's own (the profile's may end in a '*' wildcard). Returns it:
     * the team prefix, a dot and the application id.
     */
    public String bindApplication(String appId, Certificate signer) throws InvalidInputException {
        String granted = getRootDictionary().getString(APPLICATION_IDENTIFIER);
        // Splits at the first dot: "ABCDE12345.com.example.*" gives prefix "ABCDE12345" and
        // pattern "com.example.*"; with no dot the prefix is empty and the pattern is the whole
        // string.
        int dot = granted.indexOf('.');
        String prefix = dot < 0 ? "" : granted.substring(0, dot);
        String pattern = granted.substring(dot + 1);
        // A trailing '*' matches by prefix: "com.example.*" accepts "com.example.game", and a lone
        // "*" accepts any id.
        boolean matches = pattern.endsWith("*")
            ? appId.startsWith(pattern.substring(0, pattern.length() - 1))
            : pattern.equals(appId);
        if (!matches) {
            throw new InvalidInputException("Application ID " + appId + " does not match the application identifier " + granted
                + " of the provisioning profile.");
        }
        // A null signer skips the certificate check.
        if (signer != null && !grantsCertificate(signer)) {
            throw new InvalidInputException("The provisioning profile does not list the signing certificate.");
        }
        // The concrete id replaces the wildcard, so "ABCDE12345.com.example.game" is what gets
        // signed into the executable; with an empty prefix the result starts with a dot.
        String bound = prefix + "." + appId;
        getRootDictionary().putString(APPLICATION_IDENTIFIER, bound);
        return bound;
    }

    private boolean grantsCertificate(Certificate signer) throws InvalidInputException {
        PlistNode certs = m_profile.getNode("DeveloperCertificates");
        // A missing or non-array DeveloperCertificates list grants no certificate, so
        // bindApplication rejects the signer.
        if (!(certs instanceof ArrayNode)) {
            return false;
        }
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (PlistNode n : ((ArrayNode) certs).getItems()) {
                // Each data item is decoded as an X.509 certificate and compared with the signer;
                // items that are not data are skipped, and a damaged item fails the whole check
                // even if a later one would match.
                if (n instanceof DataNode
                        && cf.generateCertificate(new ByteArrayInputStream(((DataNode) n).getData())).equals(signer)) {
                    return true;
                }
            }
        } catch (CertificateException e) {
            throw new InvalidInputException("The provisioning profile lists a damaged certificate.");
        }
        return false;
    }
}
