/*
 * Maps a FS_BANK_BRANCH row: a sequence-generated id, a code, the owning bank, embedded address,
 * contact and metadata values, and a set of accounts. The accounts set goes through the
 * FS_BANK_BRANCH_ACCOUNT join table, which is separate from the BRANCH_ID column on each account.
 * Changing one link therefore does not change the other.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsBankAccount;
import my.utm.fs.core.das.model.FsBankBranch;

@Entity(name = "FsBankBranch")
@Table(name = "FS_BANK_BRANCH")
public class FsBankBranchImpl implements FsBankBranch, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Ids come one by one from SEQ_FS_BANK_BRANCH.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_BANK_BRANCH")
    @SequenceGenerator(name = "SEQ_FS_BANK_BRANCH", sequenceName = "SEQ_FS_BANK_BRANCH", allocationSize = 1)

    private Long id;

    @Column(name = "CODE")
    private String code;

    /**
     * Default eager fetch and no cascade: the bank must already be persisted.
     */
    @ManyToOne(targetEntity = FsBankImpl.class)
    @JoinColumn(name = "BANK_ID")
    private FsBank parent;

    /**
     * Stored as columns of FS_BANK_BRANCH itself, like contactInfo and metadata.
     */
    @Embedded
    private FsAddressInfo addressInfo;

    @Embedded
    private FsContactInfo contactInfo;

    /**
     * Lazy by default with no cascade, so accounts must be persisted on their own; adding one here
     * writes only a join table row.
     */
    @OneToMany(targetEntity = FsBankAccountImpl.class)
    @JoinTable(name = "FS_BANK_BRANCH_ACCOUNT"
            , joinColumns = @JoinColumn(name = "BRANCH_ID")
            , inverseJoinColumns = @JoinColumn(name = "ACCOUNT_ID")
    )
    private Set<FsBankAccount> accounts;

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
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public FsBank getParent() {
        return parent;
    }

    public void setParent(FsBank parent) {
        this.parent = parent;
    }

    @Override
    public FsAddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(FsAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    @Override
    public FsContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(FsContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    @Override
    public Set<FsBankAccount> getAccounts() {
        return accounts;
    }

    /**
     * Replaces the whole set with the caller's instance, so later changes to that set show up
     * here.
     */
    public void setAccount(Set<FsBankAccount> accounts) {
        this.accounts = accounts;
    }

    /**
     * The code alone, not a mapped column.
     */
    @Override
    @Transient
    public String getSummary() {
        return code;
    }

    @Override
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

}
