/*
 * Tests the XML helpers. DomXMLUtils builds a DOM tree, saves it to a file and parses files back.
 * XMLOutStack and XMLOut write XML straight to a file. Each written file is parsed again, which
 * shows it is well formed and that special characters in text and attributes were escaped.
 */
package com.jalrinix.xml;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.UncheckedIOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class XMLTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void documentSavesAndParsesBack() throws Exception {
		DomXMLUtils xml = new DomXMLUtils();
		Element root = xml.newRootElement();
		Element person = xml.newElement("person", root);
		// The "&" in the text must be escaped on save and restored on parse.
		xml.addText(person, "name", "Ada & Co");
		xml.addText(root, "name", "second");
		File f = tmp.newFile("doc.xml");
		xml.saveToFile(f);

		DomXMLUtils back = new DomXMLUtils(f);
		Element parsedRoot = back.getFirstElement("root");
		// Searching from the root finds the nested person/name before the root's direct "second"
		// child, so the search runs over descendants in document order.
		assertEquals("Ada & Co", back.getValueOfFirstChildOf(parsedRoot, "name"));
		assertEquals("Ada & Co", back.getValueOfFirstChildOf(back.getFirstChildOf(parsedRoot, "person"), "name"));
		int count = 0;
		// Both name elements are counted, the nested one and the direct one.
		for (Element e : back.getElementIterable(back.getElementsByTagNameOf("name", parsedRoot))) {
			count += e.getTagName().equals("name") ? 1 : 0;
		}
		assertEquals(2, count);
		// A tag that does not exist gives null.
		assertEquals(null, back.getFirstElement("missing"));
	}

	@Test
	public void streamedWritersGiveFilesThatParse() throws Exception {
		File stacked = tmp.newFile("stack.xml");
		// push opens a tag with optional attribute pairs, pop closes the most recent open tag, and
		// out writes a self-closing element.
		XMLOutStack stack = new XMLOutStack(stacked);
		stack.header();
		stack.push("people");
		stack.push("person", "name", "A & \"B\" <c>");
		stack.out("tag");
		stack.out("empty", "k", "v");
		stack.pop();
		stack.pop();
		stack.finish();
		DomXMLUtils parsed = DomXMLUtils.create(stacked, false, true, null);
		assertEquals("A & \"B\" <c>", parsed.getFirstElement("person").getAttribute("name"));
		assertEquals("v", parsed.getFirstChildOf(parsed.getFirstElement("people"), "empty").getAttribute("k"));

		File plain = tmp.newFile("out.xml");
		// Unlike the stack writer, XMLOut needs each closing tag named explicitly and in the right
		// order.
		XMLOut out = new XMLOut(plain);
		out.header();
		out.openTag("root", "id", "1");
		out.openTag("inner");
		out.emptyTag("leaf");
		out.emptyTag("leaf", "n", "2");
		out.closeTag("inner");
		out.closeTag("root");
		out.finish();
		DomXMLUtils parsedOut = DomXMLUtils.create(plain, false, false, null);
		assertEquals("1", parsedOut.getFirstElement("root").getAttribute("id"));
		// Both leaf elements are found, the one with attributes and the one without.
		assertEquals(2, parsedOut.getElementsByTagName("leaf").getLength());
	}

	@Test(expected = UncheckedIOException.class)
	public void xmlOutFailsAtOnceWhenItsFileCannotBeOpened() {
		// The file is opened in the constructor, so a missing parent folder fails right there with
		// UncheckedIOException.
		new XMLOut(new File(tmp.getRoot(), "missing/out.xml"));
	}
}
