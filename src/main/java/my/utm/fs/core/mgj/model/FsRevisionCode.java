/*
 * Read-only contract for a revision code: code text, description, summary, type and a parent code.
 */
package my.utm.fs.core.mgj.model;

import my.utm.fs.core.das.model.FsObject;

public interface FsRevisionCode extends FsObject {

    String getCode();

    String getDescription();

    String getSummary();

    FsRevisionCodeType getType();

    FsRevisionCode getParent();

}
