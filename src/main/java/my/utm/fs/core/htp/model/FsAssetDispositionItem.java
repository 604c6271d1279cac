/*
 * Extends an action item with a disposition memo, a disposition suggestion and the date the item
 * was disposed.
 */
package my.utm.fs.core.htp.model;

import java.util.Date;

public interface FsAssetDispositionItem extends FsAssetActionItem {
 
 public FsDispositionMemo getMemo();

 public void setMemo(FsDispositionMemo memo);
 
 public FsDispositionSuggestion getSuggestion();

 public void setSuggestion(FsDispositionSuggestion suggestion);
 
 public Date getDisposedDate();

 public void setDisposedDate(Date disposedDate);
 
}
