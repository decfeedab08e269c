/*
 * Placeholder info panel titled "Dummy" whose load, refresh and stop-monitoring calls do nothing.
 * It can be used wherever an SSAInfoPanel is required but no data is shown.
 */
package main;

import java.util.Hashtable;

import views.SSAInfoPanel;

final class MainSplitPane$79 extends SSAInfoPanel {
    private static final long serialVersionUID = -4961340979407278841L;
    final MainSplitPane mainPane;

    MainSplitPane$79(MainSplitPane pane, Hashtable params) {
        super(params);
        mainPane = pane;
    }

    public String getTitle() {
        return "Dummy";
    }

    public void loadInitialData(boolean reload) {
    }

    public void refresh() {
    }

    public void stopMonitoring(String newNodeIdent) {
    }
}
