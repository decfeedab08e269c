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
        SSAViewer ssaviewer = thread.listener.mainPane.viewer;
        String text = MainProp.getString("MainSplitPane.155");
        // cached class reference used to resolve the icon resource
        Class viewerClass = MainSplitPane.class$1;
        if (viewerClass == null) {
            try {
                viewerClass = Class.forName("main.SSAViewer");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            MainSplitPane.class$1 = viewerClass;
        }
        // The leading slash makes the icon path absolute on the classpath, so the package of
        // viewerClass does not matter.
        ssaviewer.setStatusBarText(text, new ImageIcon(viewerClass.getResource("/images/exclamation.gif")));
    }
}
