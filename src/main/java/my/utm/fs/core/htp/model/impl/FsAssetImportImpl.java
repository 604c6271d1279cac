/*
 * Maps an FS_ASSET_IMPORT row that groups import sheets under one description and shared metadata.
 * The sheets list is the inverse side of each sheet's assetImport reference. getItemCount counts
 * how many of those sheets are in the ACTIVE metadata state.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import my.utm.fs.core.das.model.FsMetaStateType;
import my.utm.fs.core.das.model.impl.FsMetadata;
import my.utm.fs.core.htp.model.FsAssetImport;
import my.utm.fs.core.htp.model.FsAssetImportSheet;

@Entity(name = "FsAssetImport")
@Table(name = "FS_ASSET_IMPORT")
public class FsAssetImportImpl implements FsAssetImport, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
    @Column(name = "ID", nullable = false)
    @GeneratedValue(generator = "SEQ_FS_ASSET_IMPORT")
    @SequenceGenerator(name = "SEQ_FS_ASSET_IMPORT", sequenceName = "SEQ_FS_ASSET_IMPORT", allocationSize = 1)
    private Long id;

	@Column(name = "DESCRIPTION")
	private String description;

	/**
	 * The assetImport property on FsAssetImportSheetImpl owns the foreign key. The list uses the
	 * default lazy fetch for one-to-many, so reading it needs an open persistence context.
	 */
	@OneToMany(targetEntity=FsAssetImportSheetImpl.class, mappedBy="assetImport")
	private List<FsAssetImportSheet> sheets;

    /* metadata */
    @Embedded
    private FsMetadata metadata;

    /**
     * There is no setter; the id comes only from the SEQ_FS_ASSET_IMPORT sequence on insert.
     */
    public Long getId() {
        return id;
    }

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<FsAssetImportSheet> getSheets() {
		return sheets;
	}

	public void setSheets(List<FsAssetImportSheet> sheets) {
		this.sheets = sheets;
	}

	/**
	 * Counts sheets, not their items. For sheets in states ACTIVE, ACTIVE and another state it
	 * returns 2, and an empty list gives 0. sheets and each sheet's metadata and state must be
	 * non-null, or the loop throws a NullPointerException.
	 */
	@Transient
	public Integer getItemCount() {
		int count = 0;
		for (FsAssetImportSheet sheet : sheets) {
			if (sheet.getMetadata().getState().equals(FsMetaStateType.ACTIVE)) {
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
