/*
 * Swaps the freshly loaded info panel into view on the Swing event thread.
 */
package main;

final class MainSplitPane$77 implements Runnable {
    final MainSplitPane$76 thread;

    MainSplitPane$77(MainSplitPane$76 loadThread) {
        thread = loadThread;
    }

    public void run() {
        thread.mainPane.showNewInfoPanel();
    }
}
