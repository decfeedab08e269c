package data;

import java.util.EventObject;

/**
 * Tells that the values of a data object changed; the source is that object.
 */
public class DataObjectEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    /**
     * Ancestors receive it too, so the source may be a descendant.
     */
    public DataObjectEvent(DataObject source) {
        super(source);
    }
}
