/*
 * Persists a case of dispossessed assets as a JPA entity in table FS_ASSET_DISPOSSESSION, whose
 * batch items are FsAssetDispossessionItem rows held by the inherited FsBatchAssetActionImpl
 * state. On top of that batch it records the case number, place, user and suspect details, long
 * narrative texts, and police and security references. It also keeps three numbered slots, each
 * with an accept flag, a decision, a meeting number, a memo and a date. The constructor fixes the
 * action type and seeds each decision with IN_REVIEW. All accessors then store and return values
 * unchanged, with no cross-field checks.
 */
package my.utm.fs.core.htp.model.impl;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import my.utm.fs.core.das.model.FsStaff;
import my.utm.fs.core.das.model.impl.FsStaffImpl;
import my.utm.fs.core.htp.model.FsAssetActionType;
import my.utm.fs.core.htp.model.FsAssetDecisionType;
import my.utm.fs.core.htp.model.FsAssetDispossession;
import my.utm.fs.core.htp.model.FsAssetDispossessionItem;

/**
 * A collection of dispossessed assets.
 */
@Entity(
        name = "FsAssetDispossession"
)
@Table(
        name = "FS_ASSET_DISPOSSESSION"
)
public class FsAssetDispossessionImpl extends FsBatchAssetActionImpl<FsAssetDispossessionItem>
        implements FsAssetDispossession, Serializable {

    @NotNull
    @Column(
            name = "CASE_NO"
    )
    private String caseNo;
    
    @Column(
            name = "PLACE"
    )
    private String place;

    @Column(
            name = "USER_NAME"
    )
    private String userName;
    
    @Column(
            name = "USER_POSITION"
    )
    private String userPosition;
    
    /**
     * The suspect is a lazily loaded reference to a staff entity through SUSPECT_ID.
     * suspectPosition below is a separate text column, so editing the staff record leaves the
     * stored position unchanged.
     */
    @ManyToOne(
            targetEntity = FsStaffImpl.class, 
            fetch = FetchType.LAZY
    )
    @JoinColumn(
            name = "SUSPECT_ID"
    )
    private FsStaff suspect;
    
    @Column(
            name = "SUSPECT_POSITION" 
    )
    private String suspectPosition;
    
    @Lob
    @Column(
            name = "STATEMENT"
    )
    private String statement;

    @Lob
    @Column(
            name = "CURRENT_PREVENTION"
    )
    private String currentPrevention;

    @Lob
    @Column(
            name = "IMMEDIATE_PREVENTION"
    )
    private String immediatePrevention;

    @Lob
    @Column (
            name = "MEMO"
    )
    private String memo;

    @Column(
            name = "DISPOSESSED_DATE"
    )
    private Date disposessedDate;
    
    /**
     * The police and security references each pair a reference string with its own date. Nothing
     * here requires the date when the number is set, or the reverse.
     */
    @Column(
            name = "POLICE_SOURCE_NO"
    )
    private String policeSourceNo;
    
    @Column(
            name = "POLICE_SOURCE_DATE"
    )
    private Date policeSourceDate;

    @Column(
            name = "SECURITY_SOURCE_NO"
    )
    private String securitySourceNo;
    
    @Column(
            name = "SECURITY_SOURCE_DATE"
    )
    private Date securitySourceDate;

    /**
     * Primitive booleans start false and cannot represent an unset state, so a new case reads as
     * not apprehended and not accepted until a setter changes it.
     */
    @Column(
            name = "APPREHENDED"
    )
    private boolean apprehended;

    /**
     * The fields numbered 1 to 3 (accepted, decisionType, meetingNo, meetingMemo, meetingDate)
     * form three parallel slots sharing the same digit. This class keeps the slots independent and
     * enforces no order between them.
     */
    @Column(
            name = "ACCEPTED1"
    )
    private boolean accepted1;

    @Column(
            name = "ACCEPTED2"
    )
    private boolean accepted2;

    @Column(
            name = "ACCEPTED3"
    )
    private boolean accepted3;
    
    /**
     * ORDINAL stores each decision as its constant's position in FsAssetDecisionType, so
     * reordering or inserting constants would reinterpret existing rows.
     */
    @Enumerated(
            EnumType.ORDINAL
    )
    @Column(
            name = "DECISION_TYPE1"
    )
    private FsAssetDecisionType decisionType1;
    
    @Enumerated(
            EnumType.ORDINAL
    )
    @Column(
            name = "DECISION_TYPE2"
    )
    private FsAssetDecisionType decisionType2;

    @Enumerated(
            EnumType.ORDINAL
    )
    @Column(
            name = "DECISION_TYPE3"
    )
    private FsAssetDecisionType decisionType3;
    
    @Column(
            name = "MEETING_NO1"
    )
    private String meetingNo1;
    
    @Column(
            name = "MEETING_NO2"
    )
    private String meetingNo2;
    
    @Column(
            name = "MEETING_NO3"
    )
    private String meetingNo3;

    @Lob
    @Column(
            name = "MEETING_MEMO1"
    )
    private String meetingMemo1;
    
    @Lob
    @Column(
            name = "MEETING_MEMO2"
    )
    private String meetingMemo2;

    @Lob
    @Column(
            name = "MEETING_MEMO3"
    )
    private String meetingMemo3;
    
    @Column(
            name = "MEETING_DATE1"
    )
    private Date meetingDate1;
    
    @Column(
            name = "MEETING_DATE2"
    )
    private Date meetingDate2;
    
    @Column(
            name = "MEETING_DATE3"
    )
    private Date meetingDate3;
    
    @Column(
            name = "RECEIVED_DATE"
    )
    private Date receivedDate;
    
    public FsAssetDispossessionImpl() {
        super();
        // Tags each new instance as a dispossession, as the disposition entity does for its own
        // type.
        setActionType(FsAssetActionType.DISPOSSESSION);
        // Seeding all three decisions with IN_REVIEW gives a new case a value in every slot
        // instead of null. When the provider builds an instance from a stored row, it overwrites
        // these defaults with the column values.
        setDecisionType1(FsAssetDecisionType.IN_REVIEW);
        setDecisionType2(FsAssetDecisionType.IN_REVIEW);
        setDecisionType3(FsAssetDecisionType.IN_REVIEW);        
    }

    @Override
    public String getCaseNo() {
        return caseNo;
    }

    @Override
    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    @Override
    public String getPlace() {
        return place;
    }

    @Override
    public void setPlace(String place) {
        this.place = place;
    }

    @Override
    public String getStatement() {
        return statement;
    }

    @Override
    public void setStatement(String statement) {
        this.statement = statement;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getUserPosition() {
        return userPosition;
    }

    @Override
    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    @Override
    public FsStaff getSuspect() {
        return suspect;
    }

    @Override
    public void setSuspect(FsStaff suspect) {
        this.suspect = suspect;
    }

    @Override
    public String getSuspectPosition() {
        return suspectPosition;
    }

    @Override
    public void setSuspectPosition(String suspectPosition) {
        this.suspectPosition = suspectPosition;
    }

    @Override
    public String getCurrentPrevention() {
        return currentPrevention;
    }

    @Override
    public void setCurrentPrevention(String currentPrevention) {
        this.currentPrevention = currentPrevention;
    }

    @Override
    public String getImmediatePrevention() {
        return immediatePrevention;
    }

    @Override
    public void setImmediatePrevention(String imediatePrevention) {
        this.immediatePrevention = imediatePrevention;
    }

    @Override
    public String getMemo() {
        return memo;
    }

    @Override
    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public String getPoliceSourceNo() {
        return policeSourceNo;
    }

    @Override
    public void setPoliceSourceNo(String policeSourceNo) {
        this.policeSourceNo = policeSourceNo;
    }

    @Override
    public Date getPoliceSourceDate() {
        return policeSourceDate;
    }

    @Override
    public void setPoliceSourceDate(Date policeSourceDate) {
        this.policeSourceDate = policeSourceDate;
    }

    @Override
    public String getSecuritySourceNo() {
        return securitySourceNo;
    }

    @Override
    public void setSecuritySourceNo(String securitySourceNo) {
        this.securitySourceNo = securitySourceNo;
    }

    @Override
    public Date getSecuritySourceDate() {
        return securitySourceDate;
    }

    @Override
    public void setSecuritySourceDate(Date securitySourceDate) {
        this.securitySourceDate = securitySourceDate;
    }

    @Override
    public Date getDisposessedDate() {
        return disposessedDate;
    }

    /**
     * The accessor spelling matches both the interface method and the DISPOSESSED_DATE column, so
     * renaming it means changing the interface as well.
     */
    @Override
    public void setDisposessedDate(Date disposessedDate) {
        this.disposessedDate = disposessedDate;
    }

    @Override
    public boolean isApprehended() {
        return apprehended;
    }

    @Override
    public void setApprehended(boolean apprehended) {
        this.apprehended = apprehended;
    }

    @Override
    public boolean isAccepted1() {
        return accepted1;
    }

    @Override
    public void setAccepted1(boolean completed1) {
        this.accepted1 = completed1;
    }

    @Override
    public boolean isAccepted2() {
        return accepted2;
    }

    @Override
    public void setAccepted2(boolean completed2) {
        this.accepted2 = completed2;
    }

    @Override
    public boolean isAccepted3() {
        return accepted3;
    }

    @Override
    public void setAccepted3(boolean completed3) {
        this.accepted3 = completed3;
    }

    @Override
    public String getMeetingNo1() {
        return meetingNo1;
    }

    @Override
    public void setMeetingNo1(String meetingNo1) {
        this.meetingNo1 = meetingNo1;
    }

    @Override
    public String getMeetingNo2() {
        return meetingNo2;
    }

    @Override
    public void setMeetingNo2(String meetingNo2) {
        this.meetingNo2 = meetingNo2;
    }

    @Override
    public String getMeetingNo3() {
        return meetingNo3;
    }

    @Override
    public void setMeetingNo3(String meetingNo3) {
        this.meetingNo3 = meetingNo3;
    }

    /**
     * Reads IN_REVIEW after construction unless a caller has stored another value, including null,
     * through the setter.
     */
    @Override
    public FsAssetDecisionType getDecisionType1() {
        return decisionType1;
    }

    @Override
    public void setDecisionType1(FsAssetDecisionType decisionType1) {
        this.decisionType1 = decisionType1;
    }

    @Override
    public FsAssetDecisionType getDecisionType2() {
        return decisionType2;
    }

    @Override
    public void setDecisionType2(FsAssetDecisionType decisionType2) {
        this.decisionType2 = decisionType2;
    }

    @Override
    public FsAssetDecisionType getDecisionType3() {
        return decisionType3;
    }

    @Override
    public void setDecisionType3(FsAssetDecisionType decisionType3) {
        this.decisionType3 = decisionType3;
    }

    @Override
    public String getMeetingMemo1() {
        return meetingMemo1;
    }

    @Override
    public void setMeetingMemo1(String meetingMemo1) {
        this.meetingMemo1 = meetingMemo1;
    }

    @Override
    public String getMeetingMemo2() {
        return meetingMemo2;
    }

    @Override
    public void setMeetingMemo2(String meetingMemo2) {
        this.meetingMemo2 = meetingMemo2;
    }

    @Override
    public String getMeetingMemo3() {
        return meetingMemo3;
    }

    @Override
    public void setMeetingMemo3(String meetingMemo3) {
        this.meetingMemo3 = meetingMemo3;
    }

    @Override
    public Date getMeetingDate1() {
        return meetingDate1;
    }

    @Override
    public void setMeetingDate1(Date meetingDate1) {
        this.meetingDate1 = meetingDate1;
    }

    @Override
    public Date getMeetingDate2() {
        return meetingDate2;
    }

    @Override
    public void setMeetingDate2(Date meetingDate2) {
        this.meetingDate2 = meetingDate2;
    }

    @Override
    public Date getMeetingDate3() {
        return meetingDate3;
    }

    @Override
    public void setMeetingDate3(Date meetingDate3) {
        this.meetingDate3 = meetingDate3;
    }

    @Override
    public Date getReceivedDate() {
        return receivedDate;
    }

    /**
     * Stored independently of disposessedDate and the meeting dates; nothing here compares or
     * orders these dates.
     */
    @Override
    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = receivedDate;
    }

}
