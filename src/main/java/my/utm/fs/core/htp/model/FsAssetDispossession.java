/*
 * Models a batch dispossession case over FsAssetDispossessionItem entries. It records the case
 * number, place, statement, reporting user, suspect, prevention measures, memo, police and
 * security report references, an apprehended flag and a received date. Three parallel sets of
 * decision fields, numbered 1 to 3, each hold an acceptance flag, an FsAssetDecisionType, a
 * meeting number, a meeting memo and a meeting date.
 */
package my.utm.fs.core.htp.model;

import java.util.Date;

import my.utm.fs.core.das.model.FsStaff;

/**
 * Asset Dispossession. Untuk melupuskan aset.
 * 
 * @see FsAssetDecisionType
 */
public interface FsAssetDispossession extends FsBatchAssetAction<FsAssetDispossessionItem> {
  
 public String getCaseNo();

 public void setCaseNo(String caseNo);
 
 public String getPlace();

 public void setPlace(String place);
 
 public String getStatement();

 public void setStatement(String statement);

 /**
  * The reporting user is kept as plain name and position strings, while the suspect is an FsStaff
  * reference with a separate position string.
  */
 public String getUserName();

 public void setUserName(String userName);
 
 public String getUserPosition();

 public void setUserPosition(String userPosition);
 
 public FsStaff getSuspect();

 public void setSuspect(FsStaff suspect);
 
 public String getSuspectPosition();

 public void setSuspectPosition(String suspectPosition);
 
 public String getCurrentPrevention();

 public void setCurrentPrevention(String currentPrevention);
 
 public String getImmediatePrevention();

 public void setImmediatePrevention(String immediatePrevention);

 public String getMemo();

 public void setMemo(String memo);
 
 public Date getDisposessedDate();

 public void setDisposessedDate(Date dispossessedDate);
 
 /**
  * The police and security references each pair a source number string with a date.
  */
 public String getPoliceSourceNo();

 public void setPoliceSourceNo(String policeSourceNo);

 public Date getPoliceSourceDate();

 public void setPoliceSourceDate(Date policeSourceDate);
 
 public String getSecuritySourceNo();

 public void setSecuritySourceNo(String securitySourceNo);

 public Date getSecuritySourceDate();

 public void setSecuritySourceDate(Date securitySourceDate);
  
 public boolean isApprehended();

 public void setApprehended(boolean apprehended);

 /**
  * The accepted, decision type, meeting number, meeting memo and meeting date fields share a
  * suffix 1, 2 or 3; a change to one numbered set should be matched in its peers.
  */
 public boolean isAccepted1();
 
 public void setAccepted1(boolean accepted1);

 public boolean isAccepted2();
 
 public void setAccepted2(boolean accepted2);

 public boolean isAccepted3();
 
 public void setAccepted3(boolean accepted3);
 
 /**
  * The setter parameters are named disposalType1 to 3, but each assigns the decision type with the
  * same number.
  */
 public FsAssetDecisionType getDecisionType1();

 public void setDecisionType1(FsAssetDecisionType disposalType1);

 public FsAssetDecisionType getDecisionType2();

 public void setDecisionType2(FsAssetDecisionType disposalType2);

 public FsAssetDecisionType getDecisionType3();

 public void setDecisionType3(FsAssetDecisionType disposalType3);

 public String getMeetingNo1();

 public void setMeetingNo1(String meetingNo1);

 public String getMeetingNo2();
 
 public void setMeetingNo2(String meetingNo2);

 public String getMeetingNo3();
 
 public void setMeetingNo3(String meetingNo3);

 public String getMeetingMemo1();

 public void setMeetingMemo1(String meetingMemo1);

 public String getMeetingMemo2();
 
 public void setMeetingMemo2(String meetingMemo2);

 public String getMeetingMemo3();
 
 public void setMeetingMemo3(String meetingMemo3);

 public Date getMeetingDate1();

 public void setMeetingDate1(Date meetingDate1);
 
 public Date getMeetingDate2();
 
 public void setMeetingDate2(Date meetingDate2);

 public Date getMeetingDate3();
 
 public void setMeetingDate3(Date meetingDate3);
 
 /**
  * Received date is kept apart from the three meeting dates.
  */
 public Date getReceivedDate();
 
 public void setReceivedDate(Date receivedDate);
  
}
