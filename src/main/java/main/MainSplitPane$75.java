/*
 * Clears navKeyPressed on every mouse press in the tree, so the latest navigation is no longer
 * marked as coming from a key.
 */
package main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainSplitPane$75 extends MouseAdapter {
    final MainSplitPane mainPane;

    MainSplitPane$75(MainSplitPane pane) {
        mainPane = pane;
    }

    public void mousePressed(MouseEvent mouseEvent) {
        mainPane.navKeyPressed = false;
        if (mouseEvent.getPoint().getX() < 5D && mouseEvent.getPoint().getY() < 5D) {
            mouseEvent.getModifiers();
        }
    }
}
