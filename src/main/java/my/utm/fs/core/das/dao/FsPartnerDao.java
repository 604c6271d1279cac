/*
 * Single lookup returning the FsPartner matched by a string key.
 */
package my.utm.fs.core.das.dao;

import my.utm.fs.core.das.model.FsPartner;

public interface FsPartnerDao {

    FsPartner findPartnerByKey(String name);
}
