/*
 * Read-only view of one key/value setting owned by an application.
 */
package my.utm.fs.core.thc.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsCostCenterApplicationItem extends FsObject {
    FsCostCenterConfig getKey();

    String getValue();

    FsCostCenterApplication getApplication();
}
