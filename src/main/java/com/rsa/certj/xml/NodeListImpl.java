package com.rsa.certj.xml;

import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Simple NodeList implementation backed by a vector of nodes.
 *
 */
public class NodeListImpl implements NodeList {

   /**
    * The nodes held by this list.
    */

   private Vector nodes = null;

   /**
    * this is default constructor
    */
   public NodeListImpl() {
      nodes=null;
   }

   /**
    * 
    * @param capacity int
    */

   public NodeListImpl(int capacity) {
      nodes = new Vector(capacity);
   }

   /**
    *  Adds the node.
     * @param node org.w3c.dom.Node
    */
   public void add(Node node) {
      if(nodes==null) {
         nodes = new Vector();
      }
      nodes.addElement(node);
   }

   /**
    * @see org.w3c.dom.NodeList#getLength()
    */

   public int getLength() {
      return nodes==null ? 0 : nodes.size();
   }

   /**
    * @see org.w3c.dom.NodeList#item(int)
    */

   public Node item(int index) {
      return (nodes==null || index<0 || nodes.size()<=index) ? null : (Node)nodes.elementAt(index);
   }
}
