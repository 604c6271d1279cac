/*
 * Kinds of FsConsumer, as returned by getConsumerType.
 */
package my.utm.fs.core.das.model;

public enum FsConsumerType {
    STAFF, VENDOR, PERSON, AGENCY, ORGANIZATION;
}
