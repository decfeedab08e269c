package main;

import javax.swing.ImageIcon;

import prop.MainProp;

/**
 * Failure step on the event thread: leave waiting mode and show a warning with an icon.
 */
final class MainSplitPane$68 implements Runnable {
    final MainSplitPane$66 thread;

    MainSplitPane$68(MainSplitPane$66 refreshThread) {
        thread = refreshThread;
    }

    public void run() {
        thread.listener.mainPane.viewer.stopWaiting();
        // The leading slash makes the icon path absolute on the classpath, so the package of
        // SSAViewer does not matter.
        thread.listener.mainPane.viewer.setStatusBarText(MainProp.getString("MainSplitPane.155"), new ImageIcon(SSAViewer.class.getResource("/images/exclamation.gif")));
    }
}
