package com.rsa.certj.xml;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathContext;
import org.apache.xpath.functions.FuncCurrent;
import org.apache.xpath.functions.WrongNumberArgsException;
import org.apache.xpath.objects.XNodeSet;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Node;

/** 
 * This class implements the here() XPath function, which returns the
 * node owning the XPath expression being evaluated.
 * 
 */
public class FunctionHere extends FuncCurrent
{
   /**
    * @see org.apache.xpath.functions.Function#checkNumberArgs(int)
    */
   public void checkNumberArgs(int argNum) throws WrongNumberArgsException {
      if (argNum != 0)
         throw new WrongNumberArgsException("0");
   }

   /**
    * @see org.apache.xpath.functions.Function#execute(XPathContext)
    */ 
   public XObject execute(XPathContext xctxt) throws TransformerException {
      XNodeSet nodeSet = null;
      
      if (xctxt != null) {
         int hNode = xctxt.getDTMHandleFromNode((Node)xctxt.getOwnerObject());
         nodeSet = new XNodeSet(hNode, xctxt.getDTMManager());
      }
      return nodeSet;
   }
 
}
