/*
 * Holds the parameters of one conference request as a mutable bean: identity strings, display
 * switches, voice-type choices, an invitation callback and free-form extras. Callers fill it
 * through the constructors and setters. The class checks nothing, so any field that no constructor
 * or setter fills stays null. Several switches start from non-false defaults, and toString reports
 * only a subset of the fields, for logging.
 */
package com.cydelix.sdk;

import com.cydelix.client.bean.JoinConfExtra;

import java.util.HashMap;

public class ConferenceReq {

    private String pcode;

    private String conferenceId;

    private String name;

    private String email;

    private String pstnCallNumber;

    private String userId;

    private String iconUrl;

    private String from;

    private String ucDomain;

    /**
     * The invite and chat switches default to true, so a request built only through a constructor
     * reports both as on until setShowInvite or setShowChat turns them off.
     */
    private boolean isShowInvite = true;

    private boolean isShowChat = true;
    /**
     * 已废弃
     */
    private boolean isCallSelf = true;

    /**
     * Unlike the invite and chat switches, the name-input switch starts as false.
     */
    private boolean isShowInputName = false;

    /**
     * Both voice settings start non-null, at the Nil choice and the VOIP preference; they become
     * null only if a setter is passed null.
     */
    private AllowUserChooseVoiceType allowUserChooseVoiceType = AllowUserChooseVoiceType.AllowUserChooseVoiceType_Nil;

    private PreferredVoiceType preferredVoiceType = PreferredVoiceType.VOIP;

    private IInvitationCall mInvitationCall;

    private HashMap<String, String> extParam;

    private TangInterface.InvitationType invitationType;

    private JoinConfExtra joinConfExtra;

    private String deviceInfo;

    public ConferenceReq() {
    }

    /**
     * The arguments come in the order userId, name, pcode, which differs from the field order. All
     * three are Strings, so swapped arguments still compile and silently fill the wrong fields.
     */
    public ConferenceReq(String userId, String name, String pcode) {
        this.userId = userId;
        this.name = name;
        this.pcode = pcode;
    }

    public ConferenceReq(String userId, String name, String pcode, String iconUrl) {
        this.userId = userId;
        this.name = name;
        this.pcode = pcode;
        this.iconUrl = iconUrl;
    }

    public String getConferenceId() {
        return this.conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getUcDomain() {
        return ucDomain;
    }

    public void setUcDomain(String ucDomain) {
        this.ucDomain = ucDomain;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isShowInvite() {
        return isShowInvite;
    }

    public void setShowInvite(boolean showInvite) {
        isShowInvite = showInvite;
    }

    public boolean isShowChat() {
        return isShowChat;
    }

    public void setShowChat(boolean showChat) {
        isShowChat = showChat;
    }

    /**
     * This flag is still stored and returned, but toString leaves it out.
     */
    @Deprecated
    public boolean isCallSelf() {
        return isCallSelf;
    }

    @Deprecated
    public void setCallSelf(boolean callSelf) {
        isCallSelf = callSelf;
    }

    public void setAllowUserChooseVoiceType(AllowUserChooseVoiceType allowUserChooseVoiceType) {
        this.allowUserChooseVoiceType = allowUserChooseVoiceType;
    }

    public AllowUserChooseVoiceType getAllowUserChooseVoiceType() {
        return allowUserChooseVoiceType;
    }

    public PreferredVoiceType getPreferredVoiceType() {
        return preferredVoiceType;
    }

    public void setPreferredVoiceType(PreferredVoiceType preferredVoiceType) {
        this.preferredVoiceType = preferredVoiceType;
    }

    public String getPstnCallNumber() {
        return pstnCallNumber;
    }

    public void setPstnCallNumber(String pstnCallNumber) {
        this.pstnCallNumber = pstnCallNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isShowInputName() {
        return isShowInputName;
    }

    public void setShowInputName(boolean showInputName) {
        isShowInputName = showInputName;
    }

    public IInvitationCall getmInvitationCall() {
        return mInvitationCall;
    }

    public void setmInvitationCall(IInvitationCall mInvitationCall) {
        this.mInvitationCall = mInvitationCall;
    }

    public HashMap<String, String> getExtParam() {
        return extParam;
    }

    /**
     * The map is stored as given, not copied, and getExtParam returns that same instance, so later
     * changes the caller makes to it show through this request.
     */
    public void setExtParam(HashMap<String, String> extParam) {
        this.extParam = extParam;
    }

    public TangInterface.InvitationType getInvitationType() {
        return this.invitationType;
    }

    public void setInvitationType(TangInterface.InvitationType invitationType) {
        this.invitationType = invitationType;
    }

    public JoinConfExtra getJoinConfExtra() {
        return joinConfExtra;
    }

    public void setJoinConfExtra(JoinConfExtra joinConfExtra) {
        this.joinConfExtra = joinConfExtra;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Builds one key:value line from 13 fields in a fixed order. A null value prints as "null"
     * through string concatenation. For example, a request with only pcode "123" set starts
     * "conferenceId:null,pcode:123,name:null" and ends with the two voice-type values. isCallSelf,
     * isShowInputName, the invitation callback, extParam, invitationType, joinConfExtra and
     * deviceInfo are omitted.
     */
    @Override
    public String toString() {
        // Only this first piece lacks a leading comma; every later piece carries its own
        // separator, so moving a piece to the front also means moving its comma.
        String conferenceId = "conferenceId:" + this.conferenceId;
        String pcode = ",pcode:" + this.pcode;
        String name = ",name:" + this.name;
        String email = ",email:" + this.email;
        String pstnCallNumber = ",pstnCallNumber:" + this.pstnCallNumber;
        String userId = ",userId:" + this.userId;
        String ucDomain = ",ucDomain:" + this.ucDomain;
        String from = ",from:" + this.from;
        String isShowChat = ",isShowChat:" + this.isShowChat;
        String isShowInvite = ",isShowInvite:" + this.isShowInvite;
        String iconUrl = ",iconUrl:" + this.iconUrl;
        String preferredVoiceType = ",preferredVoiceType:" + this.preferredVoiceType;
        String allowUserChooseVoiceType = ",allowUserChooseVoiceType:" + this.allowUserChooseVoiceType;

        return conferenceId +
                pcode +
                name +
                email +
                pstnCallNumber +
                userId +
                ucDomain +
                from +
                isShowChat +
                isShowInvite +
                iconUrl +
                preferredVoiceType +
                allowUserChooseVoiceType;

    }

}
