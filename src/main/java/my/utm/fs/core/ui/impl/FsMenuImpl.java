package my.utm.fs.core.ui.impl;

import java.io.Serializable;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.ui.FsMenu;

/**
 * A menu item built by FsMenuDaoImpl; it is not stored. Method security finds its ACL by its model
 * interface, FsMenu, and its id.
 */
public class FsMenuImpl implements FsMenu, Serializable {

    private Long id;

    private String title;

    private FsMetadata metadata;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
}
