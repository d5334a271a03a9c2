package com.rsa.certj.xml.dsig;

/**
 * This class holds constants for the Signature DTD validation.
 *
 */
public class SigNodeNameList
{
    /**
     * Represents the Algorithm attribute name.
     */
    public static final String ALGORITHM_ATTR_NAME = "Algorithm";

    /**
     * Represents the CanonicalizationMethod element name.
     */
    public static final String C14N_METHOD_ELE_NAME = "CanonicalizationMethod";

    /**
     * Represents the DigestMethod element name.
     */
    public static final String DIGEST_METHOD_ELE_NAME = "DigestMethod";

    /**
     * Represents the DigestValue element name.
     */
    public static final String DIGEST_VALUE_ELE_NAME = "DigestValue";

    /**
     * Represents the DSAKeyValue element name.
     */
    public static final String DSA_KEYVALUE_ELE_NAME = "DSAKeyValue";

    /**
     * Represents the Exponent element name.
     */
    public static final String EXPONENT_ELE_NAME = "Exponent";

    /**
     * Represents the HMACOutputLength element name.
     */
    public static final String HMAC_LENGTH_ELE_NAME = "HMACOutputLength";

    /**
     * Represents the Id attribute name.
     */
    public static final String ID_ATTR_NAME = "Id";

    /**
     * Represents the KeyInfo element name.
     */
    public static final String KEYINFO_ELE_NAME = "KeyInfo";

    /**
     * Represents the KeyValue element name.
     */
    public static final String KEYVALUE_ELE_NAME = "KeyValue";

    /**
     * Represents the Manifest element name.
     */
    public static final String MANIFEST_ELE_NAME = "Manifest";

    /**
     * Represents the Modulus element name.
     */
    public static final String MODULUS_ELE_NAME = "Modulus";

    /**
     * Represents the Object element name.
     */
    public static final String OBJECT_ELE_NAME = "Object";

    /**
     * Represents the Reference element name.
     */
    public static final String REFERENCE_ELE_NAME = "Reference";

    /**
     * Represents the RetrievalMethod element name.
     */
    public static final String RETRIEVAL_METHOD_ELE_NAME = "RetrievalMethod";

    /**
     * Represents the RSAKeyValue element name.
     */
    public static final String RSA_KEYVALUE_ELE_NAME = "RSAKeyValue";

    /**
     * Represents the Signature element name.
     */
    public static final String SIGNATURE_ELE_NAME = "Signature";

    /**
     * Represents the SignatureMethod element name.
     */
    public static final String SIGNATURE_METHOD_ELE_NAME = "SignatureMethod";

    /**
     * Represents the SignatureProperties element name.
     */
    public static final String SIGNATURE_PROPERTIES_ELE_NAME = "SignatureProperties";

    /**
     * Represents the SignatureProperty element name.
     */
    public static final String SIGNATURE_PROPERTY_ELE_NAME = "SignatureProperty";

    /**
     * Represents the SignatureValue element name.
     */
    public static final String SIGNATURE_VALUE_ELE_NAME = "SignatureValue";

    /**
     * Represents the SignedInfo element name.
     */
    public static final String SIGNEDINFO_ELE_NAME = "SignedInfo";

    /**
     * Represents the Transforms element name.
     */
    public static final String TRANSFORMS_ELE_NAME = "Transforms";

    /**
     * Represents the Transform element name.
     */
    public static final String TRANSFORM_ELE_NAME = "Transform";

    /**
     * Represents the Type attribute name.
     */
    public static final String TYPE_ATTR_NAME = "Type";

    /**
     * Represents the URI attribute name.
     */
    public static final String URI_ATTR_NAME = "URI";

    /**
     * Represents the X509Certificate element name.
     */
    public static final String X509CERTIFICATE_ELE_NAME = "X509Certificate";

    /**
     * Represents the X509CRL element name.
     */
    public static final String X509CRL_ELE_NAME = "X509CRL";

    /**
     * Represents the X509Data element name.
     */
    public static final String X509DATA_ELE_NAME = "X509Data";

    /**
     * Represents the X509IssuerName element name.
     */
    public static final String X509ISSUER_NAME_ELE_NAME = "X509IssuerName";

    /**
     * Represents the X509IssuerSerial element name.
     */
    public static final String X509ISSUER_SERIAL_ELE_NAME = "X509IssuerSerial";

    /**
     * Represents the X509SerialNumber element name.
     */
    public static final String X509SERIAL_NUMBER_ELE_NAME = "X509SerialNumber";

    /**
     * Represents the X509SKI element name.
     */
    public static final String X509SKI_ELE_NAME = "X509SKI";

    /**
     * Represents the X509SubjectName element name.
     */
    public static final String X509SUBJECT_NAME_ELE_NAME = "X509SubjectName";

    /**
     * Represents the xmlns attribute name.
     */
    public static final String XMLNS_ATTR_NAME = "xmlns";

    /**
     * Represents the xmlns Prefix value.
     */
    public static final String XMLNS_PREFIX = "xmlns:";

    /**
     * Represents the XPath element name.
     */
    public static final String XPATH_ELE_NAME = "XPath";


}
