/*
 * Fetches trunk numbers from the session off the event thread when the session is online, then
 * hands control back to the Swing event thread. MainSplitPane$67 refreshes the tree on success.
 * MainSplitPane$68 ends waiting mode and shows an error status when a communication failure
 * occurs.
 */
package main;

import comm.SSACommException;

import javax.swing.SwingUtilities;

final class MainSplitPane$66 extends Thread {
    final MainSplitPane$65 listener;

    MainSplitPane$66(MainSplitPane$65 refreshListener, String name) {
        super(name);
        listener = refreshListener;
    }

    public void run() {
        MainSplitPane.logger.finer("Start refresh tree loadThread");
        try {
            if (listener.mainPane.getSession().isOnline()) {
                listener.mainPane.getSession().retrieveTrunkNumbers(listener.mainPane.viewer.getJStatusProgressBar(), 30);
            }
            // An offline session skips the fetch but still reaches this tree refresh.
            SwingUtilities.invokeLater(new MainSplitPane$67(this));
        } catch (SSACommException commException) {
            MainSplitPane.logger.warning("Read trunk numbers failed");
            MainSplitPane.logger.throwing(getClass().getName(), "refreshTree", commException);
            SwingUtilities.invokeLater(new MainSplitPane$68(this));
        }
        MainSplitPane.logger.finer("End refresh tree loadThread");
    }
}
