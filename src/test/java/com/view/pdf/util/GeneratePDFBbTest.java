package com.view.pdf.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;

import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.apache.myfaces.test.mock.MockApplication22;
import org.apache.myfaces.test.mock.MockExternalContext22;
import org.apache.myfaces.test.mock.MockFacesContext22;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockServletContext;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs both exports inside a JSF request whose page bindings hold an iterator over two rows.
 */
public class GeneratePDFBbTest {
    private MockFacesContext22 facesContext;
    private ViewObject employees = new ViewObject("Employees");
    private ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        MockServletContext servletContext = new MockServletContext();
        servletContext.setDocumentRoot(new File("src/main/webapp"));
        MockExternalContext22 externalContext = new MockExternalContext22(servletContext,
                new MockHttpServletRequest(), new MockHttpServletResponse());
        facesContext = new MockFacesContext22(externalContext);
        facesContext.setApplication(new MockApplication22());
        externalContext.getRequestMap().put("bindings",
                Collections.singletonMap("EmployeesIterator", new DCIteratorBinding(employees)));
        employees.insertRow(employee("Ana Lima", "Lisboa"));
        employees.insertRow(employee("Rui Costa", "Porto"));
    }

    @After
    public void tearDown() {
        facesContext.release();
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
        assertTrue(text, text.contains("Name: Ana Lima") && text.contains("City: Lisboa"));
        assertTrue(text, text.contains("Name: Rui Costa") && text.contains("City: Porto"));
    }

    @Test
    public void exportSelectedRowWritesOnlyTheCurrentRow() throws Exception {
        employees.setCurrentRow(employee("Eva Sousa", "Braga"));
        GeneratePDFBb.exportSelectedRowsToPDF(out, "EmployeesIterator", "report.xsl");
        String text = pdfText();
        assertTrue(text, text.contains("Name: Eva Sousa") && text.contains("City: Braga"));
        assertFalse(text, text.contains("Ana Lima"));
    }

    @Test
    public void missingStylesheetWritesNoPage() throws Exception {
        GeneratePDFBb.exportAllRowsToPDF(out, "EmployeesIterator", "missing.xsl");
        assertFalse(out.toString("ISO-8859-1").contains("/Page"));
    }
}
