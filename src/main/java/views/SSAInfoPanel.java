/*
 * Serves as the common base of info panels: it lays itself out with a BorderLayout, reserves the
 * north slot for an overload notice that starts hidden, and leaves the center to subclasses.
 * Subclasses must supply the title, initial loading, refresh and stopping of monitoring; the other
 * hooks default to doing nothing or to refusing selection.
 */
package views;

import comm.SSACommException;

import java.awt.BorderLayout;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;

import main.MainSplitPane;

import prop.ViewsProp;

/**
 * Base of the info panels shown right of the navigation tree; the content goes in the center.
 */
public abstract class SSAInfoPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    protected Hashtable params;
    protected MainSplitPane mainPane;
    private final JLabel overloadNotice = new JLabel(ViewsProp.getString("SSAInfoPanel.0"));

    public SSAInfoPanel(Hashtable params) {
        super(new BorderLayout());
        this.params = params;
        // The notice stays hidden until setOverload(true); because it is added before any subclass
        // content, it is always child 0.
        overloadNotice.setVisible(false);
        add(overloadNotice, BorderLayout.NORTH);
    }

    public void setMainPane(MainSplitPane mainPane) {
        this.mainPane = mainPane;
    }

    public abstract String getTitle();

    public abstract void loadInitialData(boolean reload) throws SSACommException;

    public abstract void refresh();

    public abstract void stopMonitoring(String newNodeIdent);

    public void startDataObjectListeners() {
    }

    public void stopDataObjectListeners(String newNodeIdent) {
    }

    public void actionSelect() {
    }

    public boolean canSelect() {
        return false;
    }

    public boolean isSelectPossible() {
        return false;
    }

    public void setOverload(boolean overload) {
        overloadNotice.setVisible(overload);
    }
}
