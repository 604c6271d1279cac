/*
 * Maps a query message raised against a loan to FS_LOAN_QUERY, with embedded metadata, and bases
 * identity on the database id. Every entity-manager operation on a query, including persist, merge
 * and remove, cascades to its loan.
 */
package my.utm.fs.core.pjm.model.impl;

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
import my.utm.fs.core.pjm.model.FsLoan;
import my.utm.fs.core.pjm.model.FsLoanQuery;

@Entity(name = "FsLoanQuery")
@Table(name = "FS_LOAN_QUERY")
public class FsLoanQueryImpl
                         implements FsLoanQuery, Serializable {

    private static final long serialVersionUID = 1L;
    
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_LOAN_QUERY")
    @SequenceGenerator(name = "SEQ_FS_LOAN_QUERY", sequenceName = "SEQ_FS_LOAN_QUERY", allocationSize = 1)
    private Long id;

    @Column(name = "MESSAGE")
    private String message;
    
    @ManyToOne(targetEntity = FsLoanImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "LOAN_ID")
    private FsLoan loan;

    @Embedded
    private FsMetadata metadata;

    public FsLoanQueryImpl() {
        super();
    }
    
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String description) {
        this.message = description;
    }

    public FsLoan getLoan() {
        return this.loan;
    }

    public void setLoan(FsLoan loan) {
        this.loan = loan;
    }

    public FsMetadata getMetadata() {
        return this.metadata;
    }

    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    } 
    
    /**
     * Two queries are equal only when both have a non-null id and the ids match. Ids 5 and 5 give
     * true, an unsaved query with a null id compares false with any object, and an instance of
     * another class gives false.
     */
    public boolean equals(Object obj){
	if (obj == null) {
		 return false;
	}
	
        if (obj instanceof FsLoanQueryImpl) {
		// The instanceof check above guarantees this cast succeeds.
		FsLoanQuery that = (FsLoanQuery) obj;

		return ( null != getId()) && (null != that.getId())
				&& (getId().equals(that.getId()));
	}
	return false;
    }

    public int hashCode() {
        // Uses the id's hash once an id is assigned and the identity hash before that, so any two
        // equal queries (same non-null id) get the same hash.
        return (getId() != null) ? getId().hashCode() : System.identityHashCode(this);
    }

}
