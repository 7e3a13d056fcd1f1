package com.view.util;

import javax.faces.context.FacesContext;

import oracle.adf.model.binding.DCIteratorBinding;

public class ADFUtils {
    /**
     * Finds an iterator binding of the current page's bindings, as #{bindings.name} does in EL.
     * @param name the iterator's name in the page's bindings
     * @return the iterator binding
     */
    public static DCIteratorBinding findIterator(String name) {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        return facesContext.getApplication().evaluateExpressionGet(facesContext,
                "#{bindings." + name + "}", DCIteratorBinding.class);
    }
}
