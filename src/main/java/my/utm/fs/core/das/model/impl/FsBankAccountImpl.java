/*
 * Maps a FS_BANK_ACCOUNT row: a sequence-generated id, a code, an account string, the owning
 * branch, a lazily loaded SODO code and embedded metadata. getSummary returns the code and is not
 * a mapped property.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBankAccount;
import my.utm.fs.core.das.model.FsBankBranch;
import my.utm.fs.core.das.model.FsSodoCode;

@Entity(name = "FsBankAccount")
@Table(name = "FS_BANK_ACCOUNT")
public class FsBankAccountImpl implements FsBankAccount, Serializable{
    
    /**
     * Each new row takes its own value from SEQ_FS_BANK_ACCOUNT, one per sequence call.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_BANK_ACCOUNT")
    @SequenceGenerator(name = "SEQ_FS_BANK_ACCOUNT",sequenceName = "SEQ_FS_BANK_ACCOUNT",allocationSize = 1)
    private Long id;
    
    /**
     * Default eager fetch and no cascade, so the branch must be persisted before this account is
     * flushed.
     */
    @ManyToOne(targetEntity = FsBankBranchImpl.class)
    @JoinColumn(name = "BRANCH_ID")
    private FsBankBranch branch;
    
    @Column(name = "CODE")
    private String code;
    
    @Column(name = "ACCOUNT")
    private String account;
    
    /**
     * Cascades only merge: merging this account merges its SODO code, but persist and remove leave
     * it alone.
     */
    @ManyToOne(targetEntity = FsSodoCodeImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
    @JoinColumn(name = "SODO_ID")
    private FsSodoCode sodo;
    
    /**
     * Its values are stored as columns of FS_BANK_ACCOUNT, not in a separate table.
     */
    @Embedded
    private FsMetadata metadata;
    
    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public FsBankBranch getBranch() {
        return branch;
    }

    public void setBranch(FsBankBranch branch) {
        this.branch = branch;
    }
    
    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
    
    @Override
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
    
    @Override
    public FsSodoCode getSodo() {
        return sodo;
    }

    public void setSodo(FsSodoCode sodo) {
        this.sodo = sodo;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    /**
     * Replaces the embedded value wholesale; the caller's instance is kept, not copied.
     */
    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }
    
    /**
     * Returns the code only; a null code gives a null summary.
     */
    @Override
    @Transient
    public String getSummary() {
        return code;
    }
    
}
