package my.utm.fs.core.integration.springacl.model;

/**
 *  Interface for read only AclSid
 */
public interface AclSid {
    public Long getId();    
    /**
     * This is a Boolean wrapper, so check it for null before unboxing.
     */
    public Boolean getPrincipal();    
    public String getSid();
}
