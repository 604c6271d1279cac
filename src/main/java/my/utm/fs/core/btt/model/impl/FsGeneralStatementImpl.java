/*
 * Maps a consumer statement of the GENERAL kind to its own table; it adds no fields, and its
 * constructor only sets the statement type once the inherited setup has run.
 */
package my.utm.fs.core.btt.model.impl;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.btt.model.FsConsumerStatementType;
import my.utm.fs.core.btt.model.FsGeneralStatement;

@Entity(name="FsGeneralStatement")
@Table(name="FS_GENERAL_STATEMENT")
public class FsGeneralStatementImpl extends FsConsumerStatementImpl implements FsGeneralStatement {
    private static final long serialVersionUID = 1L;

    public FsGeneralStatementImpl() {
        super();

        setStatementType(FsConsumerStatementType.GENERAL);
    }
}
