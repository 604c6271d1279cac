/*
 * Maps one log entry to FS_REVISION_LOG: a message with a level, linked to the revision it belongs
 * to through REVISION_ID. Ids come from SEQ_FS_REVISION_LOG one value at a time. The embedded
 * metadata is not created here and stays null until set.
 */
package my.utm.fs.core.mgj.model.impl;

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
import my.utm.fs.core.mgj.model.FsRevision;
import my.utm.fs.core.mgj.model.FsRevisionLog;

@Entity(name="FsRevisionLog")
@Table(name="FS_REVISION_LOG")
public class FsRevisionLogImpl implements FsRevisionLog{
	
	@Id
	@Column(name="ID")	
	@GeneratedValue(generator="SEQ_FS_REVISION_LOG")
	@SequenceGenerator(name="SEQ_FS_REVISION_LOG",sequenceName="SEQ_FS_REVISION_LOG",allocationSize=1)
	private Long id;
	
	@Column(name="MESSAGE")
	private String message;
	
	/**
	 * Stored as the constant's position in FsLogLevel, so reordering its constants changes what
	 * stored levels mean.
	 */
	@Column(name="LOG_LEVEL")
	@Enumerated(EnumType.ORDINAL)
	private FsLogLevel level;
	
	/**
	 * A many-to-one with no fetch setting loads eagerly, so reading a log entry also loads its
	 * revision.
	 */
	@ManyToOne(targetEntity=FsRevisionImpl.class)
	@JoinColumn(name="REVISION_ID")
	private FsRevision revision;
	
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
	public String getMessage() {
		return message;
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public FsLogLevel getLevel() {
		return level;
	}

	@Override
	public void setLevel(FsLogLevel level) {
		this.level = level;
	}

	@Override
	public FsRevision getRevision() {
		return revision;
	}

	@Override
	public void setRevision(FsRevision revision) {
		this.revision = revision;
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
