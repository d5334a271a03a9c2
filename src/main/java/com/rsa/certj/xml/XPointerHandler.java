package com.rsa.certj.xml;

import com.rsa.certj.xml.dsig.Reference;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * This is a helper class to support XPointer reference.
 * It supports two forms of XPointer: "/" within the parentheses, meaning the whole node,
 * and id('someCharacterSequence') or id("someCharacterSequence").
 * The "here function" and point functions are not supported.
 *
 */
public class XPointerHandler
{

    /**
     *  Processes the XPointer function(".., id('something).. ) reference on the node and returns the resulting node set..
     *
     *  @param node    the node the XPointer is resolved against.
     *
     *  @param xptr    XPointer function string
     *
     *  @return XPointer resulting node set.
     *
     *  @throws XMLException when the XPointer function is not valid.
     */
    public static NodeList processXPointer(Node node, String xptr) throws XMLException
    {
        if (xptr == null)
            throw new XMLException("XPointerHandler.processXPointer: xptr should not be null.");
        if (node == null)
            throw new XMLException("XPointerHandler.processXPointer: input node should not be null.");

        // With no "(", iLeft is -1 and the search starts at index 0. Example: for "xpointer(/)",
        // iLeft is 8 and iLeft2 is -1.
        int iLeft = xptr.indexOf("(");
        int iLeft2 = xptr.indexOf("(", iLeft+1);
        NodeList  xpointerResultNodeSet;

        // We have not (, the syntax should be "/" within ().
        if (iLeft2 == -1) {
            int iRight = xptr.indexOf(")");
            if (iRight == -1)
                throw new XMLException("Error in parsing XPointer: mismatched parenthesis");

            // For "xpointer(/)", iRight is 10 and substring(9, 10) is "/", which selects the whole
            // node including comments.
            if (xptr.substring(iLeft+1, iRight).equals("/")) {
                xpointerResultNodeSet = XPATHTransformer.toNodeset(node, null, true);
            }
            else
                throw new XMLException("Error in parsing XPointer:Not supported xpointer function");
        }
        else {
            // It should be something like id('element name..')
            String xpointerFunc = xptr.substring(iLeft+1, iLeft2);
            if (!xpointerFunc.equalsIgnoreCase("id"))
                throw new XMLException("Error in parsing XPointer:Not supported xpointer function");

            // The xpointer argument can only be id('elString') or id("elString")
            int iRight = xptr.indexOf(")", iLeft2);
            // After the first ")" that follows the inner "(", exactly one ")" must remain.
            // Example: for "xpointer(id('a'))", iLeft2 is 11, iRight is 15 and substring(16) is
            // ")".
            if (!xptr.substring(iRight+1).equals(")"))
                throw new XMLException("Error in parsing XPointer:Valid id function format:id('IDName') or id(\"IDName\")");

            String idValue = xptr.substring(iLeft2+1, iRight);
            // Quotes are stripped by position only, so "'a'" becomes "a". That the closing quote
            // matches the opening one is not checked.
            if (idValue.startsWith("'"))
                idValue = idValue.substring(1, idValue.length()-1);
            else if (idValue.startsWith("\""))
                idValue = idValue.substring(1, idValue.length()-1);

            StringBuffer idValueBuffer	= new StringBuffer();
            ParserHandler.getStringValue(node, idValueBuffer);

            Element el = Reference.resolveId(node, idValue);

            if (el == null)
                throw new XMLException("Error occured in processing XPointer:empty result");


            // The node set covers the resolved element's subtree, comments included.
            xpointerResultNodeSet = XPATHTransformer.toNodeset(el, null, true);
        }
        return xpointerResultNodeSet;
    }
}
