package my.utm.fs.core.mgj.model;

import java.math.BigDecimal;
import java.util.List;

import my.utm.fs.core.das.model.FsCostCenter;
import my.utm.fs.core.das.model.FsDocument;

public interface FsRevision<I extends FsRevisionItem> extends FsDocument {

    /**
     * Interface fields are implicitly static and final; getSimpleName makes this "/FsRevision".
     */
    static final String PATH = "/" + FsRevision.class.getSimpleName();

    String getSourceNo();

    void setSourceNo(String sourceNo);

    String getDescription();

    void setDescription(String description);

    FsRevisionType getRevisionType();

    void setRevisionType(FsRevisionType revisionType);

    BigDecimal getTotalAmount();

    void setTotalAmount(BigDecimal totalAmount);

    boolean isInternal();

    void setInternal(boolean internal);

    FsCostCenter getRequester();

    void setRequester(FsCostCenter requester);

    FsRevisionCode getRevisionCode();

    void setRevisionCode(FsRevisionCode revisionCode);

    List<I> getItems();

    void setItems(List<I> items);

    List<FsRevisionLog> getLogs();

    void setLogs(List<FsRevisionLog> logs);

    String getPath();

}
