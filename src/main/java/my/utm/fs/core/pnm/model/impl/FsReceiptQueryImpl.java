package my.utm.fs.core.pnm.model.impl;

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
import my.utm.fs.core.pnm.model.FsReceipt;
import my.utm.fs.core.pnm.model.FsReceiptQuery;

/**
 * Implementation of a receipt query.
 * 
 */
@Entity(name = "FsReceiptQuery")
@Table(name = "FS_RECEIPT_QUERY")
public class FsReceiptQueryImpl implements FsReceiptQuery, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * With allocationSize 1 each insert takes its own sequence value rather than one from a
	 * reserved block.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_RECEIPT_QUERY")
	@SequenceGenerator(name = "SEQ_FS_RECEIPT_QUERY", sequenceName = "SEQ_FS_RECEIPT_QUERY", allocationSize = 1)
	private Long id;

    @Column(name = "MESSAGE")
    private String message;

    /**
     * Cascade ALL carries persist, merge and remove from the query to the queried receipt.
     */
    @ManyToOne(targetEntity = FsReceiptImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "RECEIPT_ID")
	private FsReceipt receipt;

	/**
	 * Metadata fields are embedded as columns of this table.
	 */
	@Embedded
	private FsMetadata metadata;

	/**
	 * Get ID of query.
	 *
	 * @return
	 *      ID of query.
	 */
	@Override
	public Long getId() {
		return id;
	}

	/**
	 * Set ID of query.
	 *
	 * @param   id
	 *      ID of query.
	 */
	public void setId(Long id) {
		this.id = id;
	}

    /**
     * Get message/reason of query.
     *
     * @return
     *      Message/reason of query.
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Set message/reason of query.
     *
     * @param   message
     *      Message/reason of query.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
	 * Get receipt that being queried.
	 *
	 * @return
	 *      Receipt that being queried.
	 */
	@Override
	public FsReceipt getReceipt() {
		return receipt;
	}

	/**
	 * Set receipt that being queried.
	 *
	 * @param   receipt
	 *      Receipt that being queried.
	 */
	public void setReceipt(FsReceipt receipt) {
		this.receipt = receipt;
	}

	/**
	 * Get metadata of query.
	 *
	 * @return
	 *      Metadata of query.
	 */
	@Override
	public FsMetadata getMetadata() {
		return metadata;
	}

	/**
	 * Set metadata of query.
	 *
	 * @param   metadata
	 *      Metadata of query.
	 */
	@Override
	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}

	/**
	 * Only another FsReceiptQueryImpl with the same non-null ID is equal. Queries without an ID
	 * never match, so list lookups by equality will not find unsaved ones.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (o instanceof FsReceiptQueryImpl) {
			FsReceiptQuery that = (FsReceiptQuery) o;
			return (null != this.getId() && null != that.getId() && this.getId().equals(that.getId()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		return (null == getId()) ? 0 : getId().hashCode();
	}
}
