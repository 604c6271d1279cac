package my.utm.fs.core.pnm.dao.impl;

import my.utm.fs.core.pnm.dao.FsAccountPayableDao;

/**
 * Declares no members of its own and, unlike FsCollectionDaoImpl, carries no repository
 * annotation.
 */
public class FsAccountPayableDaoImpl implements FsAccountPayableDao {

}
