/*
 * Describes a transport claim item code that adds start and end destinations and a grade class.
 */
package my.utm.fs.core.das.model.impl;

import my.utm.fs.core.das.model.FsClaimItemCode;
import my.utm.fs.core.das.model.FsDestinationCode;
import my.utm.fs.core.das.model.FsGradeClassCode;

public interface FsTransClaimCode extends FsClaimItemCode {

    public FsDestinationCode getStartDestination();

    public FsDestinationCode getEndDestination();
    
    public FsGradeClassCode getGrade();
}
