package my.utm.fs.core.ui;

import my.utm.fs.core.das.model.FsObject;

/**
 * Menu item with a title
 *
 */
public interface FsMenu extends FsObject {
    /**
     * Child menu titles are built by appending "- child" to this title.
     */
    public String getTitle();
}
