/*
 * Subtype that adds nothing beyond the shared FsConsumerStatement contract.
 */
package my.utm.fs.core.btt.model;

public interface FsGeneralStatement extends FsConsumerStatement {

}
