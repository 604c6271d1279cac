package my.utm.fs.core.das.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsPkkKelasCode;
import my.utm.fs.core.das.model.FsPkkKelasType;
import my.utm.fs.core.das.model.FsPkkKepalaCode;
import my.utm.fs.core.das.model.FsPkkSubKepalaCode;

/**
 * Codes at three levels: Kelas, Kepala and Sub Kepala. Kelas and Kepala finders return whole
 * lists, and only the Sub Kepala finders page. The countPkkSubKepala overloads take the same
 * arguments as findSubKepala, firstResult and maxResults included.
 */
public interface FsPkkCodeDao {

    /* Find the Kelas KKS with the specified ID */
    FsPkkKelasCode findKelasById(Long id);

    /* Find the Kepala KKS with the specified ID */
    FsPkkKepalaCode findKepalaById(Long id);

    /* Find the Sub Kepala KKS with the specified ID */
    FsPkkSubKepalaCode findSubKepalaById(Long id);

    /* Fetch all the Kelas KKS, ordered by code */
    List<FsPkkKelasCode> findKelas();

    /* Fetch all the Kelas KKS with the specified type */
    List<FsPkkKelasCode> findKelas(FsPkkKelasType type);

    /* Fetch all the Kepala KKS, ordered by code */
    List<FsPkkKepalaCode> findKepala();

    /* Fetch all the Kepala KKS with the specified name */
    List<FsPkkKepalaCode> findKepala(String name);

    /* Fetch all the Kepala KKS for the Kelas Kod */
    List<FsPkkKepalaCode> findKepala(FsPkkKelasType type);

    /* Fetch all the Kepala KKS for the Kelas Kod with specified description */
    List<FsPkkKepalaCode> findKepala(FsPkkKelasType type, String name);

    /* Fetch all the Sub Kepala KKS */
    List<FsPkkSubKepalaCode> findSubKepala(FsPkkKepalaCode type, Integer firstResult, Integer maxResults);

    /* Fetch all the Sub Kepala KKS */
    List<FsPkkSubKepalaCode> findSubKepala(FsPkkKepalaCode type, String name, Integer firstResult, Integer maxResults);

    /* Count the number of Sub Kepala KKS for the Kepala KKS */
    Integer countPkkSubKepala(FsPkkKepalaCode type, Integer firstResult, Integer maxResults);

    /* Count the number of Sub Kepala KKS for the Kepala KKS with the specified name */
    Integer countPkkSubKepala(FsPkkKepalaCode type, String name, Integer firstResult, Integer maxResults);
}
