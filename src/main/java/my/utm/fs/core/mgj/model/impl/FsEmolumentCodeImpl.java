/*
 * JPA entity for the FS_EMOLUMENT_CODE table: an emolument code with a description, a type stored
 * as an ordinal, and nullable flags for EPF, SOCSO, PCB and KWAP deduction and arrears. It also
 * holds lazy many-to-one links to a parent code, a SODO code and an item code. Accessors read and
 * write the fields directly, getSummary builds a display label from the description and the SODO
 * code, and equality and hashing rest only on the generated id.
 */
package my.utm.fs.core.mgj.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsItemCode;
import my.utm.fs.core.das.model.FsSodoCode;
import my.utm.fs.core.das.model.impl.FsItemCodeImpl;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.das.model.impl.FsSodoCodeImpl;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsEmolumentType;

@Entity(name = "FsEmolumentCode")
@Table(name = "FS_EMOLUMENT_CODE")
public class FsEmolumentCodeImpl implements FsEmolumentCode, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each insert draws one value from SEQ_FS_EMOLUMENT_CODE (allocationSize 1), so no block of
     * ids is reserved in memory. The id stays null until the entity is persisted.
     */
    @Id
    @Column(name = "ID")
    @GeneratedValue(generator = "SEQ_FS_EMOLUMENT_CODE")
    @SequenceGenerator(name = "SEQ_FS_EMOLUMENT_CODE", sequenceName = "SEQ_FS_EMOLUMENT_CODE", allocationSize = 1)
    private Long id;

    @Column(name = "CODE")
    private String code;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Stored as the enum's ordinal, so the column holds the constant's position. Reordering or
     * inserting constants in FsEmolumentType changes which type existing rows read back as.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "EMOLUMENT_TYPE")
    private FsEmolumentType emolumentType;

    /**
     * All eight deductible and arrear flags are Boolean wrappers, so a NULL column reads back as
     * null rather than false. Callers that unbox an is- getter into a boolean get a
     * NullPointerException on such rows.
     */
    @Column(name = "EPF_DEDUCTIBLE")
    private Boolean epfDeductible;

    @Column(name = "SOCSO_DEDUCTIBLE")
    private Boolean socsoDeductible;

    @Column(name = "PCB_DEDUCTIBLE")
    private Boolean pcbDeductible;

    @Column(name = "KWAP_DEDUCTIBLE")
    private Boolean kwapDeductible;

    @Column(name = "EPF_ARREAR")
    private Boolean epfArrear;

    @Column(name = "SOCSO_ARREAR")
    private Boolean socsoArrear;

    @Column(name = "PCB_ARREAR")
    private Boolean pcbArrear;

    @Column(name = "KWAP_ARREAR")
    private Boolean kwapArrear;

    /**
     * Self-reference to another code row through PARENT_ID. It is fetched lazily, so getParent may
     * hand back a proxy that needs an open persistence context to read, and merging this code also
     * merges its parent because of CascadeType.MERGE.
     */
    @ManyToOne(targetEntity = FsEmolumentCodeImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
    @JoinColumn(name = "PARENT_ID")
    private FsEmolumentCode parent;

    /**
     * Same lazy, merge-cascading mapping as the parent. getSummary reads this association, so
     * calling it outside a persistence context needs the SODO to be loaded already.
     */
    @ManyToOne(targetEntity = FsSodoCodeImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
    @JoinColumn(name = "SODO_ID")
    private FsSodoCode sodo;

    @ManyToOne(targetEntity = FsItemCodeImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
    @JoinColumn(name = "ITEM_CODE_ID")
    private FsItemCode itemCode;

    /**
     * Starts null, so getMetadata returns null on a new instance until setMetadata is called.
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
    public FsEmolumentCode getParent() {
        return parent;
    }

    public void setParent(FsEmolumentCode parent) {
        this.parent = parent;
    }

    @Override
    public FsItemCode getItemCode() {
        return itemCode;
    }

    public void setItemCode(FsItemCode itemCode) {
        this.itemCode = itemCode;
    }

    @Override
    public FsSodoCode getSodo() {
        return sodo;
    }

    public void setSodo(FsSodoCode sodo) {
        this.sodo = sodo;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Boolean isEpfArrear() {
        return epfArrear;
    }

    @Override
    public FsEmolumentType getEmolumentType() {
        return emolumentType;
    }

    public void setEmolumentType(FsEmolumentType type) {
        this.emolumentType = type;
    }

    /**
     * Writes the same epfArrear field as setEpfArrear further down, so either name sets the EPF
     * arrear flag.
     */
    public void setEpfArrears(Boolean epfArrears) {
        this.epfArrear = epfArrears;
    }

    @Override
    public Boolean isSocsoArrear() {
        return socsoArrear;
    }

    public void setSocsoArrear(Boolean socsoArrear) {
        this.socsoArrear = socsoArrear;
    }

    @Override
    public Boolean isPcbArrear() {
        return pcbArrear;
    }

    public void setPcbArrear(Boolean pcbArrear) {
        this.pcbArrear = pcbArrear;
    }

    @Override
    public Boolean isEpfDeductible() {
        return epfDeductible;
    }

    public void setEpfDeductible(Boolean epfDeductible) {
        this.epfDeductible = epfDeductible;
    }

    public void setEpfArrear(Boolean epfArrear) {
        this.epfArrear = epfArrear;
    }

    @Override
    public Boolean isSocsoDeductible() {
        return socsoDeductible;
    }

    public void setSocsoDeductible(Boolean socsoDeductible) {
        this.socsoDeductible = socsoDeductible;
    }

    @Override
    public Boolean isPcbDeductible() {
        return pcbDeductible;
    }

    public void setPcbDeductible(Boolean pcbDeductible) {
        this.pcbDeductible = pcbDeductible;
    }

    @Override
    public Boolean isKwapDeductible() {
        return kwapDeductible;
    }

    public void setKwapDeductible(Boolean kwapDeductible) {
        this.kwapDeductible = kwapDeductible;
    }

    @Override
    public Boolean isKwapArrear() {
        return kwapArrear;
    }

    public void setKwapArrear(Boolean kwapArrear) {
        this.kwapArrear = kwapArrear;
    }

    @Override
    @Transient
    public String getSummary() {
        // Without a SODO the label is the bare description. Otherwise the SODO code is appended in
        // parentheses: description Allowance with SODO code X1 gives "Allowance (X1)". A null
        // description still concatenates and yields the text null.
        if (null == getSodo()) {
            return description;
        }

        return description + " (" + getSodo().getCode() + ")";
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
     * Identity rests on the generated id alone, so an instance needs its id assigned before
     * hashCode or use in a hash-based collection, and without one it equals only itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FsEmolumentCodeImpl)) {
            return false;
        }

        FsEmolumentCodeImpl that = (FsEmolumentCodeImpl) o;

        // Reads the other side's id through getId(), so two distinct instances both holding id 7
        // compare equal.
        if (this.id == null || !this.id.equals(that.getId())) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes (id 42 hashes to 42), and every instance
        // without an id hashes to 0.
        return this.id != null ? this.id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints only id and code and reads no association, so logging an instance does not load
        // the lazy parent, SODO or item code. For example: FsEmolumentCodeImpl{id=5, code='X1'}.
        final StringBuilder sb = new StringBuilder("FsEmolumentCodeImpl{");
        sb.append("id=").append(id);
        sb.append(", code='").append(code).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
