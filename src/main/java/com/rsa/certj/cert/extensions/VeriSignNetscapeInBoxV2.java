/*
 * Same IA5 string extension logic as the first file, but with type flag 112 and its own OID. BER
 * decoding fills the string, and DER encoding goes through a template that derEncodeValueInit
 * builds lazily from the current string. Changing the string through setNetscapeInBox, or calling
 * reset, drops that template so the next encode rebuilds it.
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

public class VeriSignNetscapeInBoxV2 extends X509V3Extension
    implements Cloneable, Serializable, CertExtension
{
    private String netscapeInBox;
    ASN1Template derTemplate;

    public VeriSignNetscapeInBoxV2()
    {
        extensionTypeFlag = 112;
        criticality = false;

        setSpecialOID(X509V3Extension.VERISIGN_NETSCAPE_INBOX_V2_OID);
        extensionTypeString = "VeriSignNetscapeInBoxV2";
    }

    public VeriSignNetscapeInBoxV2(String s, boolean flag)
    {
        extensionTypeFlag = 112;
        setSpecialOID(X509V3Extension.VERISIGN_NETSCAPE_INBOX_V2_OID);
        criticality = false;
        if(s!=null)
            netscapeInBox = s;

        extensionTypeString = "VeriSignNetscapeInBoxV2";
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        // Starts from a fresh instance and copies the string; the template is rebuilt only if this
        // one had one, then copyValues carries over the base extension fields.
        VeriSignNetscapeInBoxV2 copy = new VeriSignNetscapeInBoxV2();
        copy.netscapeInBox = netscapeInBox;
        if(derTemplate!=null)
            copy.derEncodeValueInit();
        super.copyValues(copy);
        return copy;
    }

    /**
     * Reads a single IA5String at offset i. A null array or any ASN_Exception ends as a
     * CertificateException.
     */
    public void decodeValue(byte encoding[], int i)
        throws CertificateException
    {
        if(encoding == null)
            throw new CertificateException("Encoding is null.");

        try {
            CharacterStringContainer container = new IA5StringContainer(0);
            ASN1.berDecode(encoding, i, new ASN1Container[] {
                container
            });
            netscapeInBox = container.getValueAsString();
        }
        catch(ASN_Exception e)
        {
            throw new CertificateException("Could not decode VeriSignNetscapeInBoxV2 extension.");
        }
    }

    /**
     * Returns 0 when the buffer is null or the template cannot be built; otherwise it returns
     * derEncode's result at offset i. A failed encode also yields 0, and the inherited
     * asn1Template is cleared either way.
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
     * When an ASN_Exception is caught, i keeps its starting value of 0, which callers read as
     * failure.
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
        catch(ASN_Exception e) { }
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
     * Ignores null; a new value also discards the cached template so encoding reflects it.
     */
    public void setNetscapeInBox(String s)
    {
        if(s != null) {
            netscapeInBox = s;
            derTemplate = null;
        }
    }
}
