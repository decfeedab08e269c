/*
 * Refreshes the main pane's info panel on the event thread unless the footer panel is in pause
 * mode.
 */
package main;

final class MainSplitPane$70 implements Runnable {
    final MainSplitPane$69 thread;

    MainSplitPane$70(MainSplitPane$69 reloadThread) {
        thread = reloadThread;
    }

    public void run() {
        if (!thread.mainPane.jFooterPanel.pauseMode) {
            thread.mainPane.infoPanel.refresh();
        }
    }
}
