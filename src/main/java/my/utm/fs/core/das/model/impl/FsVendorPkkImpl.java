/*
 * Maps one PKK entry of a vendor in FS_VENDOR_PKK. It points through VENDOR_ID to its vendor and
 * through three nullable columns to kelas, kepala and sub-kepala code entities. Its vendor
 * reference is the owning side of the vendor's pkks list, so setting it is what links the row. It
 * defines no equals or hashCode, so instances compare by object identity, even when they stand for
 * the same row.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsPkkKelasCode;
import my.utm.fs.core.das.model.FsPkkKepalaCode;
import my.utm.fs.core.das.model.FsPkkSubKepalaCode;
import my.utm.fs.core.das.model.FsVendor;
import my.utm.fs.core.das.model.FsVendorPkk;

@Entity(name = "FsVendorPkk")
@Table(name = "FS_VENDOR_PKK")
public class FsVendorPkkImpl implements FsVendorPkk, Serializable {

	/**
	 * The fields are package-private rather than private, so other classes in this package can
	 * read and write them directly without the setters.
	 */
	@Id
	@Column(name = "ID", nullable = false)
	@GeneratedValue(generator = "SEQ_FS_VENDOR_PKK")
	@SequenceGenerator(name = "SEQ_FS_VENDOR_PKK", sequenceName = "SEQ_FS_VENDOR_PKK", allocationSize = 1)
	Long id;
	
	/**
	 * No nullable attribute is given, so the JPA default of nullable applies and an entry may have
	 * no vendor.
	 */
	@ManyToOne(targetEntity = FsVendorImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinColumn(name = "VENDOR_ID")
	FsVendor vendor;
	
	/**
	 * Each code is a one-to-one join with a merge cascade, so merging this entry also merges
	 * whichever code entities are set. Any of the three codes may be null on its own.
	 */
	@OneToOne(targetEntity = FsPkkKelasCodeImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinColumn(name = "KELAS_ID", nullable = true)
	FsPkkKelasCode kelasCode;
	@OneToOne(targetEntity = FsPkkKepalaCodeImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinColumn(name = "KEPALA_ID", nullable = true)
	FsPkkKepalaCode kepalaCode;
	@OneToOne(targetEntity = FsPkkSubKepalaCodeImpl.class, cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinColumn(name = "SUB_KEPALA_ID", nullable = true)
	FsPkkSubKepalaCode subKepalaCode;
	
	private FsMetadata metadata;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public FsVendor getVendor() {
		return vendor;
	}
	public void setVendor(FsVendor vendor) {
		this.vendor = vendor;
	}
	public FsPkkKelasCode getKelasCode() {
		return kelasCode;
	}
	public void setKelasCode(FsPkkKelasCode kelasCode) {
		this.kelasCode = kelasCode;
	}
	public FsPkkKepalaCode getKepalaCode() {
		return kepalaCode;
	}
	public void setKepalaCode(FsPkkKepalaCode kepalaCode) {
		this.kepalaCode = kepalaCode;
	}
	public FsPkkSubKepalaCode getSubKepalaCode() {
		return subKepalaCode;
	}
	public void setSubKepalaCode(FsPkkSubKepalaCode subKepalaCode) {
		this.subKepalaCode = subKepalaCode;
	}
	public FsMetadata getMetadata() {
		return metadata;
	}
	public void setMetadata(FsMetadata metadata) {
		this.metadata = metadata;
	}
}
