/*
 * Read-only view pairing a domain and a flow state with a script string.
 */
package my.utm.fs.core.das.model;

public interface FsRouter extends FsObject {

    String getDomain();

    FsFlowStateType getFlowState();

    String getScript();
}
