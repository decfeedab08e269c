/*
 * Reloads the current info panel's data off the event thread when the session is online, then
 * schedules MainSplitPane$70 to refresh it. If any exception occurs, the node's info panel class
 * becomes MainSplitPane.InfoNoLongerValid and the node is selected again on the event thread.
 */
package main;

import javax.swing.SwingUtilities;

final class MainSplitPane$69 extends Thread {
    final MainSplitPane mainPane;
    private final boolean reload;
    private final MainSplitPane.SSATreeNode ssaNode;

    MainSplitPane$69(MainSplitPane pane, String name, boolean reloadData, MainSplitPane.SSATreeNode node) {
        super(name);
        mainPane = pane;
        reload = reloadData;
        ssaNode = node;
    }

    public void run() {
        MainSplitPane.logger.fine("enter reload thread");
        try {
            if (mainPane.getSession().isOnline()) {
                mainPane.infoPanel.loadInitialData(reload);
            }
            SwingUtilities.invokeLater(new MainSplitPane$70(this));
        } catch (Exception exception) {
            ssaNode.setInfoPanelClassName(MainSplitPane.InfoNoLongerValid.class.getName());
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // Clearing first turns the following setSelectionPath into a real selection
                    // change even when this node was already selected.
                    mainPane.jNavTree.clearSelection();
                    mainPane.jNavTree.setSelectionPath(mainPane.getTreePathForIdent(ssaNode.getIdent()));
                }
            });
        }
        // Reached on both paths, so waiting mode ends whether the load succeeded or failed.
        mainPane.viewer.stopWaiting();
        MainSplitPane.logger.fine("leave reload thread");
    }
}
