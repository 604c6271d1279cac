/*
 * Data-access contract for emolument codes kept in a parent-child hierarchy, reached through
 * roots, a given parent, or a hasChildren test. List lookups filter by type (varargs), level and
 * keyword with firstResult/maxResult paging, and count overloads take matching filter arguments.
 * Single codes come by id or by code. save, update and deactivate take the acting FsUser, and a
 * separate FsEmolumentCodeMap per code can be fetched or tested for.
 */
package my.utm.fs.core.mgj.dao;

import java.util.List;

import my.utm.fs.core.das.model.FsStaffStatus;
import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.model.FsEmolumentCode;
import my.utm.fs.core.mgj.model.FsEmolumentCodeMap;
import my.utm.fs.core.mgj.model.FsEmolumentType;

public interface FsEmolumentCodeDao {

  /**
   * A comma-separated list of emolument codes held as one string. Because it is an interface
   * constant, every implementation sees the same value.
   */
  public static final String WAIVED_EMOLUMENTS = "001, 002, 003, 004, 005, 010, 011, 012, 013, 014, 019, 020,  021, 022, 028, 029, 030, 031, 036, 038, 040, 046";

  public List<FsEmolumentCode> findByParent(FsEmolumentCode parent);

  public List<FsEmolumentCode> findRoots();

  public List<FsEmolumentCode> findByType(FsEmolumentType... types);

  public List<FsEmolumentCode> find(Integer level, Integer firstResult, Integer maxResult);

  public List<FsEmolumentCode> find(FsEmolumentType type, Integer level, Integer firstResult, Integer maxResult);

  public List<FsEmolumentCode> find(Integer firstResult, Integer maxResult);

  /**
   * Parameter order here differs from the neighbouring overloads: level comes last, after the
   * paging pair, so swapping calls between overloads needs care.
   */
  public List<FsEmolumentCode> find(String keyword, Integer firstResult, Integer maxResult, Integer level);

  public List<FsEmolumentCode> find(String keyword, FsEmolumentType type, Integer level, Integer firstResult, Integer maxResult);

  public Integer count();

  public Integer count(FsEmolumentType type);

  public Integer count(FsEmolumentType type, Integer level);

  public Integer count(FsEmolumentCode parent);

  public Integer count(String keyword, Integer level);

  public Integer count(String keyword, FsEmolumentType type, Integer level);

  public boolean hasChildren(FsEmolumentCode emolumentCode);

  public FsEmolumentCode findById(Long id);

  public FsEmolumentCode findByCode(String code);

  public FsEmolumentCode save(FsEmolumentCode emolumentCode, FsUser userdas);

  public FsEmolumentCode update(FsEmolumentCode emolumentCode, FsUser userdas);

  public FsEmolumentCode deactivate(FsEmolumentCode emolumentCode, FsUser userdas);

  /**
   * This call takes an FsStaffStatus rather than a type or a level.
   */
  public List<FsEmolumentCode> findWaivedEmolumentCodesForLoan(FsStaffStatus categoryCode);

  public FsEmolumentCodeMap findEmolumentMap(FsEmolumentCode emolumentCode);

  public boolean hasEmolumentMap(FsEmolumentCode emolumentCode);

}
