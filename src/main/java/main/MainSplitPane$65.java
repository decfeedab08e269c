/*
 * Handles a tree refresh action by putting the viewer into waiting mode and showing a temporary
 * status text. It then starts the named thread MainSplitPane$66, which reloads trunk numbers and
 * refreshes the tree.
 */
package main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import prop.MainProp;

final class MainSplitPane$65 implements ActionListener {
    final MainSplitPane mainPane;

    MainSplitPane$65(MainSplitPane pane) {
        mainPane = pane;
    }

    public void actionPerformed(ActionEvent event) {
        mainPane.viewer.startWaiting();
        mainPane.viewer.setStatusBarTempText(MainProp.getString("MainSplitPane.150"), null);
        // The new thread replaces whatever reference loadThread held before.
        mainPane.loadThread = new MainSplitPane$66(this, "RefreshTreeLoadThread");
        mainPane.loadThread.start();
    }
}
