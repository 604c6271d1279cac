/*
 * Read-only view of a cost center application as a flow object, carrying its reference number,
 * description, type, shared flag, fund, responsibility center, project, sub-project and summary.
 */
package my.utm.fs.core.thc.model;

import my.utm.fs.core.das.model.FsFlowObject;
import my.utm.fs.core.das.model.FsFund;
import my.utm.fs.core.das.model.FsProject;
import my.utm.fs.core.das.model.FsResponsibilityCenter;
import my.utm.fs.core.das.model.FsSubProject;

public interface FsCostCenterApplication extends FsFlowObject {
    String getReferenceNo();

    String getDescription();

    boolean isShared();

    FsCostCenterApplicationType getApplicationType();

    FsFund getFund();

    FsResponsibilityCenter getResponsibilityCenter();

    FsProject getProject();

    FsSubProject getSubProject();

    String getSummary();
}
