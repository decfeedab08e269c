package data;

import java.util.EventListener;

/**
 * Is told when a data object or one of its descendants changed.
 */
public interface DataObjectListener extends EventListener {
    /**
     * Called on the thread that stored the values, such as the monitoring timer's.
     */
    void dataUpdated(DataObjectEvent e);
}
