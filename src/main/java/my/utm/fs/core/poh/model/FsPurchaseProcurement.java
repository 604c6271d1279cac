/*
 * Procurement subtype with no members of its own, told apart only by its type.
 */
package my.utm.fs.core.poh.model;

public interface FsPurchaseProcurement extends FsProcurement {

}
