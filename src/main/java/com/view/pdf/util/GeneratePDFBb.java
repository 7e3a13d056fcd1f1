/*
 * Renders ADF view-object data as a PDF. Each export method finds an iterator binding and
 * serializes either its current row or its whole view object to a DOM with writeXML.
 * convertDOM2PDF then runs that DOM through an XSLT stylesheet loaded from the web application's
 * resources. The resulting XSL-FO is fed to Apache FOP, which writes the PDF to the caller's
 * stream. The caller's stream is closed once the transform is attempted, so each call needs a
 * fresh stream.
 */
package com.view.pdf.util;

import com.view.util.ADFUtils;

import java.io.InputStream;
import java.io.OutputStream;

import javax.faces.context.FacesContext;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.w3c.dom.Node;

public class GeneratePDFBb {
    private static String TEMPLATE_PATH = "/stylesheets"; //doc modelo de impressão            
    /**
     * Created once when the class loads and shared by every conversion for its user agents and Fop
     * instances.
     */
    private static FopFactory fopFactory = FopFactory.newInstance();    
    
    /**
     * The stylesheet is read through the current FacesContext, so this only works while a JSF
     * request is being handled; convertDOM2PDF closes the returned stream.
     */
    private static InputStream getTemplate(String template) {
        InputStream result;
        FacesContext facesContext = FacesContext.getCurrentInstance();
        result =
                facesContext.getExternalContext().getResourceAsStream(template);        
        return result;
    }

    /**
     * The transformer reads the DOM and sends SAX events straight into FOP's handler, so no
     * intermediate FO document is built in memory.
     */
    private static void convertDOM2PDF(Node xml, InputStream template,
                                       OutputStream out) {
        try {
            FOUserAgent foUserAgent = fopFactory.newFOUserAgent();            
            // Try-with-resources closes the stylesheet stream, and the finally closes out even
            // when the transform fails.
            try (InputStream stylesheet = template) {
                // The Fop is created first because its default handler is the destination of the
                // transform.
                Fop fop = fopFactory.newFop("application/pdf", foUserAgent, out);
                TransformerFactory factory = TransformerFactory.newInstance();
                Transformer transformer = factory.newTransformer(new StreamSource(stylesheet));                
                Source src = new DOMSource(xml);
                Result res = new SAXResult(fop.getDefaultHandler());
                transformer.transform(src, res);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            // Checked failures, including errors while closing, are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * This method exports the current row of the iterator, i.e. the row selected by user in a table
     * @param outputStream
     * @param tableIterator
     * @param templateStyleSheetName
     */
    public static void exportSelectedRowsToPDF(OutputStream outputStream,
                                             String tableIterator,
                                             String templateStyleSheetName) {
        String styleSheetPath = null;

        if (templateStyleSheetName != null) {            
            // The name is resolved under the web application's stylesheets folder, e.g.
            // "report.xsl" becomes "/stylesheets/report.xsl".
            styleSheetPath = TEMPLATE_PATH + "/" + templateStyleSheetName;
        }
        
        DCIteratorBinding dcIteratorBindings =
            ADFUtils.findIterator(tableIterator);
        ViewObject vo = dcIteratorBindings.getViewObject();
        Row row = vo.getCurrentRow();
        
        try {
            // The stylesheet receives a document holding only the selected row.
            convertDOM2PDF(row.writeXML(0, 0), getTemplate(styleSheetPath), outputStream);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }    

    /**
     * This method exports all rows to pdf.
     * @param outputStream
     * @param tableIterator
     * @param templateStyleSheetName
     */
    public static void exportAllRowsToPDF(OutputStream outputStream,
                                             String tableIterator,
                                             String templateStyleSheetName) {
        String styleSheetPath = null;

        // The stylesheet name resolves the same way as in the single-row export.
        if (templateStyleSheetName != null) {            
            styleSheetPath = TEMPLATE_PATH + "/" + templateStyleSheetName;
        }
        
        DCIteratorBinding dcIteratorBindings =
            ADFUtils.findIterator(tableIterator);
        ViewObject vo = dcIteratorBindings.getViewObject();
        
        try {
            // The whole view object is serialized here rather than one row, so the stylesheet sees
            // its rows together.
            convertDOM2PDF(vo.writeXML(0, 0), getTemplate(styleSheetPath), outputStream);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }    


}
