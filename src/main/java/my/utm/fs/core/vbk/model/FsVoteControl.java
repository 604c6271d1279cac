package my.utm.fs.core.vbk.model;

/**
 * Defines the type of vote control.
 *
 */
public enum FsVoteControl {

    /**
     * Four control modes with no behaviour of their own; reordering the constants changes their
     * ordinal() values.
     */
    NO_CONTROL, TOTAL_CONTROL, FLOOR_CEILING_CONTROL, NEGATIVE_CONTROL

}
