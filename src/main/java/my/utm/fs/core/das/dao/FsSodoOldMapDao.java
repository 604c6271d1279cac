/*
 * Declares a single lookup of FsSodoOldMap by oldCode.
 */
package my.utm.fs.core.das.dao;

import my.utm.fs.core.das.model.FsSodoOldMap;

public interface FsSodoOldMapDao {
    FsSodoOldMap findByOldCode(final String oldCode);
}
