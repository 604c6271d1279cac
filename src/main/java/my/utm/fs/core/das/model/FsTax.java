/*
 * Read-only tax entry with a number, a Double rate and a linked FsSodoCode; it is not an FsObject.
 */
package my.utm.fs.core.das.model;

public interface FsTax {
    
    public Long getId();
    
    public String getTaxNo();
    
    public Double getRate();
    
    public FsSodoCode getSodo();
}
