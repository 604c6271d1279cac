package my.utm.fs.core.das.model;

/**
 * A running number kept per code (one of FsReferenceNoConstants) and campus. Read it with a lock,
 * take the next value and update it in the same transaction.
 */
public interface FsReferenceNo extends FsObject {

    String getCode();

    void setCode(String code);

    FsCampus getCampus();

    void setCampus(FsCampus campus);

    Long getCurrentValue();

    void setCurrentValue(Long currentValue);
}
