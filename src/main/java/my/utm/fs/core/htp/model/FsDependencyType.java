package my.utm.fs.core.htp.model;

/**
 * Dependency type.
 */
public enum FsDependencyType {
 
 /** Hanya boleh digunakan dalam satu jabatan / institusi sahaja */
 INDEPENDENT,
 
 /** Boleh digunakan bersama dalam satu jabatan / institusi */
 DEPENDENT,
 
 /** Boleh digunakan bersama diantara jabatan / institusi */
 CODEPENDENT
 
}
