package my.utm.fs.core.btt.model;

/**
 * Period that the rental rate of an FsRentalStatement is charged for. Stored by ordinal: add new
 * constants at the end.
 */
public enum FsRentalRateType {
    DAILY, MONTHLY, YEARLY;
}
