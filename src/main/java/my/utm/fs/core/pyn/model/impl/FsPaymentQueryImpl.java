/*
 * Maps a query message raised against a payment to FS_PAYMENT_QUERY, holding the text, the payment
 * it refers to and embedded metadata. The id comes from its own sequence. Equality rests on that
 * id, while the hash is a class-wide constant, so a query keeps the same hash before and after it
 * is saved.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pyn.model.FsPayment;
import my.utm.fs.core.pyn.model.FsPaymentQuery;

@Entity(name = "FsPaymentQuery")
@Table(name = "FS_PAYMENT_QUERY")
public class FsPaymentQueryImpl implements FsPaymentQuery, Serializable {
    private static final long serialVersionUID = 1l;

    /**
     * Filled from SEQ_FS_PAYMENT_QUERY at persist time with allocationSize 1; it is null on a new
     * query.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_PAYMENT_QUERY")
    @SequenceGenerator(name = "SEQ_FS_PAYMENT_QUERY", sequenceName = "SEQ_FS_PAYMENT_QUERY", allocationSize = 1)
    private Long id;

    @Column(name = "MESSAGE")
    private String message;

    /**
     * Cascade ALL passes persist, merge, remove, refresh and detach from the query on to its
     * payment. Saving a query therefore also saves a new or changed payment, and removing the
     * query also removes the payment.
     */
    @ManyToOne(targetEntity = FsPaymentImpl.class,cascade = CascadeType.ALL)
    @JoinColumn(name = "PAYMENT_ID")
    private FsPayment payment;

    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public FsPayment getPayment() {
        return payment;
    }

    public void setPayment(FsPayment payment) {
        this.payment = payment;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }


    /**
     * Only other FsPaymentQueryImpl instances can match, and only when both ids are set and equal.
     * An unsaved query equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (other instanceof FsPaymentQueryImpl) {
            FsPaymentQuery _other = (FsPaymentQuery) other;
            // For example, two instances that both have id 4 are equal, but two new instances with
            // null ids are not, even if every other field matches.
            return (null != this.getId() && null != _other.getId() && this.getId().equals(_other.getId()));
        }
        return false;
    }

    /**
     * Constant per class, so it stays stable when the id is assigned on save.
     */
    @Override
    public int hashCode() {
        return FsPaymentQueryImpl.class.hashCode();
    }
}
