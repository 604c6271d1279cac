package my.utm.fs.core.btt.model;

/**
 * Adds no fields beyond FsMemo; matches FsMemoType.REMARK.
 */
public interface FsRemark extends FsMemo {

}
