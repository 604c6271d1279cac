package my.utm.fs.core.pnm.dao;

/**
 * FsAccountPayable DAO module.
 */
public interface FsAccountPayableDao {

}
