package my.utm.fs.core.das.dao;

import my.utm.fs.core.das.model.FsAgency;

/**
 * Read-only: the single lookup returns one agency per syarikatFk.
 */
public interface FsAgencyDao {

    /**
     * Returns data of agency account linked to respective company 
     * 
     * @param syarikatFk    Syarikat ID
     * @return              Data of agency account
     */
    public FsAgency findBySyarikatFk(Long syarikatFk);
    
}
