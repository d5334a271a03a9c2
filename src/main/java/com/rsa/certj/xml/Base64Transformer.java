package com.rsa.certj.xml;

import com.rsa.jsafe.JSAFE_Exception;
import com.rsa.jsafe.JSAFE_Recode;

import java.io.Serializable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * <p>A transformer for Base 64 encoding and decoding.</p>
 *
 * <p>This class provides support for the transformation of Base64 encoded and ASCII data to be stored into or read
 * from an XML file.</p>
 *
 * @see Transformer
 */
public class Base64Transformer extends Transformer implements Cloneable, Serializable {

    /**
     * Identifier for the Base 64 Transformation Algorithm.
     */
    private String algorithm = null;

    /**
     * Constructs a new Base 64 transformer.
     */
    public Base64Transformer() {
        // The default identifier is the first entry of BASE64_LIST; setTransformAlgorithm can
        // replace it.
        algorithm = BASE64_LIST[0];
    }

    /**
     * Performs Base64 decoding on an input array.
     *
     * @param value the input byte array to be decoded
     * @param off   the starting offset within the input array
     * @param len   the length of the input array
     * @return the decoded byte array
     * @throws XMLException If there was a problem during decoding
     */
    public static byte[] decodeBase64Data(byte[] value, int off, int len) throws XMLException {
        // Algorithm constant for Base64 encoding with 76-character line wrapping.
        final String ALGORITHM_NAME = "Base64-76";
        byte[] retval = null;

        // A null array, a zero length or a negative offset returns null rather than throwing; a
        // negative length is not checked here.
        if ((value != null) && (len != 0) && (off >= 0)) {
            try {
                JSAFE_Recode recode =
                        JSAFE_Recode.getInstance(ALGORITHM_NAME, "Java");
                recode.decodeInit();

                // The buffer is sized for the whole input, so output from both decodeUpdate and
                // decodeFinal fits in it.
                byte[] internalBuffer = new byte[recode.getOutputBufferSize(len)];
                int outputLen = recode.decodeUpdate(value, off, len, internalBuffer, 0);
                // decodeFinal writes after the bytes already produced, so the total decoded length
                // is outputLen + finalLen.
                int finalLen = recode.decodeFinal(internalBuffer, outputLen);
                // Copying trims the result to the bytes actually produced, which may be fewer than
                // the buffer size.
                retval = new byte[outputLen + finalLen];
                System.arraycopy(internalBuffer, 0, retval, 0, (outputLen + finalLen));

                recode.clearSensitiveData();
            } catch (JSAFE_Exception e) {
                // Only the message of the JSAFE_Exception is carried over, not the exception
                // itself.
                throw new XMLException("Error in Base64 decoding: " + e.getMessage());
            }
        }
        return retval;
    }

    /**
     * Decodes the Base64 content of a text or CDATA node and appends it to the given buffer. Element, attribute,
     * entity reference, processing instruction, comment and document nodes are ignored.
     *
     * @param n  the input node provided
     * @param sb a StringBuffer for storing all decoded text
     * @throws XMLException If there was a problem during decoding
     */
    protected static void decodeElementData(Node n, StringBuffer sb) throws XMLException {
        if ((n != null) && (sb != null)) {
            switch (n.getNodeType()) {
                case Node.COMMENT_NODE:
                case Node.DOCUMENT_NODE:
                case Node.PROCESSING_INSTRUCTION_NODE:
                case Node.ATTRIBUTE_NODE:
                case Node.ELEMENT_NODE:
                case Node.ENTITY_REFERENCE_NODE:
                    // We don't handle comments, processing instructions,
                    // entity references, attributes, elements, or documents (directly)
                    break;
                case Node.CDATA_SECTION_NODE:
                case Node.TEXT_NODE:
                    // get the value
                    byte[] bytes = n.getNodeValue().getBytes();
                    if (bytes != null) {
                        // An empty node value gives a zero length, so decoding returns null and
                        // nothing is appended.
                        byte[] val = decodeBase64Data(bytes, 0, bytes.length);
                        if (val != null) {
                            // The decoded bytes become a String using the platform default
                            // charset, as getBytes above does.
                            sb.append(new String(val));
                        }
                    }
                    break;
                // Node types not listed above, such as document fragments, are rejected instead of
                // being ignored.
                default:
                    throw new XMLException("Unexpected node type:"
                            + n.getNodeType());
            }
        }
    }

    /**
     * Performs Base64 encoding on an input array.
     *
     * @param value the input byte array to be encoded
     * @param off   the starting offset within the input array
     * @param len   the length of the input array
     * @return the encoded byte array
     * @throws XMLException If there was a problem during encoding
     */
    public static byte[] encodeBase64(byte[] value, int off, int len) throws XMLException {
        final String ALGORITHM_NAME = "Base64-76";
        byte[] retval = null;

        if ((value != null) && (len != 0) && (off >= 0)) {
            try {
                byte[] tmp;
                int retlen;
                JSAFE_Recode recode =
                        JSAFE_Recode.getInstance(ALGORITHM_NAME, "Java");
                recode.encodeInit();

                tmp = new byte[recode.getOutputBufferSize(len)];
                int outputLen = recode.encodeUpdate(value, off, len,
                        tmp, 0);
                int finalLen = recode.encodeFinal(tmp, outputLen);
                recode.clearSensitiveData();

                // remove the carriage returns
                int crnum = 0; // number of CRs
                // The first pass counts CRs so the result array can be sized exactly; for example,
                // 140 encoded bytes containing 3 CRs give 137.
                for (int j = 0; j < (outputLen + finalLen); j++) {
                    if (tmp[j] == '\r') {
                        crnum++;
                    }
                } // for
                retlen = outputLen + finalLen - crnum;
                retval = new byte[retlen];
                // k indexes the result and j the encoder output, and k ends at retlen; the lines
                // keep their bare '\n' separators.
                for (int k = 0, j = 0; j < (outputLen + finalLen); j++) {
                    byte tb = tmp[j];
                    if (tb != '\r') {
                        retval[k++] = tb;
                    }
                } // for
            } catch (JSAFE_Exception e) {
                throw new XMLException("Error in Base64 encoding: " + e.getMessage());
            }
        }
        return retval;
    }

    /**
     * Duplicates the current Base64Transformer object.
     *
     * @return the cloned object.
     * @throws CloneNotSupportedException If the object's class does not support the Cloneable interface.
     */
    public Object clone() throws CloneNotSupportedException {
        Base64Transformer b = (Base64Transformer) super.clone();

        if (algorithm != null) {
            b.algorithm = algorithm;
        }

        return b;
    }

    /**
     * Gets this transformer's algorithm identifier.
     *
     * @return the algorithm identifier.
     * @see Transformer#getTransformAlgorithm()
     */
    public String getTransformAlgorithm() {
        return algorithm;
    }

    /**
     * Performs a Base64 transformation on a node list.
     *
     * @param list the node list to be transformed.
     * @return the transformed node list.
     * @throws XMLException If there was a problem during the transformation
     * @see Transformer#performTransformation(NodeList)
     */
    public NodeList performTransformation(NodeList list) throws XMLException {
        NodeListImpl ret = null;

        if (list != null) {
            StringBuffer sb = new StringBuffer();
            // The decoded text of every node in the list is appended in list order into one
            // buffer.
            for (int i = 0; i < list.getLength(); i++) {
                Node n = list.item(i);
                decodeElementData(n, sb);
            }

            // The single result node belongs to the document that owns the first node in the list.
            ret = new NodeListImpl();
            if (list.getLength() > 0) {
                Text root = list.item(0).getOwnerDocument().createTextNode(sb.toString());
                ret.add(root);
            }
        }
        return ret;
    }

    /**
     * Performs a Base 64 transformation on a byte array.
     *
     * @param b   the input byte array to be transformed.
     * @param off the starting offset within the input array.
     * @param len the length of the input array.
     * @return the transformed byte array.
     * @throws XMLException If there was a problem during the transformation
     * @see Transformer#performTransformation(byte[],int,int)
     */
    public byte[] performTransformation(byte[] b, int off, int len) throws XMLException {
        // The byte form always decodes; encoding is done only through encodeBase64.
        return decodeBase64Data(b, off, len);
    }

    /**
     * Sets the algorithm identifier for the current transformer.
     *
     * @param s algorithm identifier to be set.
     * @see Transformer#setTransformAlgorithm(String)
     */
    @Override
    protected void setTransformAlgorithm(String s) {
        algorithm = s;
    }

}
