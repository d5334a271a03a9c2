package com.rsa.certj.xml;

import com.rsa.certj.CertJ;
import com.rsa.certj.CertJException;
import com.rsa.certj.CertJUtils;
import com.rsa.certj.DatabaseService;
import com.rsa.certj.cert.Certificate;
import com.rsa.certj.cert.CertificateException;
import com.rsa.certj.cert.X500Name;
import com.rsa.certj.cert.X509CRL;
import com.rsa.certj.cert.X509Certificate;
import com.rsa.certj.cert.X509V3Extensions;
import com.rsa.certj.cert.extensions.SubjectKeyID;
import com.rsa.jsafe.JSAFE_PublicKey;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class represents the &lt;X509Data&gt; <i>KeyInfo</i> child.
 * It may hold the following items:
 *
 * <ul>
 * <li>
 * <b><i>X509IssuerSerial</i></b><br>
 * Contains the two children <i>X509IssuerName</i> and X509SerialNumber,
 * which must be present together.<br>
 * </li>
 * <li>
 * <b><i>X509SKI</i></b><br>
 * The base64 encoded subject key identifier.<br>
 * </li>
 * <li>
 * <b><i>X509SubjectName</i></b><br>
 * The subject name of the certificate.<br>
 * </li>
 * <li>
 * <b><i>X509Certificate</i></b><br>
 * Any number of base64 encoded certificates.<br>
 * </li>
 * <li>
 * <b><i>X509CRL</i></b><br>
 * A base64 encoded CRL.<br>
 * </li>
 * </ul>
 */
public class X509Data extends KeyInfo implements Cloneable, Serializable {

    /**
     * The X509 certificates held by this object.
     */
    private Vector certificates = null;

    /**
     * The CRL distributed with the signature.
     */
    private X509CRL crl = null;

    /**
     * The X509 issuer name.
     */
    private X500Name issuerName = null;

    /**
     * Must be set together with issuerName: generateKeyInfo throws if the issuer name is set
     * without it, and getCertificates throws if only one of the two is set.
     */
    private byte[] serialNum = null;

    /**
     * The X509 subject name.
     */
    private X500Name subjectName = null;

    /**
     * The X.509 subject key identifier.
     */
    private SubjectKeyID subjectKeyId = null;

    public X509Data() {
    }

    /**
     * All arguments may be null. Only the certificate array is copied, into a new Vector; a null
     * array leaves certificates null, which makes getCertificates search the database.
     */
    public X509Data(X500Name issuerName, byte[] serialNum, X500Name subjectName, SubjectKeyID skid, X509Certificate[] certificates,
                    X509CRL crl) {
        this.issuerName = issuerName;
        this.serialNum = serialNum;
        this.subjectName = subjectName;
        this.subjectKeyId = skid;
        if (certificates != null) {
            this.certificates = new Vector(certificates.length);
            for (int i = 0; i < certificates.length; i++) {
                this.certificates.addElement(certificates[i]);
            }
        }
        this.crl = crl;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Every non-null member is cloned and the certificate Vector is rebuilt from clones, so
        // the copy does not share these objects with this instance.
        X509Data temp = (X509Data) super.clone();
        if (issuerName != null) temp.issuerName = (X500Name) issuerName.clone();
        if (serialNum != null) temp.serialNum = serialNum.clone();
        if (subjectName != null) temp.subjectName = (X500Name) subjectName.clone();
        if (subjectKeyId != null) temp.subjectKeyId = (SubjectKeyID) subjectKeyId.clone();
        if (certificates != null) {
            temp.certificates = new Vector(certificates.size());
            for (int i = 0; i < certificates.size(); i++) {
                temp.certificates.addElement(((X509Certificate) certificates.elementAt(i)).clone());
            }
        }
        if (crl != null) temp.crl = (X509CRL) crl.clone();
        return temp;

    }

    /**
     * Generates an XML &lt;X509Data&gt; element containing every item that is set: <br>
     * (a) X509IssuerName and X509SerialNumber inside X509IssuerSerial <br>
     * (b) X509SubjectName <br>
     * (c) X509SKI, base64 encoded <br>
     * (d) X509CRL, base64 encoded DER <br>
     * (e) X509Certificate elements, base64 encoded DER <br>
     * @param w3cDoc the document that creates the elements
     * @param dsig the namespace URI of the elements
     * @param pref the prefix of the element names
     */
    @Override
    public Element generateKeyInfo(Document w3cDoc, String dsig, String pref) throws XMLException {
        if (w3cDoc == null)
            throw new XMLException("Error in generating X509Data element: root document not available");

        // Children are written in a fixed order: issuer and serial, subject name, SKI, CRL, then
        // certificates. The whitespace text nodes only indent the output but are real nodes in the
        // returned element.
        Element retElement = w3cDoc.createElementNS(dsig, pref + "X509Data");
        retElement.appendChild(w3cDoc.createTextNode("\n      "));

        // generate issuer and issuerName
        if (issuerName != null) {
            // A serial number without an issuer name is not an error here; it is simply not
            // written.
            if (serialNum == null)
                throw new XMLException("Error in generating X509Data element: Serial number and issuer name must be present together");

            Element x509Issuer = w3cDoc.createElementNS(dsig, pref + "X509IssuerSerial");
            retElement.appendChild(x509Issuer);
            retElement.appendChild(w3cDoc.createTextNode("\n      "));

            Element el_name = w3cDoc.createElementNS(dsig, pref + "X509IssuerName");
            el_name.appendChild(w3cDoc.createTextNode(issuerName.toString()));

            Element el_sn = w3cDoc.createElementNS(dsig, pref + "X509SerialNumber");
            // parseKeyInfo turns this text back into bytes with
            // ParserHandler.intStringToByteArray.
            el_sn.appendChild(w3cDoc.createTextNode(ParserHandler.byteArrayToIntString(serialNum, 0, serialNum.length)));
            x509Issuer.appendChild(w3cDoc.createTextNode("\n        "));
            x509Issuer.appendChild(el_name);
            x509Issuer.appendChild(w3cDoc.createTextNode("\n        "));
            x509Issuer.appendChild(el_sn);
            x509Issuer.appendChild(w3cDoc.createTextNode("\n      "));
        }

        // generate subject name
        if (subjectName != null) {
            Element el_sname = w3cDoc.createElementNS(dsig, pref + "X509SubjectName");
            el_sname.appendChild(w3cDoc.createTextNode(subjectName.toString()));
            retElement.appendChild(el_sname);

            retElement.appendChild(w3cDoc.createTextNode("\n      "));
        }

        // generate SubjectKeyId
        if (subjectKeyId != null) {
            Element el_skid = w3cDoc.createElementNS(dsig, pref + "X509SKI");
            byte[] skid = subjectKeyId.getKeyID();
            // When the key ID is null an empty X509SKI element is still appended.
            if (skid != null) {
                byte[] encoded = Base64Transformer.encodeBase64(skid, 0, skid.length);
                el_skid.appendChild(w3cDoc.createTextNode(new String(encoded)));
            }
            retElement.appendChild(el_skid);

            retElement.appendChild(w3cDoc.createTextNode("\n      "));
        }
        try {
            // generate CRL
            if (crl != null) {

                Element el_crl = w3cDoc.createElementNS(dsig, pref + "X509CRL");
                // getDERLen sizes the buffer exactly, then the DER is written at offset 0 before
                // base64 encoding.
                byte[] data = new byte[crl.getDERLen(0)];
                crl.getDEREncoding(data, 0, 0);

                byte[] baseData = Base64Transformer.encodeBase64(data, 0, data.length);
                String strData = new String(baseData);
                el_crl.appendChild(w3cDoc.createTextNode(strData));
                retElement.appendChild(el_crl);

                retElement.appendChild(w3cDoc.createTextNode("\n      "));
            }

            // generate X509Certificate
            if (certificates != null && certificates.size() > 0) {

                for (int i = 0; i < certificates.size(); i++) {
                    Element el_cert = w3cDoc.createElementNS(dsig, pref + "X509Certificate");
                    // Null entries produce no X509Certificate element.
                    if (certificates.elementAt(i) != null) {
                        byte[] data = new byte[((X509Certificate) certificates.elementAt(i)).getDERLen(0)];
                        ((X509Certificate) certificates.elementAt(i)).getDEREncoding(data, 0, 0);

                        byte[] baseData = Base64Transformer.encodeBase64(data, 0, data.length);
                        String strData = new String(baseData);
                        el_cert.appendChild(w3cDoc.createTextNode(strData));
                        retElement.appendChild(el_cert);

                        // the last element gets a shorter indent before the closing X509Data tag
                        if (i == certificates.size() - 1)
                            retElement.appendChild(w3cDoc.createTextNode("\n    "));
                        else
                            retElement.appendChild(w3cDoc.createTextNode("\n      "));
                    }
                }
            }
        } catch (CertificateException e) {
            throw new XMLException("Error in generating X509Data element:Can't load X509Certificate data: " + e.getMessage());
        }

        return retElement;
    }

    /** This method gets the certificate encoded in the keyInfo. As the keyInfo may
     * or may not have encoded certificate within itself, the certificate has to be obtained
     * in the following manner:
     * <ul>
     * <li>get the certificate if directly present in the key Info</li>
     * <li>check in the data base if certificate is present by passing the
     * information available in keyinfo</li>
     * </ul>
     */
    @Override
    public Certificate[] getCertificates(CertJ goblin) throws XMLException {
        // Certificates already held are returned as is; the database is not queried and the CRL is
        // not inserted.
        if (certificates == null) { // if no cert obtained from KeyInfo, lookup other sources

            if (goblin == null)
                throw new XMLException("Can't retrieve certificates: certj object is null");
            try {
                DatabaseService dbs = (DatabaseService) goblin.bindServices(1);
                Vector issuerAndSubjectVec;

                // The CRL is stored in the database before any lookup.
                if (crl != null)
                    dbs.insertCRL(crl);

                issuerAndSubjectVec = new Vector();
                // Exactly one of issuer name and serial number being set is an error; neither set
                // is allowed.
                if ((issuerName != null && serialNum == null) || (serialNum != null && issuerName == null))
                    throw new XMLException("Serial number and issuer name must be present at the same time");

                if (issuerName != null)
                    dbs.selectCertificateByIssuerAndSerialNumber(issuerName, serialNum,
                            issuerAndSubjectVec);


                // When the issuer and serial search found nothing, the subject name becomes the
                // search; otherwise it only filters the earlier results into certificates.
                if (subjectName != null) {
                    if (issuerAndSubjectVec.size() == 0) {
                        dbs.selectCertificateBySubject(subjectName, issuerAndSubjectVec);

                    } else {
                        // keep the certificates found so far that match the subject name
                        for (int it = 0; it < issuerAndSubjectVec.size(); it++)
                            if (((X509Certificate) issuerAndSubjectVec.elementAt(it)).compareSubjectName(subjectName)) {
                                if (certificates == null)
                                    certificates = new Vector();
                                certificates.addElement(((X509Certificate) issuerAndSubjectVec.elementAt(it)));
                            }
                    }
                }

                // Same pattern as the subject name: search when nothing has been found yet, filter
                // otherwise. Filtered results are collected in certificates, so a certificate kept
                // by either filter is returned.
                if (subjectKeyId != null) {
                    if (issuerAndSubjectVec.size() == 0) {
                        X509V3Extensions ext = new X509V3Extensions(1);
                        ext.addV3Extension(subjectKeyId);
                        dbs.selectCertificateByExtensions(null, ext, issuerAndSubjectVec);
                    } else {
                        // keep the certificates found so far that carry the same subject key ID
                        for (int it = 0; it < issuerAndSubjectVec.size(); it++) {
                            X509V3Extensions ext = ((X509Certificate) issuerAndSubjectVec.elementAt(it)).getExtensions();
                            if (ext != null) {
                                // Certificates without extensions or without a matching key ID are
                                // dropped by this filter.
                                SubjectKeyID thisSKID = (SubjectKeyID) ext.getExtensionByType(14);
                                if (thisSKID != null && CertJUtils.byteArraysEqual(thisSKID.getKeyID(), subjectKeyId.getKeyID())) {
                                    if (certificates == null)
                                        certificates = new Vector();
                                    if (!certificates.contains(issuerAndSubjectVec.elementAt(it)))
                                        certificates.addElement((X509Certificate) issuerAndSubjectVec.elementAt(it));
                                }
                            }
                        }
                    }
                }

                // An empty search result is an error.
                if (issuerAndSubjectVec.size() == 0)
                    throw new XMLException("Can't retrieve certificate.");

                // If nothing was matched, use all certificates found in the database.
                if (certificates == null) {
                    certificates = new Vector(issuerAndSubjectVec.size());
                    for (int t = 0; t < issuerAndSubjectVec.size(); t++)
                        certificates.addElement((X509Certificate) issuerAndSubjectVec.elementAt(t));
                }
                Certificate[] temp = new X509Certificate[certificates.size()];
                certificates.copyInto(temp);
                return temp;
            } catch (CertJException e) {
                throw new XMLException("Can't retrieve certificate: " + e.getMessage());
            } catch (CertificateException e) {
                throw new XMLException("Can't retrieve certificate: " + e.getMessage());
            }
        } else {
            X509Certificate[] temp = new X509Certificate[certificates.size()];
            certificates.copyInto(temp);
            return temp;
        }
    }

    @Override
    public JSAFE_PublicKey getKey() {
        // This key info carries no key: getKey returns null, hasKey returns false, and setKey
        // always throws.
        return null;
    }

    /**
     * Returns the child element's name constant
     * @return the element name "X509Data"
     */
    @Override
    public String getKeyInfoName() {
        return "X509Data";
    }

    @Override
    public int getKeyInfoType() {
        return 2;
    }

    /**
     * Gets the X509SerialNumber contained in the object.
     */
    public byte[] getSerialNum() {
        return this.serialNum; //return serial number
    }

    /**
     * Gets the X509CRL contained in the object.
     * @return the CRL, or null
     */
    public X509CRL getX509CRL() {
        return crl;       //return crl
    }

    /**
     * Gets the X509IssuerName contained in the object.
     * @return the issuer name, or null
     */
    public X500Name getX509IssuerName() {

        return issuerName;
    }

    /**
     * Gets the X509SKI contained in the object.
     */
    public SubjectKeyID getX509SKI() {
        return subjectKeyId;  // return Subject Key ID
    }

    /**
     * Gets the X509SubjectName contained in the object.
     * @return the subject name, or null
     */
    public X500Name getX509SubjectName() {
        return this.subjectName;
    }

    /**
     * Indicates whether a certificate is available within the key info.
     * A certificate is considered to be available if certificates are present,
     * if both the issuerName and serial number are present, or if the
     * subjectKeyId or subjectName is available.<br>
     */
    @Override
    public boolean hasCertificate() {
        // True whenever some lookup criterion is present, even though a database search may still
        // find nothing; an issuer name or serial number on its own does not count.
        return (certificates != null || (serialNum != null && issuerName != null) || subjectKeyId != null || subjectName != null);
    }

    /**
     * Indicates whether a key is availble within the key info.
     * @return always false
     */
    @Override
    public boolean hasKey() {
        return false;
    }

    /**
     * Parses the &lt;X509Data&gt; element and loads the CRL, subject name,
     * subject key ID, issuer name and serial number, and certificates it contains.
     * @param keyInfo the X509Data element; nothing is done if it is null
     * @param dsig the namespace URI of the child elements
     */
    @Override
    public void parseKeyInfo(Element keyInfo, String dsig) throws XMLException {

        if (keyInfo == null) return;

        try {
            // Parse and load CertJ-XML element "X509CRL"
            if (keyInfo.getElementsByTagNameNS(dsig, "X509CRL").getLength() > 0) {
                // getElementsByTagNameNS searches all descendants, not only direct children, and
                // only the first X509CRL and its first child node are used. With no children the
                // existing CRL is kept.
                Node crlNode = keyInfo.getElementsByTagNameNS(dsig, "X509CRL").item(0);
                NodeList children = crlNode.getChildNodes();
                if (children.getLength() > 0) {
                    String firstChild = children.item(0).getNodeValue();
                    // getBytes uses the platform default charset to turn the base64 text into
                    // bytes.
                    byte[] crlByte = Base64Transformer.decodeBase64Data(firstChild.getBytes(), 0, firstChild.getBytes().length);
                    crl = new X509CRL(crlByte, 0, 0);
                }
            }
            // subject name
            if (keyInfo.getElementsByTagNameNS(dsig, "X509SubjectName").getLength() > 0) {
                Node snNode = keyInfo.getElementsByTagNameNS(dsig, "X509SubjectName").item(0);
                NodeList children = snNode.getChildNodes();

                if (children.getLength() > 0) {
                    // Newlines become spaces and trailing spaces are removed; leading spaces stay.
                    // Example: "CN=A,\n O=B\n" becomes "CN=A,  O=B".
                    String name = children.item(0).getNodeValue();
                    //remove \n
                    name = name.replace('\n', ' ');
                    // remove trailing spaces
                    name = this.trimTrailingSpaces(name);
                    subjectName = new X500Name(name);
                }
            }

            // SKI (subject Key Identifier) tag.
            if (keyInfo.getElementsByTagNameNS(dsig, "X509SKI").getLength() > 0) {
                Node skiNode = keyInfo.getElementsByTagNameNS(dsig, "X509SKI").item(0);
                NodeList children = skiNode.getChildNodes();

                if (children.getLength() > 0) {
                    String firstChild = children.item(0).getNodeValue();
                    byte[] keyId = Base64Transformer.decodeBase64Data(firstChild.getBytes(), 0, firstChild.getBytes().length);
                    subjectKeyId = new SubjectKeyID(keyId, 0, keyId.length, false);
                }
            }

            //issuer name and serial number
            if (keyInfo.getElementsByTagNameNS(dsig, "X509IssuerName").getLength() > 0) {

                // An issuer name without a serial number is rejected, but a serial number without
                // an issuer name is ignored and leaves both fields unchanged.
                if (keyInfo.getElementsByTagNameNS(dsig, "X509SerialNumber").getLength() == 0)
                    throw new XMLException("IssuerName and serial number both are needed");

                Node isnNode = keyInfo.getElementsByTagNameNS(dsig, "X509SerialNumber").item(0);
                NodeList children = isnNode.getChildNodes();

                if (children.getLength() > 0) {
                    String serialStr = children.item(0).getNodeValue();
                    // Inverse of ParserHandler.byteArrayToIntString used by generateKeyInfo.
                    serialNum = ParserHandler.intStringToByteArray(serialStr);
                }

                isnNode = keyInfo.getElementsByTagNameNS(dsig, "X509IssuerName").item(0);
                children = isnNode.getChildNodes();

                if (children.getLength() > 0) {
                    String name = children.item(0).getNodeValue();
                    name = name.replace('\n', ' ');
                    // remove  trailing spaces
                    name = this.trimTrailingSpaces(name);
                    issuerName = new X500Name(name);
                }
            }

            // Parse and load CertJ-XML element "X509Certificate"

            if (keyInfo.getElementsByTagNameNS(dsig, "X509Certificate").getLength() > 0){
                NodeList certNodes = keyInfo.getElementsByTagNameNS(dsig, "X509Certificate");
                // Certificates held before are discarded only when at least one X509Certificate
                // element exists; otherwise they are kept. Other fields likewise keep their values
                // when their elements are missing.
                if (certificates == null) {
                    certificates = new Vector(certNodes.getLength());
                } else {
                    certificates.ensureCapacity(certNodes.getLength());
                    certificates.removeAllElements();
                }

                for (int i = 0; i < certNodes.getLength(); i++) {

                    Node couple = certNodes.item(i);
                    NodeList children = couple.getChildNodes();
                    if (children.getLength() > 0) {
                        String firstChild = couple.getFirstChild().getNodeValue();
                        // Certificate elements with no text, or whose decoded data is null, are
                        // skipped.
                        if (firstChild == null) continue;
                        byte[] xchildByte = Base64Transformer.decodeBase64Data(firstChild.getBytes(), 0, firstChild.getBytes().length);
                        if (xchildByte != null) {
                            X509Certificate certificate = new X509Certificate(xchildByte, 0, 0);
                            certificates.addElement(certificate);
                        }
                    }
                }
            }
        } catch (Exception ce) {
            // Every failure, including the XMLException for a missing serial number, is rewrapped
            // with this message prefix.
            throw new XMLException("Error in loading X509Certificate: " + ce.getMessage());
        }
    }

    /**
     * Removes trailing spaces from the name string
     * @param str the string to trim
     * @return the string without trailing spaces
     */
    private String trimTrailingSpaces(String str) {
        // Only ' ' is trimmed, not tabs or other whitespace. Example: "ab  " stops at index 2 and
        // returns "ab"; an empty or all-space string returns "".
        int index;
        for (index = str.length(); index > 0; index--) {
            if (!(str.substring(index - 1, index)).equals(" "))
                break;
        }

        return (str.substring(0, index));
    }

    @Override
    public void setCertificates(Certificate[] certs) {
        // A null array leaves the current certificates unchanged. An empty array gives an empty,
        // non-null Vector, so getCertificates then returns an empty array without a database
        // lookup.
        if (certs == null)
            return;
        if (certificates == null) {
            certificates = new Vector(certs.length);
        } else {
            certificates.ensureCapacity(certs.length);
            certificates.removeAllElements();
        }

        for (int i = 0; i < certs.length; i++) {
            certificates.addElement(certs[i]);
        }
    }

    @Override
    public void setKey(JSAFE_PublicKey key) throws XMLException {
        throw new XMLException("X509Data should not store key");
    }

    /**
     * Sets the <code>X509CRL</code> to be included in the <i>KeyInfo</i> element.
     */
    public void setX509CRL(X509CRL crl) {
        // Passing null removes the CRL from the generated element.
        this.crl = crl;
    }

    /**
     * Sets the value of the X509 issuer name (and associated serial number)
     *  to be included in the <i>KeyInfo</i> element.
     * @param issName the issuer name
     * @param serialNum the serial number
     */
    public void setX509IssuerSerial(X500Name issName, byte[] serialNum) {
        // The two values are stored without a pairing check; the pairing is enforced when the
        // element is generated or certificates are looked up.
        this.issuerName = issName;
        this.serialNum = serialNum;
    }

    /**
     * Allows the application to set the X509 Subject Key ID value
     * to be included in the KeyInfo element.
     * @param skid the subject key ID
     */
    public void setX509SKI(SubjectKeyID skid) {

        this.subjectKeyId = skid;
    }

    /**
     * Allows the application to set the X509 subject name value
     * to be included in the KeyInfo element.
     * @param x500name the subject name
     */
    public void setX509SubjectName(X500Name x500name) {

        this.subjectName = x500name;
    }
}
