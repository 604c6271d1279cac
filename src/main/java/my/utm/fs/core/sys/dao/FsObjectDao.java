/*
 * Declares a lookup of any entity by its entity name and id.
 */
package my.utm.fs.core.sys.dao;

import my.utm.fs.core.das.model.FsObject;

public interface FsObjectDao {
    FsObject findObjectById(String entityName, Long id);
}
