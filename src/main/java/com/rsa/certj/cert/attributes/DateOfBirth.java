/*
 * Holds one birth date as an attribute value whose encoding is a SET wrapping a single
 * GeneralizedTime. Decoding and setDateOfBirth both call reset() before storing a new date.
 * derEncodeValueInit builds and sizes the DER template, and derEncodeValue writes bytes with it.
 * The stored Date is copied in setDateOfBirth, getDateOfBirth, clone and decodeValue, so callers
 * never hold the internal instance.
 */
package com.rsa.certj.cert.attributes;

import com.rsa.asn1.ASN1;
import com.rsa.asn1.ASN1Container;
import com.rsa.asn1.ASN1Template;
import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.EndContainer;
import com.rsa.asn1.GenTimeContainer;
import com.rsa.asn1.SetContainer;
import com.rsa.certj.cert.AttributeException;

import java.io.Serializable;
import java.util.Date;

public class DateOfBirth extends X501Attribute implements Cloneable, Serializable
{

    public DateOfBirth()
    {
        super(18, "dateOfBirth");
    }

    public DateOfBirth(Date date)
    {
        this();
        setDateOfBirth(date);
    }

    public Object clone() throws CloneNotSupportedException
    {
        DateOfBirth dateofbirth = new DateOfBirth();
        // A null date stays null in the copy; otherwise the copy gets its own Date with the same
        // millisecond value.
        if(dateOfBirth != null)
            dateofbirth.dateOfBirth = new Date(dateOfBirth.getTime());
        super.copyValues(dateofbirth);
        return dateofbirth;
    }

    protected void decodeValue(byte abyte0[], int i)
        throws AttributeException
    {
        if(abyte0 == null)
            throw new AttributeException("Encoding is null.");
        // The old date and cached template are cleared first, so a failed decode leaves the
        // attribute empty rather than stale.
        reset();
        SetContainer setcontainer = new SetContainer(0);
        EndContainer endcontainer = new EndContainer();
        GenTimeContainer gentimecontainer = new GenTimeContainer(0);
        // The decode order here (SET, GeneralizedTime, end marker) matches the containers built in
        // derEncodeValueInit.
        ASN1Container aasn1container[] = {
            setcontainer, gentimecontainer, endcontainer
        };
        try
        {
            ASN1.berDecode(abyte0, i, aasn1container);
        }
        catch(ASN_Exception asn_exception)
        {
            throw new AttributeException((new StringBuffer()).append("Could not BER decode DateOfBirth.").append(asn_exception.getMessage()).toString());
        }
        dateOfBirth = new Date(gentimecontainer.theTime.getTime());
    }

    protected int derEncodeValue(byte abyte0[], int i)
    {
        if(abyte0 == null)
            return 0;
        // A template cached by an earlier derEncodeValueInit call is reused. Zero is returned when
        // there is no date or initialisation fails, meaning nothing was written.
        if(derTemplate == null && derEncodeValueInit() == 0)
        {
            return 0;
        }
        else
        {
            try
            {
                int j = derTemplate.derEncode(abyte0, i);
                asn1Template = null;
                return j;
            }
            catch(ASN_Exception asn_exception)
            {
                asn1Template = null;
            }
            return 0;
        }
    }

    protected int derEncodeValueInit()
    {
        derTemplate = null;
        // With no date set, there is nothing to encode, so zero length is reported.
        if(dateOfBirth == null)
            return 0;
        special = special;
        ASN1Container aasn1container[] = {
            new SetContainer(0, true, 0), new GenTimeContainer(0, true, 0, dateOfBirth), new EndContainer()
        };
        derTemplate = new ASN1Template(aasn1container);
        try
        {
            // derEncodeInit returns the total encoded length, which callers can use to size the
            // output buffer.
            return derTemplate.derEncodeInit();
        }
        catch(ASN_Exception asn_exception)
        {
            return 0;
        }
    }

    public boolean equals(Object obj)
    {
        if(obj == null || !(obj instanceof DateOfBirth))
        {
            return false;
        }
        else
        {
            DateOfBirth dateofbirth = (DateOfBirth)obj;
            // Two empty attributes are equal. An empty and a set attribute are not. Otherwise the
            // dates are compared by their millisecond values.
            return dateOfBirth != null ? dateofbirth.dateOfBirth != null ? dateOfBirth.equals(dateofbirth.dateOfBirth) : false : dateofbirth.dateOfBirth == null;
        }
    }

    public Date getDateOfBirth()
    {
        return dateOfBirth != null ? new Date(dateOfBirth.getTime()) : null;
    }

    protected void reset()
    {
        super.reset();
        dateOfBirth = null;
        // Dropping the template forces the next encoding to rebuild it from the current date.
        derTemplate = null;
    }

    public void setDateOfBirth(Date date)
    {
        // A null argument is ignored and keeps any previously stored date.
        if(date != null)
        {
            reset();
            dateOfBirth = new Date(date.getTime());
        }
    }

    private Date dateOfBirth;
    ASN1Template derTemplate;
}
