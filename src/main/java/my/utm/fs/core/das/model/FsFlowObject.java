/*
 * Base for objects that carry workflow data in an FsFlowdata; FsDocument extends it.
 */
package my.utm.fs.core.das.model;

import my.utm.fs.core.das.model.impl.FsFlowdata;

public interface FsFlowObject extends FsObject {
	FsFlowdata getFlowdata();
    void setFlowdata(FsFlowdata flowdata);
}
