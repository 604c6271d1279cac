/*
 * Maps one bank row in FS_BANK as a JPA entity: its codes, its name, embedded address, contact and
 * metadata values, and the set of its branches. Because @Id sits on a field, the persistence
 * provider reads and writes the fields directly, and the getters and setters only pass values
 * through. Bean Validation applies the size and not-null rules when the entity is validated. The
 * branch side owns the link to its bank through its "parent" property; branches load with the
 * bank, and every persistence operation on the bank cascades to them.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import my.utm.fs.core.das.model.FsBank;
import my.utm.fs.core.das.model.FsBankBranch;

@Entity(name = "FsBank")
@Table(name = "FS_BANK")
public class FsBankImpl implements FsBank, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Ids come from the SEQ_FS_BANK database sequence. With allocationSize 1 the provider fetches
     * one sequence value per insert instead of reserving a block.
     */
    @Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_BANK")
    @SequenceGenerator(name = "SEQ_FS_BANK", sequenceName = "SEQ_FS_BANK", allocationSize = 1)
    private Long id;

    /**
     * Required, and exactly ten characters long: a nine- or eleven-character code fails
     * validation.
     */
    @NotNull
    @Size(min = 10, max = 10)
    @Column(name = "CODE")
    private String code;

    @Size(min = 2, max = 2)
    @Column(name = "CODE_IBG")
    private String codeIbg;

    /**
     * Same rule as codeIbg: null is allowed, otherwise exactly two characters.
     */
    @Size(min = 2, max = 2)
    @Column(name = "CODE_JPA")
    private String codeJpa;

    /**
     * Optional; a value that is set must be 10 to 20 characters long.
     */
    @Size(min = 10, max = 20)
    @Column(name = "CODE_SWIFT")
    private String codeSwift;

    @NotNull
    @Column(name = "NAME")
    private String name;

    /**
     * The address columns live in FS_BANK itself through the embeddable type, not in a separate
     * table.
     */
    @Embedded
    private FsAddressInfo addressInfo;

    @Embedded
    private FsContactInfo contactInfo;

    /**
     * This is the inverse side, because the foreign key belongs to the branch's "parent" field.
     * Adding a branch to this set without setting its parent does not link it in the database.
     * EAGER loads every branch whenever a bank loads, and CascadeType.ALL makes persist, merge,
     * remove and refresh on the bank apply to its branches too.
     */
    @OneToMany(targetEntity = FsBankBranchImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "parent")
    private Set<FsBankBranch> branches;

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
    public String getCodeIbg() {
        return codeIbg;
    }

    public void setCodeIbg(String codeIbg) {
        this.codeIbg = codeIbg;
    }

    @Override
    public String getCodeJpa() {
        return codeJpa;
    }

    public void setCodeJpa(String codeJpa) {
        this.codeJpa = codeJpa;
    }

    @Override
    public String getCodeSwift() {
        return codeSwift;
    }

    public void setCodeSwift(String codeSwift) {
        this.codeSwift = codeSwift;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
    public FsMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(FsMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public Set<FsBankBranch> getBranches() {
        return branches;
    }

    public void setBranches(Set<FsBankBranch> branches) {
        this.branches = branches;
    }

    @Override
    @Transient
    public String getSummary() {
        return name;
    }
}
