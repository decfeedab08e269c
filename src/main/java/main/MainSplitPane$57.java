/*
 * Pushes the task's overload value into the main pane's info panel, doing nothing when no info
 * panel exists.
 */
package main;

final class MainSplitPane$57 implements Runnable {
    final MainSplitPane.OverloadProtectionTask task;

    MainSplitPane$57(MainSplitPane.OverloadProtectionTask overloadTask) {
        task = overloadTask;
    }

    public void run() {
        if (task.mainPane.infoPanel != null) {
            task.mainPane.infoPanel.setOverload(task.overload);
        }
    }
}
