/*
 * Workflow-tracked document with a reference number and cancel and remove comments.
 */
package my.utm.fs.core.das.model;

import java.math.BigDecimal;

public interface FsDocument extends FsFlowObject {
    static final String DOCUMENT_PATH = "/documents";

    /**
     * Built from the double 20000.0, which is exactly representable, so the value is 20000 with
     * scale 0.
     */
    static final BigDecimal LOWER_LEVEL_LIMIT = new BigDecimal(20000.0);

    String getReferenceNo();

    void setReferenceNo(String referenceNo);

    String getCancelComment();

    void setCancelComment(String cancelComment);

    String getRemoveComment();

    void setRemoveComment(String removeComment);
}
