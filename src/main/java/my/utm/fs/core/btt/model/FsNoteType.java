/*
 * Tells whether an FsNote is a credit note or a debit note.
 */
package my.utm.fs.core.btt.model;

public enum FsNoteType {
    CREDIT, DEBIT
}
