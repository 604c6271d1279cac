package my.utm.fs.core.pnm.dao.impl;

import my.utm.fs.core.pnm.dao.FsAccountPayableDao;

import org.springframework.stereotype.Repository;

/**
 * Declares no members of its own.
 */
@Repository("accountPayableDao")
public class FsAccountPayableDaoImpl implements FsAccountPayableDao {

}
