/*
 * Invoice entity in FS_BILL_INVOICE that adds no fields. After the superclass constructor runs,
 * the constructor marks each new instance with payment type INVOICE and invoice type BILL.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import my.utm.fs.core.pyn.model.FsBillInvoice;
import my.utm.fs.core.pyn.model.FsInvoiceType;
import my.utm.fs.core.pyn.model.FsPaymentType;

@Entity(name = "FsBillInvoice")
@Table(name = "FS_BILL_INVOICE")
public class FsBillInvoiceImpl extends FsInvoiceImpl implements FsBillInvoice, Serializable {

    private static final long serialVersionUID = 1L;

    public FsBillInvoiceImpl() {
        super();
        setPaymentType(FsPaymentType.INVOICE);
        setInvoiceType(FsInvoiceType.BILL);
    }
}
