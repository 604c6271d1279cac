/*
 * Mutable faculty code and description; getSummary is @Transient, a derived value not mapped to a
 * column.
 */
package my.utm.fs.core.das.model;

import javax.persistence.Transient;

public interface FsFaculty extends FsObject {
    String getCode();

    void setCode(String code);

    String getDescription();

    void setDescription(String description);

	@Transient
	String getSummary();
}
