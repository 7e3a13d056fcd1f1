/* Stand-in for Oracle ADF's oracle.jbo.ViewObject, which no registry serves. */
package oracle.jbo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ViewObject {
    private final String name;
    private final List<Row> rows = new ArrayList<>();
    private Row currentRow;

    public ViewObject(String name) {
        this.name = name;
    }

    public Row createRow() {
        return new Row(name + "Row");
    }

    public void insertRow(Row row) {
        rows.add(row);
    }

    public void setCurrentRow(Row row) {
        currentRow = row;
    }

    public Row getCurrentRow() {
        return currentRow;
    }

    /**
     * Ignores depthCount and options and writes every inserted row, unlike ADF, whose writeXML
     * honours them.
     */
    public Document writeXML(int depthCount, long options) throws Exception {
        Document document = Row.newDocument();
        Element element = document.createElement(name);
        for (Row row : rows) {
            element.appendChild(row.toElement(document));
        }
        document.appendChild(element);
        return document;
    }
}
