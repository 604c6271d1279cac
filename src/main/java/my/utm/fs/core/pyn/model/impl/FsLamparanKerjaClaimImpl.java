/*
 * Persists a deprecated claim subtype in FS_LAMPARAN_KERJA_CLAIM that adds a required project
 * period and project name to the inherited claim state, and only stores and returns them.
 */
package my.utm.fs.core.pyn.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.pyn.model.FsLamparanKerjaClaim;

/**
 * Claim holding a project period and a project name.<br>
 * 
 * Marked this claim as deprecated
 * 
 *
 */
@Entity(name = "FsLamparanKerjaClaim")
@Table(name = "FS_LAMPARAN_KERJA_CLAIM")
@Deprecated
public class FsLamparanKerjaClaimImpl extends FsClaimImpl implements FsLamparanKerjaClaim, Serializable {

    /**
     * Serialization ID
     */
    private static final long   serialVersionUID = 1L;

    /**
     * Held as one Date value, and Bean Validation rejects a null here and for the project name.
     */
    @NotNull
    @Column(name = "PROJECT_PERIOD")
    private Date                projectPeriod;

    
    @NotNull
    @Column(name = "PROJECT_NAME")
    private String              projectName;
  
    
    @Override
    public Date getProjectPeriod() {
        return projectPeriod;
    }

    public void setProjectPeriod(Date projectPeriod) {
        this.projectPeriod = projectPeriod;
    }

    @Override
    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

}
