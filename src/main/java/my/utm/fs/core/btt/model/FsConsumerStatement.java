/*
 * Shared contract for every statement kind in this package; each statement belongs to one
 * FsConsumerAccount and owns lists of FsMemo and FsPostDatedCheque, whose elements point back
 * through getStatement. Deposits, memo instructions and memo notifications also point at a
 * statement, but there is no list of them here. The closed and written-off flags are independent
 * booleans.
 */
package my.utm.fs.core.btt.model;

import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsObject;

public interface FsConsumerStatement extends FsObject {

    public String getReferenceNo();

    public void setReferenceNo(String referenceNo);

    public String getSourceNo();

    public void setSourceNo(String sourceNo);

    public String getDescription();

    public void setDescription(String description);

    public boolean isClosed();

    public void setClosed(boolean closed);

    public boolean isWrittenOff();

    public void setWrittenOff(boolean writtenOff);

    /**
     * The statement type is a field apart from the Java subtype; nothing in this contract ties the
     * two together.
     */
    public FsConsumerStatementType getStatementType();

    public void setStatementType(FsConsumerStatementType statementType);

    public FsCostCenter getReceiver();

    public void setReceiver(FsCostCenter receiver);

    public boolean isInternal();

    public void setInternal(boolean internal);

    public FsConsumerAccount getAccount();

    public void setAccount(FsConsumerAccount account);

    public List<FsMemo> getMemos();

    public void setMemos(List<FsMemo> memos);

    public List<FsPostDatedCheque> getCheques();

    public void setCheques(List<FsPostDatedCheque> cheques);

    public String getSummary();

}
