/*
 * Runs a given task on a named thread and logs any Exception it throws instead of letting the
 * thread end with it. Afterwards it ends the viewer's waiting mode, whether the task completed or
 * threw.
 */
package main;

final class MainSplitPane$81 extends Thread {
    final MainSplitPane mainPane;
    private final Runnable task;

    MainSplitPane$81(MainSplitPane pane, String name, Runnable runnable) {
        super(name);
        mainPane = pane;
        task = runnable;
    }

    public void run() {
        MainSplitPane.logger.fine("enter load thread");
        try {
            task.run();
        } catch (Exception exception) {
            MainSplitPane.logger.warning("Stop loading");
            MainSplitPane.logger.throwing(getClass().getName(), "loadThread started by startInLoadThread", exception);
        }
        mainPane.viewer.stopWaiting();
        MainSplitPane.logger.fine("leave load thread");
    }
}
