/*
 * Data-access contract for allowance leave records. Its find overloads take nothing, a keyword, or
 * a keyword with firstResult/maxResult paging, and they return ArrayList rather than List. save,
 * update and remove each take the acting user.
 */
package my.utm.fs.core.mgj.dao;

import java.util.ArrayList;

import my.utm.fs.core.das.model.security.FsUser;
import my.utm.fs.core.mgj.model.FsAllowanceLeave;

public interface FsAllowanceLeaveDao {

  public ArrayList<FsAllowanceLeave> find();

  public ArrayList<FsAllowanceLeave> find(String keyword);

  public ArrayList<FsAllowanceLeave> find(String keyword, Integer firstResult, Integer maxResult);

  public FsAllowanceLeave save(FsAllowanceLeave allowanceLeave, FsUser userdas);

  public FsAllowanceLeave update(FsAllowanceLeave allowanceLeave, FsUser userdas);

  public void remove(FsAllowanceLeave allowanceLeave, FsUser userdas);

}
