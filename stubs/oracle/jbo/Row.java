/* Stand-in for Oracle ADF's oracle.jbo.Row, which no registry serves. */
package oracle.jbo;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Row {
    private final String name;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    Row(String name) {
        this.name = name;
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    /**
     * Ignores depthCount and options and writes every attribute, whereas ADF's writeXML uses them
     * to limit depth and attributes.
     */
    public Document writeXML(int depthCount, long options) throws Exception {
        Document document = newDocument();
        document.appendChild(toElement(document));
        return document;
    }

    Element toElement(Document document) {
        Element element = document.createElement(name);
        for (Map.Entry<String, Object> attribute : attributes.entrySet()) {
            Element child = document.createElement(attribute.getKey());
            child.setTextContent(String.valueOf(attribute.getValue()));
            element.appendChild(child);
        }
        return element;
    }

    static Document newDocument() throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }
}
