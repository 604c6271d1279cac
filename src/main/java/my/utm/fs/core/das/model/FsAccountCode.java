/*
 * Account code that exposes a code and a description, with six single-letter String constants for
 * implementers and callers.
 */
package my.utm.fs.core.das.model;

public interface FsAccountCode extends FsObject {
    static final String A = "A";
    static final String B = "B";
    static final String E = "E";
    static final String L = "L";
    static final String H = "H";
    static final String P = "P";

    String getCode();

    String getDescription();
}
