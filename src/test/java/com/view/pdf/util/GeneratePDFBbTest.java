/*
 * Checks that GeneratePDFBb turns the rows behind a page iterator into a PDF through an XSL
 * stylesheet, reading the result back as text with PDFBox. setUp builds a mock JSF context and
 * puts a request-scoped "bindings" map there, so the expression #{bindings.EmployeesIterator}
 * resolves to an iterator over the two employee rows.
 */
package com.view.pdf.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;

import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.apache.myfaces.test.mock.*;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;

public class GeneratePDFBbTest {
    /**
     * JUnit 4 creates a new instance for each test, so every test gets a fresh view object and an
     * empty output stream.
     */
    private final ViewObject employees = new ViewObject("Employees");
    /**
     * Field initializers run in order, so employees must be declared first; rows are only added to
     * it in setUp.
     */
    private final Row ana = employee("Ana Lima", "Lisboa");
    private final Row rui = employee("Rui Costa", "Porto");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        MockServletContext servletContext = new MockServletContext();
        servletContext.setDocumentRoot(new File("src/main/webapp"));
        MockFacesContext22 facesContext = new MockFacesContext22(new MockExternalContext22(servletContext,
                new MockHttpServletRequest(), new MockHttpServletResponse()));
        facesContext.setApplication(new MockApplication22());
        // EL resolves "bindings" from the request scope and then "EmployeesIterator" as a key of
        // this map.
        facesContext.getExternalContext().getRequestMap().put("bindings",
                Collections.singletonMap("EmployeesIterator", new DCIteratorBinding(employees)));
        employees.insertRow(ana);
        employees.insertRow(rui);
    }

    private Row employee(String name, String city) {
        Row row = employees.createRow();
        row.setAttribute("Name", name);
        row.setAttribute("City", city);
        return row;
    }

    private String pdfText() throws Exception {
        try (PDDocument document = PDDocument.load(out.toByteArray())) {
            return new PDFTextStripper().getText(document);
        }
    }

    @Test
    public void exportAllRowsWritesEveryRow() throws Exception {
        GeneratePDFBb.exportAllRowsToPDF(out, "EmployeesIterator", "report.xsl");
        String text = pdfText();
        // The exact "Name: …\nCity: …" layout comes from both report.xsl and how PDFTextStripper
        // breaks lines.
        assertTrue(text, text.contains("Name: Ana Lima\nCity: Lisboa") && text.contains("Name: Rui Costa"));
    }

    @Test
    public void exportSelectedRowWritesOnlyThatRow() throws Exception {
        // Only rui is current, so "Ana" appearing anywhere would mean the export wrote more than
        // the selected row.
        employees.setCurrentRow(rui);
        GeneratePDFBb.exportSelectedRowsToPDF(out, "EmployeesIterator", "report.xsl");
        String text = pdfText();
        assertTrue(text, text.contains("Name: Rui Costa\nCity: Porto") && !text.contains("Ana"));
    }

    @Test
    public void missingStylesheetFailsWithNoPage() throws Exception {
        assertThrows(RuntimeException.class,
                () -> GeneratePDFBb.exportAllRowsToPDF(out, "EmployeesIterator", "missing.xsl"));
        // ISO-8859-1 maps every byte to one char, so binary PDF content cannot break the search,
        // and no "/Page" means no page was written before the failure.
        assertFalse(out.toString("ISO-8859-1").contains("/Page"));
    }
}
