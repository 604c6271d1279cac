/*
 * Unit record with a settable code and description, plus a @Transient summary that JPA does not
 * persist.
 */
package my.utm.fs.core.das.model;

import javax.persistence.Transient;

public interface FsUnit extends FsObject {

    String getCode();

    void setCode(String code);

    String getDescription();

    void setDescription(String description);

    @Transient
    String getSummary();
    
}
