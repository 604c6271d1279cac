/*
 * An invoice raised for a purchase order. It extends the generic invoice with a source reference
 * number and a many-to-one link to the order. Its constructor fixes the payment type to INVOICE
 * and the invoice type to ORDER, so every instance is classified as an order invoice from the
 * start.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import my.utm.fs.core.poh.model.FsOrder;
import my.utm.fs.core.poh.model.impl.FsOrderImpl;
import my.utm.fs.core.pyn.model.FsInvoiceType;
import my.utm.fs.core.pyn.model.FsOrderInvoice;
import my.utm.fs.core.pyn.model.FsPaymentType;

/**
 * <p>
 * Invoice raised for an order
 * </p>
 */
@SuppressWarnings("serial")
@Entity(name = "FsOrderInvoice")
@Table(name = "FS_ORDER_INVOICE")
public class FsOrderInvoiceImpl extends FsInvoiceImpl
        implements FsOrderInvoice, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Source reference number
     */
    @Column(name = "SOURCE_NO")
    private String sourceNo;

    /**
     * Many invoices may reference one order through ORDER_ID. With cascade ALL, persist, merge,
     * refresh and remove on the invoice are all passed on to the referenced order.
     */
    @ManyToOne(targetEntity = FsOrderImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "ORDER_ID")
    private FsOrder order;

    /**
     * Sets both inherited type fields after the base constructor runs, so code that reads the
     * payment or invoice type sees the order-invoice values even before saving.
     */
    public FsOrderInvoiceImpl() {
        super();
        setPaymentType(FsPaymentType.INVOICE);
        setInvoiceType(FsInvoiceType.ORDER);
    }

    @Override
    public String getSourceNo() {
        return sourceNo;
    }

    @Override
    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    @Override
    public FsOrder getOrder() {
        return order;
    }

    @Override
    public void setOrder(FsOrder order) {
        this.order = order;
    }
}
