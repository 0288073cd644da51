/*
 * Wraps one DOM Document that is either parsed from a file or created empty, and offers helpers to
 * build elements into it, look elements up by tag name, iterate node lists and write the tree back
 * to a file. Every builder and lookup method works on the single mcl_doc field set at
 * construction, so the elements made here belong to that document and can only be appended within
 * it. A typical flow is construct or create, then newRootElement, then newElement and addText
 * under it, and finally saveToFile.
 */
package com.jalrinix.xml;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;

public class DomXMLUtils
{
    private Document mcl_doc;

    /**
     * With a null file, returns a wrapper around a new empty document and ignores the other
     * arguments; otherwise parses the file with the given validation flag and error handler, where
     * b_stream chooses between reading through a FileInputStream that the try block closes and
     * letting the builder open the file itself.
     */
    public static DomXMLUtils create(File cl_f, boolean b_validating, boolean b_stream, ErrorHandler cl_eH) throws Exception
    {
        if (cl_f == null)
        {
            return new DomXMLUtils();
        }

        DocumentBuilderFactory lcl_factory = DocumentBuilderFactory.newInstance();
        lcl_factory.setValidating(b_validating);
        // do not resolve external entities
        lcl_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        lcl_factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder lcl_builder = lcl_factory.newDocumentBuilder();
        lcl_builder.setErrorHandler(cl_eH);
        Document lcl_doc = null;
        if (b_stream)
        {
            try (FileInputStream lcl_in = new FileInputStream(cl_f))
            {
                lcl_doc = lcl_builder.parse(lcl_in);
            }
        }
        else
        {
            lcl_doc = lcl_builder.parse(cl_f);
        }
        return new DomXMLUtils(lcl_doc);
    }

    /**
     * Keeps the given document as is; nothing is parsed or copied.
     */
    public DomXMLUtils(Document cl_doc) throws Exception
    {
        mcl_doc = cl_doc;
    }

    /**
     * Uses factory defaults apart from the entity features, so no validation is turned on and no
     * error handler is set, unlike create; a null file gives an empty document.
     */
    public DomXMLUtils(File cl_f) throws Exception
    {
        // init
        DocumentBuilderFactory lcl_factory = DocumentBuilderFactory.newInstance();
        // do not resolve external entities
        lcl_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        lcl_factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder lcl_builder = lcl_factory.newDocumentBuilder();

        // build the document
        if (cl_f == null)
        {
            mcl_doc = lcl_builder.newDocument();
        }
        else
        {
            mcl_doc = lcl_builder.parse(cl_f);
        }
    }

    /**
     * The cast picks the File constructor over the Document one, since a bare null would match
     * both.
     */
    public DomXMLUtils() throws Exception
    {
        // Setup an empty xml document structure
        this((File) null);
    }

    ////////////////////////////////////////////////////////////////////////////
    // xml tags and text
    ////////////////////////////////////////////////////////////////////////////

    // <str_tag>str_text</str_tag>
    public void addText(Element cl_par, String str_tag, String str_text)
    {
        // The text node is built first and attached once newElement has created the element and
        // appended it to cl_par.
        Text lcl_t = mcl_doc.createTextNode(str_text);
        newElement(str_tag, cl_par).appendChild(lcl_t);
    }

    public Element newElement(String str_tagName, Element cl_par)
    {
        Element lcl_e = newElement(str_tagName);
        // cl_par must belong to mcl_doc; the new element goes in as its last child.
        cl_par.appendChild(lcl_e);
        return lcl_e;
    }

    public Element newElement(String str_tagName)
    {
        // The element is created unattached and shows up in output only once it is appended to a
        // parent or to the document.
        return mcl_doc.createElement(str_tagName);
    }

    public Element newRootElement()
    {
        Element lcl_root = newElement("root");
        // A document holds at most one element child, so a second call throws a DOMException.
        mcl_doc.appendChild(lcl_root);
        return lcl_root;
    }

    public NodeList getElementsByTagName(String str_tag)
    {
        // Matches every descendant in document order, not just direct children, and the list is
        // live, so later changes to the tree show up in it.
        return mcl_doc.getElementsByTagName(str_tag);
    }

    public NodeList getElementsByTagNameOf(String str_tag, Element cl_par)
    {
        return cl_par.getElementsByTagName(str_tag);
    }

    public Element getFirstElement(String str_tag)
    {
        NodeList lcl_nl = getElementsByTagName(str_tag);
        if (lcl_nl.getLength() == 0)
        {
            return null;
        }
        return (Element) lcl_nl.item(0);
    }

    public Element getFirstChildOf(Element cl_par, String str_tag)
    {
        // Returns the first matching descendant at any depth, in document order, or null when none
        // matches.
        NodeList lcl_nl = cl_par.getElementsByTagName(str_tag);
        if (lcl_nl.getLength() == 0)
        {
            return null;
        }
        return (Element) lcl_nl.item(0);
    }

    public String getValueOfFirstChildOf(Element cl_par, String str_tag)
    {
        NodeList lcl_nl = cl_par.getElementsByTagName(str_tag);
        if (lcl_nl.getLength() == 0)
        {
            return null;
        }
        else
        {
            // Reads the value of the element's first child node, which is its text when that child
            // is a text node; for example <a>5</a> gives "5".
            return ((Element) lcl_nl.item(0)).getChildNodes().item(0).getNodeValue();
        }
    }

    private <T extends Node> Iterable<T> getIterable(NodeList nl)
    {
        // The iterator is made once and handed out by every iterator() call, so the Iterable can
        // be walked only once.
        final Iterator<T> it = new NodeListIterator<T>(nl);
        return new Iterable<T>()
        {
            public Iterator<T> iterator()
            {
                return it;
            }
        };
    }

    public Iterable<Element> getElementIterable(NodeList nl)
    {
        // As in getIterable, the single shared iterator means a second for-each over the result
        // sees nothing.
        final Iterator<Element> it = new NodeListIterator<Element>(nl);
        return new Iterable<Element>()
        {
            public Iterator<Element> iterator()
            {
                return it;
            }
        };
    }

    /**
     * Walks a NodeList by index from 0; the cast to T in next is unchecked, so a node of another
     * type fails only where the caller uses it as T.
     */
    private class NodeListIterator<T extends Node> implements Iterator<T>
    {
        private NodeList nodeList;
        private int i;

        public NodeListIterator(NodeList nl)
        {
            i = 0;
            nodeList = nl;
        }

        public boolean hasNext()
        {
            // getLength is read on each call, so with a live list, nodes added or removed during
            // the walk change where it stops.
            if (i >= nodeList.getLength())
            {
                return false;
            }
            return true;
        }

        @SuppressWarnings("unchecked")
        public T next()
        {
            // Past the end NodeList.item returns null rather than throwing, so calling next
            // without checking hasNext yields null.
            T item = (T) nodeList.item(i);
            i++;
            return item;
        }

        public void remove()
        {
            // no-op
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // save to file
    ////////////////////////////////////////////////////////////////////////////

    // save doc to file
    public void saveToFile(File cl_f) throws Exception
    {
        // init
        TransformerFactory lcl_transformerFactory = TransformerFactory.newInstance();
        // A transformer made with no stylesheet copies the DOM tree unchanged to the output.
        Transformer lcl_transformer = lcl_transformerFactory.newTransformer();

        // formatting
        lcl_transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // Writes standalone="yes" into the XML declaration.
        lcl_transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
        // Transformers that recognise this key indent each nesting level by two spaces; others may
        // ignore it.
        lcl_transformer.setOutputProperty(
            "{http://xml.apache.org/xslt}indent-amount", "2");

        // save the content
        DOMSource lcl_source = new DOMSource(mcl_doc);
        // The file is created or overwritten when transform writes to it.
        StreamResult lcl_result = new StreamResult(cl_f);
        lcl_transformer.transform(lcl_source, lcl_result);
    }
}
