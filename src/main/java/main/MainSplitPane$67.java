/*
 * On the Swing event thread, rebuilds the navigation tree with null arguments and shows the
 * completion text through the viewer's after-waiting-mode status setter.
 */
package main;

import prop.MainProp;

final class MainSplitPane$67 implements Runnable {
    final MainSplitPane$66 thread;

    MainSplitPane$67(MainSplitPane$66 refreshThread) {
        thread = refreshThread;
    }

    public void run() {
        thread.listener.mainPane.refreshTree(null, null);
        thread.listener.mainPane.viewer.setStatusBarTempTextAfterWaitingMode(MainProp.getString("MainSplitPane.166"), null);
    }
}
