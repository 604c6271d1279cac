/*
 * Maps one log entry about a loan to a row of FS_LOAN_LOG. Each entry holds a message, optional
 * detail text, a severity level, the loan it belongs to and embedded metadata. It is a plain JPA
 * bean with no logic: callers fill it through the setters and the persistence provider writes it.
 */
package my.utm.fs.core.pjm.model.impl;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsLogLevel;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.pjm.model.FsLoan;
import my.utm.fs.core.pjm.model.FsLoanLog;

@Entity(name = "FsLoanLog")
@Table(name = "FS_LOAN_LOG")
public class FsLoanLogImpl
                         implements FsLoanLog {

    private static final long serialVersionUID = 1L;

    /**
     * Because allocationSize is 1, each new entry draws exactly one value from SEQ_FS_LOAN_LOG at
     * insert, so ids follow the sequence without preallocated blocks.
     */
    @Id
    @Column(name = "ID")
    @GeneratedValue(generator = "SEQ_FS_LOAN_LOG")
    @SequenceGenerator(name = "SEQ_FS_LOAN_LOG", sequenceName = "SEQ_FS_LOAN_LOG", allocationSize = 1)
    private Long id;
    
    @Column(name = "MESSAGE")
    private String message;

    @Column(name = "DETAIL")
    private String detail;

    /**
     * The column stores the enum's ordinal, so reordering or inserting FsLogLevel constants
     * changes the meaning of rows already saved.
     */
    @Column(name = "LOG_LEVEL")
    @Enumerated(EnumType.ORDINAL)
    private FsLogLevel level;

    /**
     * No cascade is declared, so the loan must already be persisted when the entry is saved. Many
     * entries may point at the same loan through LOAN_ID.
     */
    @ManyToOne(targetEntity = FsLoanImpl.class)
    @JoinColumn(name = "LOAN_ID")
    private FsLoan loan;

    @Embedded
    private FsMetadata metadata;

    public FsLoanLogImpl() {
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

    public FsLogLevel getLevel() {
        return this.level;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
    
    public void setLevel(FsLogLevel type) {
        this.level = type;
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

    

}
