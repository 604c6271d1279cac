package my.utm.fs.core.das.model;

import java.util.Date;
import java.util.List;

import javax.persistence.Transient;

/**
 * A vendor as a consumer. Each registration for ssm, work, service, field, pkk and cidb is kept as
 * a certificate number plus separate start and end dates. This type does not check that the start
 * precedes the end or that a certificate is current. Bumiputera is primitive boolean and is never
 * null. Each list setter replaces the whole list.
 */
public interface FsVendor extends FsConsumer {

    /**
     * @return the ssmCertNo
     */
    public String getSsmCertNo();

    /**
     * @param ssmCertNo the ssmCertNo to set
     */
    public void setSsmCertNo(String ssmCertNo);

    /**
     * @return the vendorNo
     */
    public String getVendorNo();

    /**
     * @param vendorNo the vendorNo to set
     */
    public void setVendorNo(String vendorNo);

    /**
     * @return taxNo
     */
    public String getTaxNo();

    /**
     * @param taxNo the taxNo to set
     */
    public void setTaxNo(String taxNo);

    /**
     * @return the bumiputera
     */
    public boolean isBumiputera();

    /**
     * @param bumiputera the bumiputera to set
     */
    public void setBumiputera(boolean bumiputera);

    /**
     * @return the service certificate no
     */
    public String getServiceCertNo();

    /**
     * @param serviceCertNo the serviceCertNo to set
     */
    public void setServiceCertNo(String serviceCertNo);

    /**
     * The work certificate set has getters and setters but no list counterpart, unlike field, pkk
     * and cidb.
     */
    public String getWorkCertNo();

    public void setWorkCertNo(String workCertNo);

    public Date getWorkStartDate();

    public void setWorkStartDate(Date workStartDate);

    public Date getWorkEndDate();

    public void setWorkEndDate(Date workEndDate);


    /**
     * @return the serviceStartDate
     */
    public Date getServiceStartDate();

    /**
     * @param serviceStartDate the serviceStartDate to set
     */
    public void setServiceStartDate(Date serviceStartDate);

    /**
     * @return the serviceEndDate
     */
    public Date getServiceEndDate();

    /**
     * @param serviceEndDate the serviceEndDate to set
     */
    public void setServiceEndDate(Date serviceEndDate);

    /**
     * The single field certificate and its dates sit beside the fields list. Nothing in this type
     * ties the two together.
     */
    public String getFieldCertNo();

    public void setFieldCertNo(String fieldCertNo);

    public Date getFieldStartDate();

    public void setFieldStartDate(Date fieldStartDate);

    public Date getFieldEndDate();

    public void setFieldEndDate(Date fieldEndDate);

    /**
     * @return the fields
     */
    public List<FsVendorField> getFields();

    /**
     * @param fields the fields to set
     */
    public void setFields(List<FsVendorField> fields);

    /**
     * @return the pkks
     */
    public List<FsVendorPkk> getPkks();

    /**
     * @param pkks the pkks to set
     */
    public void setPkks(List<FsVendorPkk> pkks);

    /**
     * @return the members
     */
    public List<FsVendorMember> getMembers();

    /**
     * @param members the members to set
     */
    public void setMembers(List<FsVendorMember> members);

    /**
     * The single pkk certificate and its dates sit beside the pkks list. This type does not link
     * them.
     */
    public String getPkkCertNo();

    public void setPkkCertNo(String pkkCertNo);

    public Date getPkkStartDate();

    public void setPkkStartDate(Date pkkStartDate);

    public Date getPkkEndDate();

    /**
     * @param pkkEndDate the pkkEndDate to set
     */
    public void setPkkEndDate(Date pkkEndDate);


    /**
     * The ssm start and end dates pair with the ssm certificate number above.
     */
    public Date getSsmStartDate();

    public void setSsmStartDate(Date ssmStartDate);

    public Date getSsmEndDate();

    /**
     * @param ssmEndDate the ssmEndDate to set
     */
    public void setSsmEndDate(Date ssmEndDate);

    /**
     * @return the cidbs
     */
    public List<FsVendorCidb> getCidbs();

    /**
     * @param cidbs the cidbs to set
     */
    public void setCidbs(List<FsVendorCidb> cidbs);

    /**
     * @return the cidbCertNo
     */
    public String getCidbCertNo();

    /**
     * @param cidbCertNo the cidbCertNo to set
     */
    public void setCidbCertNo(String cidbCertNo);

    /**
     * @return the cidbStartDate
     */
    public Date getCidbStartDate();

    /**
     * @param cidbStartDate the cidbStartDate to set
     */
    public void setCidbStartDate(Date cidbStartDate);

    /**
     * @return the cidbEndDate
     */
    public Date getCidbEndDate();

    /**
     * @param cidbEndDate the cidbEndDate to set
     */
    public void setCidbEndDate(Date cidbEndDate);

    /**
     * @return the syarikatFk
     */
    @Deprecated
    public Long getSyarikatFk();

    /**
     * @return summary Field
     */
    @Transient
    public String getSummaryFieldCodes();
    
}
