/*
 * Loads a newly chosen info panel off the event thread. It fetches initial data only when the
 * session is online and always starts the panel's data listeners. It then shows the panel on the
 * event thread through MainSplitPane$77. A communication failure instead passes the exception to
 * MainSplitPane$78.
 */
package main;

import comm.SSACommException;

import javax.swing.SwingUtilities;

final class MainSplitPane$76 extends Thread {
    final MainSplitPane mainPane;

    MainSplitPane$76(MainSplitPane pane, String name) {
        super(name);
        mainPane = pane;
    }

    public void run() {
        MainSplitPane.logger.fine("enter load thread");
        try {
            if (mainPane.getSession().isOnline()) {
                mainPane.newInfoPanel.loadInitialData(false);
            }
            mainPane.newInfoPanel.startDataObjectListeners();
            SwingUtilities.invokeLater(new MainSplitPane$77(this));
        } catch (SSACommException commException) {
            MainSplitPane.logger.info(commException.getLocalizedMessage());
            MainSplitPane.logger.throwing("loadThread", "run", commException);
            SwingUtilities.invokeLater(new MainSplitPane$78(this, commException));
        }
        MainSplitPane.logger.fine("leave load thread");
    }
}
