package com.rsa.certj.xml;

import com.rsa.certj.CertJ;
import com.rsa.certj.CompatibilityType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.apache.xerces.dom.AttrImpl;
import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;

/**
 * Writes canonical representations of XML nodes and node sets.
 */
public class Canonicalizer
{
    public static final String S_XMLNS = "xmlns";
    
    public static final String XML_NAMESPACE = 
        "http://www.w3.org/XML/1998/namespace";
    
    private static final String ENCODING = "UTF-8";
    
    private static final int compareStrings(String str1, String str2)
    {
        int index1 = 0;
        int len1 = str1.length();
        int index2 = 0;
        int len2 = str2.length();
        
        int len = (len1 < len2) ? len1 : len2;
        while (len-- != 0)
        {
            char ch1 = str1.charAt(index1++);
            char ch2 = str2.charAt(index2++);
            if (ch1 != ch2)
                return ch1 - ch2;
        }
        return len1 - len2;
    }
    
    protected static void heapSort(int[] a , String[] keys, int count) 
    {
        int i;
        
        for (i = count/2 ; i >= 0 ; i--)    // build heap
            siftDown(a, keys, count, i);
        
        for (i = count-1 ; i > 0 ; i--) 
        {       // shrink heap
            int tmp = a[0];     // swap top of heap with last item
            a[0] = a[i];        // where the ith largest value should be
            a[i] = tmp;
            siftDown(a, keys, i, 0);
        }
    }

    private static void siftDown(int a[], String[] keys, int n, int root) 
    {
        int child = 2 * root + 1;       // left child
        
        if (child < n) 
        {
            // re-assign child to child with greatest value
            if ((child+1 < n) && (keys[a[child]].compareTo(keys[a[child+1]]) < 0))
                child++;
            
            if (compareStrings(keys[a[root]], keys[a[child]]) < 0) 
            {
                int tmp = a[root];
                a[root] = a[child];
                a[child] = tmp;
                siftDown(a, keys, n, child);
            }
        }
    }
    
    private static boolean isDescendantOf(Object target, Node n) 
        throws XMLException
    {
        if (target == null || n == null)
            throw new XMLException("Can't find out which is ancestor");
        
        
        Node nodeTarget;
        if (target instanceof CanonicalElement)
            nodeTarget = ((CanonicalElement)target).getNode();
        else
            nodeTarget = (Node)target;
        
        Node currNode = nodeTarget;
        while (currNode != n) 
        {
            if (currNode.getNodeType() == Node.ATTRIBUTE_NODE)
                currNode = ((Attr)currNode).getOwnerElement();
            else
                currNode = currNode.getParentNode();
         
            if (currNode == null)
                return false;
        }
        return true;
    }
    
    protected static String createSortedString(Attr a, Node root)
        throws XMLException
    {
        if (a == null)
            return null;
        
        if (a.getNodeType() != Attr.ATTRIBUTE_NODE)
            throw new XMLException("Requires an Attr node.");
        
        String name = a.getNodeName();
        if (name.equals(S_XMLNS))
            return "\u0000";
        
        int idx = name.indexOf((int)':');
        if (idx <= 0)
            return "\u0001" + name;
        
        String prefix = name.substring(0, idx).intern();
        
        if (prefix.equals(S_XMLNS))
            return "\u0000" + name.substring(idx+1);
        
        String ns = getNSForPrefix(prefix, root);
        if (ns == null || ns.length() == 0)
            return "\u0001" + name;
        
        return ns + "\u0001" + name.substring(idx+1);
    }

    private static boolean isDefaultNsRoot(Node first, Element el)
        throws XMLException
    {
        if (first == el)        // first node?
            return true;
        
        Node parent = el.getParentNode();
        
        while (true) 
        {
            if (parent == null)
                return true;
            
            switch (parent.getNodeType()) 
            {
                case Node.ELEMENT_NODE : return false;
                    
                case Node.DOCUMENT_NODE : return true;
                    
                case Node.ENTITY_REFERENCE_NODE: 
                    parent = parent.getParentNode();
                    break;
                    
                default:
                    throw new XMLException("Unexpected node type: " +
                            parent.getNodeType());
            }
        }
    }

    protected static void canonicalizeAttribute(Attr attr, Writer outw)
        throws IOException, XMLException
    {
        String attrName = attr.getNodeName();
        boolean nsfound = false;
        if (attrName.equals(S_XMLNS) || attrName.startsWith(S_XMLNS+":"))
            nsfound =true;

        outw.write(' ');
        outw.write(attrName);
        outw.write("=\"");
        
        String value = attr.getNodeValue();
        
        boolean isColonAlreadyWritten = false;

        int len = value.length();
        for (int i = 0; i < len; i++) 
        {
            char c = value.charAt(i);
            if (c == 0x26)          // '&'
                outw.write("&amp;");
            else if (c == 0x3C)     // '<'
                outw.write("&lt;");
            else if (c == 0x22)     // '"'
                outw.write("&quot;");
            else if (c == 0x9)      // horizontal tab
                outw.write("&#x9;");
            else if (c == 0xA)      // linefeed
                outw.write("&#xA;");
            else if (c == 0xD)      // cr
                outw.write("&#xD;");
            else
            {
                // namespace declarations must hold absolute URIs
                if (nsfound) 
                {
                    if (c == ':')
                        isColonAlreadyWritten = true;
                    else if (c == '/' && !isColonAlreadyWritten)
                        throw new XMLException("No relative URI: " + value + " allowed");
                }
                outw.write(c);
            }
        }   // end for
        if (value.length() > 0 && nsfound && !isColonAlreadyWritten)
            throw new XMLException("No relative URI: " + value + " allowed");
        outw.write('\"');
    }   
    
    private static void canonicalizeNode(Node start, Stack s, Node current, Node exclude, 
                                         boolean keepcomments, boolean absoluteRoot, Writer outw) 
                    throws IOException, XMLException
    {
        
        if (current == null || exclude == current)
            return;
        
        String nn = null;
        
        switch (current.getNodeType()) {
            case Node.ELEMENT_NODE:
                Stack clonedStack;
                if (s == null)
                    clonedStack = new Stack();
                else
                    clonedStack = s;    // parent
                
                outw.write('<');
                String curname = current.getNodeName();
                outw.write(curname);
                
                writeStartAttributes(start, clonedStack, (Element) current, absoluteRoot && current == start, outw);
                
                outw.write('>');
                Node currentChild = current.getFirstChild();
                while (currentChild != null) 
                {
                    canonicalizeNode(start, clonedStack, currentChild, exclude, keepcomments, absoluteRoot, outw);
                    currentChild = currentChild.getNextSibling();
                }
                clonedStack.pop();
                
                outw.write("</");
                outw.write(curname);
                outw.write('>');
                break;

            case Node.PROCESSING_INSTRUCTION_NODE :
                writePI(current, outw);
                break;

            case Node.COMMENT_NODE :
                writeComment(current, outw, keepcomments);
                break;

            case Node.DOCUMENT_NODE :
                Node rcurrentChild = current.getFirstChild();
                while (rcurrentChild != null) 
                {
                    canonicalizeNode(start, s, rcurrentChild, exclude, keepcomments, absoluteRoot, outw);
                    rcurrentChild = rcurrentChild.getNextSibling();
                }
                break;

            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE: 
                nn = current.getNodeValue();
                for (int i = 0; i < nn.length(); i++) {
                    char c = nn.charAt(i);
                    if (c == 0x3C)      //  <
                        outw.write("&lt;");
                    else if (c == 0x3E)         //  >
                        outw.write("&gt;");
                    else if (c == 0x26)         //  &
                        outw.write("&amp;");
                    else if (c == 0xD) // cr
                        outw.write("&#xD;");
                    else // only one character
                        outw.write(c);
                }
                break;

            case Node.ENTITY_REFERENCE_NODE:
                rcurrentChild = current.getFirstChild();
                while (rcurrentChild != null) 
                {
                    canonicalizeNode(start, s, rcurrentChild, exclude, keepcomments, absoluteRoot, outw);
                    rcurrentChild = rcurrentChild.getNextSibling();
                }
                break;
                
            case Node.ATTRIBUTE_NODE:
                canonicalizeAttribute((Attr) current, outw);
                break;
                
            case Node.ENTITY_NODE:
            case Node.NOTATION_NODE: 
            case Node.DOCUMENT_FRAGMENT_NODE:
                throw new XMLException("Invalid Node Type: " + current.getNodeType());
                
            default:
                break;
        }       
    }
    
    private static void writeStartAttributes(Node start, Stack s, Element el, 
            boolean xmlOnly, Writer outw)
        throws IOException, XMLException
    {
        Hashtable a = collectNSNodesInAncestors(el, false);
        
        NamedNodeMap attribs = el.getAttributes();
        int anlen = attribs.getLength();
        for (int i = 0; i < anlen; i++)
            // overwrites duplicates
            a.put(attribs.item(i).getNodeName(), attribs.item(i));
        
        // decide here whether to search for xml:
        if (xmlOnly) 
        {
            Hashtable xmls = collectAncestorsXMLPrefix(el);
            if (xmls != null) 
            {
                Enumeration nodes = xmls.elements();
                while (nodes.hasMoreElements()) 
                {
                    Attr xmlattr = (Attr) nodes.nextElement();
                    a.put(xmlattr.getNodeName(),xmlattr);
                }
            }
        }
        
        Hashtable prevatts;
        if (s.isEmpty())
            prevatts = null;
        else 
            prevatts = (Hashtable) s.peek();
        
        s.push(a);
        
        ////////////////////////////////////////////////////////////////////
        // Write out the attributes in sorted order
        ////////////////////////////////////////////////////////////////////
        
        
        int size = a.size();
        
        int[] indexes = new int[size];
        String[] keys = new String[size];
        Attr[] original = new Attr[size];
        
        int i = 0;
        for (Enumeration e = a.elements(); e.hasMoreElements(); ) 
        {
            Attr attr = (Attr)e.nextElement();
            indexes[i] = i;
            original[i] = attr;
            keys[i] = createSortedString(attr, el);
            i++;
        }
        
        heapSort(indexes, keys, size);
        
        for (i = 0 ; i < size ; i++) 
        {
            Attr attr = original[indexes[i]];
            String name = attr.getNodeName();
            
            // the implicit xml namespace declaration is never written
            if (name.equals("xmlns:xml"))
                continue;
            
            // don't print an empty default xmlns namespace
            // if there is no namespace defined
            if (name.equals(S_XMLNS)) 
            {
                if (attr.getNodeValue().length() == 0)
                { 
                    if (!isDefaultNsRoot(start, el)) 
                    {
                        int last = s.size() - 1;
                        boolean allempty = true;
                        for (int j = last; j >= 0; j--) 
                        {
                            Hashtable prev = (Hashtable) s.elementAt(j);
                            
                            // just a default xmlns
                            Attr prevattr = (Attr)prev.get(S_XMLNS);              
                            if (prevattr != null 
                                            && prevattr.getNodeValue().length() > 0) 
                            {
                                allempty = false;
                                break;
                            }
                        }
                        if (allempty) 
                            continue;
                    }
                    else
                        continue;
                }
            }
            
            if (name.equals(S_XMLNS) || name.startsWith(S_XMLNS +":")) 
            {
                if (prevatts != null)
                {
                    Attr present = (Attr)prevatts.get(name);
                    // skip a declaration already in scope with the same value
                    if ((present != null) && present.getNodeValue().equals(attr.getNodeValue())) 
                        continue;
                }
            }

            canonicalizeAttribute(attr, outw);
        }
    }

    private static void writePI(Node currentNode, Writer outw)
        throws IOException
    {
        boolean isNextAfter = false;
        boolean isBefore = false;
        //Before adding a PI we check if it is before or after the document element
        if (currentNode.getParentNode().getNodeType() == Node.DOCUMENT_NODE) 
        {
            Node currentSibling = currentNode;
            while (currentSibling != null &&
                   currentSibling.getNodeType() != Node.ELEMENT_NODE) 
            {
                currentSibling = currentSibling.getPreviousSibling();
            }
            if (currentSibling == null){
                isNextAfter = true;
            }
            else
                isBefore = true;
        }
            
        ProcessingInstruction pi = (ProcessingInstruction) currentNode;
        
        if (isBefore)
            outw.write('\n');
        
        outw.write('<');
        outw.write('?');
        outw.write(pi.getTarget());
        
        String data = pi.getData();
        
        int datalen = (data != null) ? data.length() : 0;
        if (datalen > 0) 
        {
            outw.write(' ');
            
            // Since no <> or & allowed in XML data, just check for cr
            int datastart = 0;
            for (int i = 0; i < datalen; i++) 
            {
                if (data.charAt(i) == '\r') 
                {
                    if (i > datastart)
                        outw.write(data, datastart, i - datastart);
                    datastart = i + 1;
                    outw.write("&#xD;");
                }
            }
            if (datastart < data.length())
                outw.write(data, datastart, data.length() - datastart);
        }
        
        outw.write('?');
        outw.write('>');
        
        if (isNextAfter)
            outw.write('\n');
    }
    
    private static void writeComment(Node currentNode, Writer outw, 
                                     boolean keepComments)
                    throws IOException
    {
        //Before adding a COMMENT we check if the it
        // is before or after the document element
        boolean isBefore = false;
        boolean isNextAfter = false;
        if (keepComments){
            if (currentNode.getParentNode().getNodeType() == Node.DOCUMENT_NODE)
            {
                Node currentSibling = currentNode;
                while (currentSibling != null &&
                    currentSibling.getNodeType() != Node.ELEMENT_NODE) 
                {
                    currentSibling = currentSibling.getPreviousSibling();
                }
                if (currentSibling == null){
                    isNextAfter = true;
                }
                else
                    isBefore = true;
            }
            if (isBefore)
                outw.write('\n');
            
            outw.write('<');
            outw.write('!');
            outw.write('-');
            outw.write('-');
            outw.write(currentNode.getNodeValue());
            outw.write('-');
            outw.write('-');
        outw.write('>');
            
            if (isNextAfter)
                outw.write('\n');
        }
    }
    
    public static byte[] canonicalizeNodeset(Node startNode, boolean keepComments)
        throws XMLException
    {
        byte[] result = null;
        try 
        {
            if (startNode != null) 
            {
                ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                Writer outStream = new OutputStreamWriter(dataStream, ENCODING);
                if (startNode.getNodeType() == Node.DOCUMENT_NODE)
                    canonicalizeNode(null, null, 
                                startNode, null, keepComments, false, outStream);
                else
                    canonicalizeNode(startNode, null, 
                                startNode, null, keepComments, true, outStream);
                
                // must flush all buffers to finish up  
                outStream.flush();
                outStream.close();
                result = dataStream.toByteArray();
                dataStream.close();
            }
            return result;
        }
        catch (IOException ex) 
        {
            throw new XMLException("Can't canonicalize input: " + ex.getMessage());
        }
    }
    
    public static byte[] canonicalizeNodeset(NodeList nodeSet, boolean keepComments)
        throws XMLException
    {
        byte[] result = null;
        try 
        {
        if (nodeSet != null)
            {
                ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                Writer outStream = new OutputStreamWriter(dataStream, ENCODING);
                canonicalizeNodeList(nodeSet, keepComments, outStream);
                outStream.flush();
                outStream.close();
                result = dataStream.toByteArray();
                dataStream.close();
        }
        return result;
        }
        catch (IOException ex) 
        {
            throw new XMLException("Can't canonicalize input: " + ex.getMessage());
        }    
    }
    
    private static void canonicalizeNodeList(NodeList nodeSet, 
                                             boolean keepComments, 
                                             Writer outStream) 
                    throws IOException, XMLException
    {
        Vector v = new Vector(nodeSet.getLength());
        for (int i = 0; i < nodeSet.getLength(); i++) 
        {
            Node currentNode = nodeSet.item(i);
            short type = currentNode.getNodeType();
            if (type == Node.ATTRIBUTE_NODE) 
            {
                Element currEl = ((Attr)currentNode).getOwnerElement();
                Hashtable table = new Hashtable();
                int j;
                for (j = i; j < nodeSet.getLength(); j++) 
                {
                    Node nextNode = nodeSet.item(j);
                    if (nextNode.getNodeType() == Node.ATTRIBUTE_NODE &&
                        currEl == (((Attr)nextNode).getOwnerElement()))
                        table.put(nextNode.getNodeName(), nextNode);
                    else
                        break;
                }
                i = j - 1;
                CanonicalElement ce = new CanonicalElement(currEl, table);
                v.addElement(ce);
                continue;
            }
            
            v.addElement(currentNode);
            if (type == Node.ELEMENT_NODE) 
            {
                Hashtable attrs = null;
                if (CertJ.isCompatibilityTypeSet(
                    CompatibilityType.CERTJ211_COMPATIBILITY_XMLNS))
                    attrs = collectAncestorsXMLPrefix(currentNode);
                
                if (i + 1 < nodeSet.getLength()) 
                {
                    Node nextnode = nodeSet.item(i+1);
                    if (nextnode.getNodeType() == Node.ATTRIBUTE_NODE &&
                        currentNode == (((Attr)nextnode).getOwnerElement())) 
                    {
                        if (attrs == null)
                            attrs = new Hashtable();
                        // collect the attributes that follow their owner element
                        int j = 0;
                        for (j = i + 1; j < nodeSet.getLength(); j++) 
                        {
                            Node nextNode = nodeSet.item(j);
                            if (nextNode.getNodeType() == Node.ATTRIBUTE_NODE &&
                                 currentNode == (((Attr)nextNode).getOwnerElement()))
                                attrs.put(nextNode.getNodeName(), nextNode);
                            else
                                break;
                        }
                        i = j - 1;
                    }
                    
                    if (CertJ.isCompatibilityTypeSet(
                        CompatibilityType.CERTJ211_COMPATIBILITY_XMLNS))
                        // check for an empty xmlns
                        if (attrs != null && attrs.containsKey(S_XMLNS))
                            if (((Attr)attrs.get(S_XMLNS)).getNodeValue().length() == 0)
                                attrs.remove(S_XMLNS);
                    
                    
                    CanonicalElement ce = new CanonicalElement(currentNode, attrs);
                    v.addElement(ce);
                }
                else if (attrs != null) 
                {
                    CanonicalElement ce = new CanonicalElement(currentNode, attrs);
                    v.addElement(ce);
                }
            }
        }
        
        Stack s = new Stack();
        for (int j = 0; j < v.size(); j++) 
            writeVectorEntry(s, v, j, keepComments, outStream);
    }
    
    private static void writeVectorEntry(Stack s, Vector v, int j,
                                         boolean keepComments, Writer outw)
        throws IOException, XMLException
    {
        Object obj = v.elementAt(j);
        if (obj == null)
            return;
        if (obj instanceof CanonicalElement) 
        {
            v.setElementAt(null, j);
            CanonicalElement cananode = (CanonicalElement)obj;
            cananode.writeAttributes(null, outw);
        }
        else 
        {
            Node currentNode = (Node)obj;
            switch (currentNode.getNodeType()) 
            {
                case Node.ELEMENT_NODE:
                    outw.write('<');
                    String str = currentNode.getNodeName();
                    outw.write(str);
                    
                    CanonicalElement prevatts;
                    if (s.empty()) 
                    {
                        prevatts = null;
                    }
                    else
                        prevatts = (CanonicalElement)s.peek();
                    
                    CanonicalElement ce = null;
                    int nextj = j + 1;
                    boolean haveNextAttr = nextj < v.size()
                                    && !(v.elementAt(nextj) instanceof Node);
                    if (haveNextAttr) 
                    {
                        ce = (CanonicalElement)v.elementAt(nextj);
                        if (CertJ.isCompatibilityTypeSet(
                            CompatibilityType.CERTJ211_COMPATIBILITY_XMLNS)) 
                        {
                            if (ce != null) 
                            {
                                Hashtable t = ce.getAttributes();
                                // check for an empty xmlns default
                                if (t != null && !t.containsKey(S_XMLNS)) 
                                {
                                    // does this node have a new parent?
                                    Node parent = currentNode.getParentNode();
                                    if (parent != null && parent.getNodeType() != Node.DOCUMENT_NODE) 
                                    {
                                        if (prevatts != null) 
                                        {
                                            Hashtable c = prevatts.getAttributes();
                                            if (c != null) 
                                            {
                                                if (c.containsKey(S_XMLNS)) 
                                                    // we need to add an empty xmlns here
                                                    outw.write(" xmlns=\"\"");
                                            }
                                        }
                                    }
                                }
                            }                           
                        }
                        ce.writeAttributes(prevatts, outw);
                        v.setElementAt(null, nextj);
                    }
                    else if (CertJ.isCompatibilityTypeSet(
                                CompatibilityType.CERTJ211_COMPATIBILITY_XMLNS)) {
                        // does this node have a new parent?
                        Node parent = currentNode.getParentNode();
                        if (parent != null && parent.getNodeType() != Node.DOCUMENT_NODE) {
                            if (prevatts != null) {
                                Hashtable table = prevatts.getAttributes();
                                if (table != null) {
                                    if (table.containsKey(S_XMLNS)) {
                                        // terminate by producing an empty xmlns default
                                        outw.write(" xmlns=\"\"");
                                    }
                                }
                            }
                        }
                    }
                    outw.write('>');
                    s.push(ce);
                    
                    j++;
                    while (j < v.size()) 
                    {
                        if (v.elementAt(j) == null) 
                        {
                            j++;
                            continue;
                        }
                        if (isDescendantOf(v.elementAt(j), currentNode)) 
                        {
                            writeVectorEntry(s, v, j, keepComments, outw);
                            v.setElementAt(null, j);
                            j++;
                        }
                        else
                            break;
                    }
                    s.pop();
                    outw.write('<');
                    outw.write('/');
                    outw.write(currentNode.getNodeName());
                    outw.write('>');
                    break;
                    
                case Node.DOCUMENT_NODE:
                    break;
                    
                default:
           canonicalizeNode(null, null, currentNode, null, keepComments, true, outw);
                    break;
            }
        }
    }
    
    protected static Hashtable collectNSNodesInAncestors(Node el, boolean xml)
    {
        // get all ns and xml:attr up to highest subtree ancestor
        // write these out first
        Hashtable result = new Hashtable();
        
        Document doc = el.getOwnerDocument();
        Attr xmlattr = null;
        if (xml) 
            result.put("xmlns:xml",
                new AttrHelper(el, doc, "xmlns:xml", XML_NAMESPACE));
        else
        {
            xmlattr = doc.createAttribute("xmlns:xml");
            xmlattr.setNodeValue(XML_NAMESPACE);
            result.put("xmlns:xml", xmlattr);
        }
        
        Node currentNode = el;
        boolean rootDone = false;
        
        while (!rootDone) 
        {
            NamedNodeMap attribs = currentNode.getAttributes();
            if (attribs != null) 
            {
                int attribCount = attribs.getLength();
                for (int i = 0; i < attribCount; i++) 
                {
                    Attr attr = (Attr)attribs.item(i);
                    String nname = attr.getNodeName();
                    if (nname.equals(S_XMLNS) || nname.startsWith(S_XMLNS + ":")) 
                    {
                        if (!result.containsKey(nname)) 
                        {
                            if (currentNode == el) {
                                    result.put(nname, attr);
                            }
                            else if (xml) 
                            {
                                    result.put(nname,
                                    new AttrHelper(el, doc, nname, attr.getNodeValue()));
                            }
                            else 
                            {
                                xmlattr = doc.createAttribute(nname);
                                xmlattr.setNodeValue(attr.getNodeValue());
                                result.put(nname, xmlattr);
                            }
                        }
                    }
                }
            }
            if (currentNode.getParentNode() != null)
            {
                currentNode = currentNode.getParentNode();
                // exit while loop when a document node is reached
                rootDone = (currentNode.getNodeType() == Node.DOCUMENT_NODE);
            }
            else 
                rootDone = true;    
        }
        return result;
    }

    protected static Hashtable collectAncestorsXMLPrefix(Node el)
    {    
        // like ns, but only xml: and with no default ns
        Hashtable result = null;
        Node currentNode = el;

        while (true) 
        {
            currentNode = currentNode.getParentNode();
            if (currentNode == null)
                break;
            NamedNodeMap attribs = currentNode.getAttributes();
            if (attribs != null) 
            {
                int attribCount = attribs.getLength();
                for (int i = 0; i < attribCount; i++) 
                {
                    Attr attr = (Attr)attribs.item(i);
                    String nname = attr.getNodeName();
                    if (nname.startsWith("xml:")) 
                    {
                        if (result == null || !result.containsKey(nname)) 
                        {
                            if (result == null)
                                result = new Hashtable();
                            result.put(nname, attr);
                        }
                    }
                }
            }
        }
        
        if (result != null) 
        { // remove any we have
            NamedNodeMap attribs = el.getAttributes();
            if (attribs != null) 
            {
                int anlen = attribs.getLength();
                for (int i = 0; i < anlen; i++) 
                {
                    String nm = ((Attr)attribs.item(i)).getNodeName();
                    if (nm.startsWith("xml:") && result.containsKey(nm)) 
                        result.remove(nm);
                }
            }
        }
        return result;
    }

    protected static String getNSForPrefix(String prefix, Node doc)
    {
        if (prefix == null)
            return null;
        
        if (prefix.equals("xml"))
            return XML_NAMESPACE;
        
        if (prefix.equals("xmlns"))
            return prefix; // special case
        
        String attr;
        if (prefix.length() == 0)
            attr = S_XMLNS;
        else
            attr = S_XMLNS + ":" + prefix;
        
        Node currentNode = doc;
        while (true) 
        {
            Node n;
            if (currentNode.getAttributes().getLength() == 0)
                n = null;
            else
            {
                Element el = (Element) currentNode;
                n = el.getAttributeNode(attr);
            }
            if (n != null) 
                return n.getNodeValue();
            short nt;
            // walk up through entity references to the enclosing element
            do {
                currentNode = currentNode.getParentNode();
                if (currentNode == null)
                    return attr == "xmlns" ? "" : null;
                nt = currentNode.getNodeType();
            } while (nt == Node.ENTITY_REFERENCE_NODE);
            if (nt != Node.ELEMENT_NODE)
                return attr == "xmlns" ? "" : null;
        }
    }
    
    private static class AttrHelper extends AttrImpl
    {
        private Element ownerElement;
        
        AttrHelper(Node ownerElement, Document doc,
                String name, String value)
        {
            super((DocumentImpl) doc, name);
            this.setValue(value);
            this.ownerElement = (Element) ownerElement;
        }
        
        public Element getOwnerElement()
        {
            return ownerElement;
        }
    }
}   // end of class
