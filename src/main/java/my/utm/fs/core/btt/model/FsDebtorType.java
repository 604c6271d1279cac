package my.utm.fs.core.btt.model;

/**
 * Kind of debtor, held by FsDebtor through getDebtorType. Stored by ordinal: add new constants at
 * the end.
 */
public enum FsDebtorType {
    STAFF, VENDOR, PERSON, AGENCY, ORGANIZATION;
}
