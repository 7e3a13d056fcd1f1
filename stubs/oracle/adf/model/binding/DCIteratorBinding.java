/* Stand-in for Oracle ADF's oracle.adf.model.binding.DCIteratorBinding, which no registry serves. */
package oracle.adf.model.binding;

import oracle.jbo.ViewObject;

public class DCIteratorBinding {
    private final ViewObject viewObject;

    public DCIteratorBinding(ViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public ViewObject getViewObject() {
        return viewObject;
    }
}
