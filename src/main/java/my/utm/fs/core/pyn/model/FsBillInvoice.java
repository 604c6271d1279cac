/*
 * Invoice subtype that adds no members to FsInvoice, so only the type itself distinguishes it.
 */
package my.utm.fs.core.pyn.model;

public interface FsBillInvoice extends FsInvoice
{
}
