/*
 * Holds one IA5 text string as the value of a non-critical certificate extension, identified by
 * type flag 111 and a fixed OID, and converts it to and from ASN.1. decodeValue reads the string
 * from BER input. derEncodeValue writes it as DER through a cached template that
 * derEncodeValueInit builds from the current string. setNetscapeInBox and reset discard that
 * template, so the next encode rebuilds it.
 */
package com.rsa.certj.cert.extensions;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN1Template;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.CharacterStringContainer;
import com.rsa.asn1.IA5StringContainer;
import com.rsa.certj.cert.CertExtension;
import com.rsa.certj.cert.CertificateException;

import java.io.Serializable;

public class VeriSignNetscapeInBoxV1 extends X509V3Extension
    implements Cloneable, Serializable, CertExtension
{
    private String netscapeInBox;
    ASN1Template derTemplate;

    public VeriSignNetscapeInBoxV1()
    {
        extensionTypeFlag = 111;
        criticality = false;

        setSpecialOID(X509V3Extension.VERISIGN_NETSCAPE_INBOX_V1_OID);
        extensionTypeString = "VeriSignNetscapeInBoxV1";
    }

    public VeriSignNetscapeInBoxV1(String s, boolean flag)
    {
        extensionTypeFlag = 111;
        setSpecialOID(X509V3Extension.VERISIGN_NETSCAPE_INBOX_V1_OID);
        criticality = false;
        if(s!=null)
            netscapeInBox = s;
        extensionTypeString = "VeriSignNetscapeInBoxV1";
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        // The copy gets its own template, rebuilt from the copied string, only when this object
        // already had one; copyValues then copies the base extension state.
        VeriSignNetscapeInBoxV1 copy = new VeriSignNetscapeInBoxV1();
        copy.netscapeInBox = netscapeInBox;
        if(derTemplate!=null)
            copy.derEncodeValueInit();
        super.copyValues(copy);
        return copy;
    }

    /**
     * Decodes one IA5String starting at offset i; any ASN.1 decoding error is rethrown as a
     * CertificateException.
     */
    public void decodeValue(byte encoding[], int i)
        throws CertificateException
    {
        if(encoding == null)
            throw new CertificateException("Encoding is null.");
        try
        {
            CharacterStringContainer container = new IA5StringContainer(0);
            ASN1.berDecode(encoding, i, new ASN1Container[] {
                container
            });
            netscapeInBox = container.getValueAsString();
        }
        catch(ASN_Exception e)
        {
            throw new CertificateException("Could not decode VeriSignNetscapeInBoxV1 extension.");
        }
    }

    /**
     * Builds the template on first use and writes it at offset i, returning what derEncode
     * returns, or 0 on a null buffer or any failure. The inherited asn1Template is cleared in both
     * outcomes.
     */
    public int derEncodeValue(byte buffer[], int i)
    {
        if(buffer == null)
            return 0;
        if(derTemplate == null && derEncodeValueInit() == 0)
            return 0;
        try
        {
            i = derTemplate.derEncode(buffer, i);
            asn1Template = null;
        }
        catch(ASN_Exception e)
        {
            asn1Template = null;
            i = 0;
        }
        return i;
    }

    /**
     * Returns the length reported by derEncodeInit, or 0 if building the template fails;
     * derEncodeValue treats 0 as failure.
     */
    public int derEncodeValueInit()
    {
        int i = 0;
        try
        {
            ASN1Container containers[] = new ASN1Container[1];
            containers[0] = new IA5StringContainer(0, true, 0, netscapeInBox);
            derTemplate = new ASN1Template(containers);
            i = derTemplate.derEncodeInit();
        }
        catch(ASN_Exception e)
        {
            i = 0;
        }
        return i;
    }

    public String getNetscapeInBox()
    {
        return netscapeInBox;
    }

    protected void reset()
    {
        super.reset();
        netscapeInBox = null;
        derTemplate = null;
    }

    /**
     * A null argument is ignored. Clearing derTemplate stops a later encode from writing the old
     * string.
     */
    public void setNetscapeInBox(String s)
    {
        if(s != null) {
            netscapeInBox = s;
            derTemplate = null;
        }
    }
}
