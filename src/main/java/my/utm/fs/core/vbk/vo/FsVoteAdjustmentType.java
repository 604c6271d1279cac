package my.utm.fs.core.vbk.vo;

/**
 * This enum is used to define the adjustment to be NEW, Update, Delete
 *
 */
public enum FsVoteAdjustmentType {
    /**
     * The kind of change recorded in FsAdjustmentHolder.
     */
    NEW, UPDATE, DELETE
}
