/*
 * Carries a communication failure to the event thread and has the main pane restore the previous
 * info panel, passing the exception along.
 */
package main;

import comm.SSACommException;

final class MainSplitPane$78 implements Runnable {
    final MainSplitPane$76 thread;
    private final SSACommException exception;

    MainSplitPane$78(MainSplitPane$76 loadThread, SSACommException commException) {
        thread = loadThread;
        exception = commException;
    }

    public void run() {
        thread.mainPane.recoverOldInfoPanel(exception);
    }
}
