// Stand-in for the Sobot customer-service SDK (not served): the visitor's details for a chat.
package com.sobot.chat.api.model;

/**
 * The setters only store each value, and there are no getters. The Sobot SDK's Information also
 * has getters that read these values back.
 */
public class Information {

    private String appKey, color, uid, uname, realname, face, visitTitle, consultingContent;
    private boolean backOrClose, useVoice;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setVisitTitle(String visitTitle) {
        this.visitTitle = visitTitle;
    }

    public void setBackOrClose(boolean backOrClose) {
        this.backOrClose = backOrClose;
    }

    public void setUseVoice(boolean useVoice) {
        this.useVoice = useVoice;
    }

    public void setConsultingContent(String consultingContent) {
        this.consultingContent = consultingContent;
    }
}
