/*
 * Maps one row of FS_PCB_MASTER: a required code, a link to an FsPcbVersion and embedded metadata.
 * Versions, masters and details form a chain in which each link is held only by the child. A
 * detail points to its master and a master points to its version. This class keeps no collection
 * of its details.
 */
package my.utm.fs.core.das.model.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import my.utm.fs.core.das.model.FsPcbMaster;
import my.utm.fs.core.das.model.FsPcbVersion;

@Entity(name = "FsPcbMaster")
@Table(name = "FS_PCB_MASTER")
public class FsPcbMasterImpl implements FsPcbMaster, Serializable {

	/**
	 * Uses the default allocation size of 50, so ids come from provider-reserved blocks of
	 * SEQ_FS_PCB_MASTER.
	 */
	@Id
	@GeneratedValue(generator = "SEQ_FS_PCB_MASTER")
	@SequenceGenerator(name = "SEQ_FS_PCB_MASTER", sequenceName = "SEQ_FS_PCB_MASTER", initialValue = 1)
	private Long id;

	@Column(nullable = false, name = "CODE")
	private String code;

	/**
	 * Many masters may share one version; without cascade the version row must already be
	 * persisted.
	 */
	@ManyToOne(targetEntity = FsPcbVersionImpl.class)
	@JoinColumn(name = "VERSION_ID")
	private FsPcbVersion version;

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

	@Override
	public void setCode(String pcbCode) {
		this.code = pcbCode;
	}

	@Override
	public FsPcbVersion getVersion() {
		return version;
	}

	@Override
	public void setVersion(FsPcbVersion version) {
		this.version = version;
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
