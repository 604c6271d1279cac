/*
 * Maps one sheet of an asset import: a reference number that must be unique, a description, an
 * imported flag, the import it belongs to and the item rows that point back to it. Each sheet must
 * reference an import. The items list is the inverse side of each item's sheet reference.
 * getItemCount walks the items and counts those whose metadata state is ACTIVE, in the same way
 * the parent import counts its sheets.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.htp.model.FsAssetImport;
import my.utm.fs.core.htp.model.FsAssetImportSheet;
import my.utm.fs.core.htp.model.FsAssetImportSheetItem;

@Entity(name = "FsAssetImportSheet")
@Table(name = "FS_ASSET_IMPORT_SHEET")
public class FsAssetImportSheetImpl implements FsAssetImportSheet, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ASSET_IMPORT_SHEET")
    @SequenceGenerator(name = "SEQ_FS_ASSET_IMPORT_SHEET", sequenceName = "SEQ_FS_ASSET_IMPORT_SHEET", allocationSize = 1)
    private Long id;
	
	/**
	 * Bean Validation rejects null, and the column is declared unique, so two sheets cannot share
	 * a reference number.
	 */
	@NotNull
    @Column(name = "REFERENCE_NO", unique = true)
    private String referenceNo;

	@Column(name = "DESCRIPTION")
    private String description;

	/**
	 * A primitive set to false at construction, so a new sheet starts as not imported and the
	 * value can never be null.
	 */
	@Column(name = "IMPORTED")
	private boolean imported = false;

    /**
     * optional=false marks the import as required. A sheet must have assetImport set before it can
     * be persisted, and since this side owns IMPORT_ID, it is the side that stores the link.
     */
    @ManyToOne(targetEntity=FsAssetImportImpl.class, optional=false)
    @JoinColumn(name="IMPORT_ID")
	private FsAssetImport assetImport;

	/**
	 * The sheet property on FsAssetImportSheetItemImpl owns the foreign key, so adding items to
	 * this list alone saves nothing. The list loads lazily by default for one-to-many.
	 */
	@OneToMany(targetEntity=FsAssetImportSheetItemImpl.class, mappedBy="sheet")
	private List<FsAssetImportSheetItem> items;

    /* metadata */
    @Embedded
    private FsMetadata metadata;

    public Long getId() {
        return id;
    }

    public String getReferenceNo() {
        return referenceNo;
    }
    
    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
	public FsAssetImport getAssetImport() {
		return assetImport;
	}

	public void setAssetImport(FsAssetImport assetImport) {
		this.assetImport = assetImport;
	}

	public boolean isImported() {
		return imported;
	}

	public void setImported(boolean imported) {
		this.imported = imported;
	}

	public List<FsAssetImportSheetItem> getItems() {
		return items;
	}

	public void setItems(List<FsAssetImportSheetItem> items) {
		this.items = items;
	}

	/**
	 * Counts items whose metadata state is ACTIVE. For items in states ACTIVE, another state and
	 * ACTIVE it returns 2, and an empty list gives 0. items, each item's metadata and each state
	 * must be non-null, or equals or the loop throws a NullPointerException.
	 */
	@Transient
	public Integer getItemCount() {
		int count = 0;
		for (FsAssetImportSheetItem it : items) {
			if (it.getMetadata().getState().equals(FsMetaStateType.ACTIVE)) {
				count++;
			}
		}
		return count;
	}

    public FsMetadata getMetadata() {
        return metadata;
    }
    
    public void setMetadata(FsMetadata metadata) {
    	this.metadata = metadata;
    }

}
