package my.utm.fs.core.das.model;

import javax.persistence.Transient;

// Entity Principal
public interface FsPrincipal extends FsObject {

    /**
     * Gets principal name
     * @return
     */
    String getName();
    
    /**
     * Update or set principal name
     * @return
     */
    void setName(String name);

    /**
     * Gets principal type
     * @return
     */
    public FsPrincipalType getPrincipalType();
    
    /**
     * Update or set principal type
     * @return
     */
    public void setPrincipalType(FsPrincipalType type);
    
    /**
     * Checks if principal is locked or not
     * @return
     */
    public boolean isLocked();
    
    /**
     * Lock or unlock principal status
     * @return
     */
    public void setLocked(boolean locked);
    
    
    /**
     * Checks if principal is enabled or not
     * @return
     */
    @Transient
    public boolean isEnabled();
    
    
    
    /**
     * Checks if principal is associated with consumer
     * @return
     */
    @Transient
    public boolean hasConsumer();

}
