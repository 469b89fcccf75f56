/*
 * Holds the body of a text message: its text, an optional quote reference, a link flag and the ids
 * of mentioned users. The mention list is kept twice, as the List at and as its JSON string ats.
 * setAtList writes ats from at, and setAtArray rebuilds at from ats. isAtMsg looks only at ats,
 * while isAtMe looks only at at. The static factories build plain, mention, broadcast and quote
 * variants, and getDescribe uses the raw text as the preview.
 */
package com.dalrinor.im2.model.database.entity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im2.model.bean.RefMessage;
import com.dalrinor.im2.model.bean.SearchTextContent;
import com.dalrinor.im2.utils.IMUserUtils;

import java.io.Serializable;
import java.util.List;

public class DBTextContent extends DBBasicContent implements Serializable {
    /**
     * msgId, ats and title are transient, so Java serialization drops them and they must be
     * restored by whoever rebuilds this object.
     */
    private transient String msgId;
    private String text;
    private transient String ats;
    private transient String title;
    private String refMsgId;
    private String refTitle;
    private String refUid;
    private Long refTime;
    private Integer hasLink;
    private List<String> at;

    public DBTextContent() {
    }

    public DBTextContent(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Sets ats but leaves at null, so code that needs isAtMe after using this constructor must
     * call setAtArray first.
     */
    public DBTextContent(String msgId, String text, String ats, String title, String refMsgId, String refTitle, String refUid, Long refTime, Integer hasLink) {
        this.msgId = msgId;
        this.text = text;
        this.ats = ats;
        this.title = title;
        this.refMsgId = refMsgId;
        this.refTitle = refTitle;
        this.refUid = refUid;
        this.refTime = refTime;
        this.hasLink = hasLink;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAts() {
        return this.ats;
    }

    public void setAts(String ats) {
        this.ats = ats;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRefMsgId() {
        return this.refMsgId;
    }

    public void setRefMsgId(String refMsgId) {
        this.refMsgId = refMsgId;
    }

    public String getRefTitle() {
        return this.refTitle;
    }

    public void setRefTitle(String refTitle) {
        this.refTitle = refTitle;
    }

    public String getRefUid() {
        return this.refUid;
    }

    public void setRefUid(String refUid) {
        this.refUid = refUid;
    }

    public Long getRefTime() {
        return this.refTime;
    }

    public void setRefTime(Long refTime) {
        this.refTime = refTime;
    }

    public Integer getHasLink() {
        return this.hasLink;
    }

    public void setHasLink(Integer hasLink) {
        this.hasLink = hasLink;
    }

    public List<String> getAt() {
        return at;
    }

    public void setAt(List<String> at) {
        this.at = at;
    }

    public void setAtList(){
        // Does nothing for a null or empty list, so an earlier ats value stays in place.
        if(at != null && !at.isEmpty()){
            ats = JsonUtils.serialize(at);
        }
    }

    @Override
    public String toString() {
        return "DBTextContent{" +
                "msgId='" + msgId + '\'' +
                ", text='" + text + '\'' +
                ", ats='" + ats + '\'' +
                ", title='" + title + '\'' +
                ", refMsgId='" + refMsgId + '\'' +
                ", refTitle='" + refTitle + '\'' +
                ", refUid='" + refUid + '\'' +
                ", refTime=" + refTime +
                ", hasLink=" + hasLink +
                ", at=" + at +
                '}';
    }

    @Override
    public String getDescribe() {
        // The preview is the stored text as is, so mention messages built by toTextContent include
        // the inserted zero-width spaces.
        return text;
    }

    public static DBTextContent toTextContent(String msgId, String text, List<String> at) {
        DBTextContent textContent = new DBTextContent();
        textContent.setMsgId(msgId);
        if (at != null && at.size() > 0){
            textContent.setAt(at);
            // ats is filled only on this branch, which is what makes isAtMsg true for mention
            // messages.
            textContent.setAts(JSONUtils.toJson(at));
            // 在 @ 和空格前插入零宽空格
            String info = text.replaceAll("@", "\u200b@").replaceAll(" ", "\u200b ");
            textContent.setText(info);
        }else {
            // Without mentions, the text is stored unchanged and ats stays null.
            textContent.setText(text);
        }
        return textContent;
    }

    public static DBTextContent toBoardCast(String msgId, String info) {
        DBTextContent textContent = new DBTextContent();
        textContent.setMsgId(msgId);
        textContent.setText(info);
        return textContent;
    }

    /**
     * refMessage must be non-null. at and ats stay unset, so the result is a quote but not an @
     * message.
     */
    public static DBTextContent toQuoteTextContent(String msgId, String text, RefMessage refMessage) {
        DBTextContent textContent = new DBTextContent();
        textContent.setMsgId(msgId);
        textContent.setText(text);
        textContent.setRefMsgId(refMessage.getRefMsgId());
        textContent.setRefTime(refMessage.getRefTime());
        textContent.setRefTitle(refMessage.getRefTitle());
        textContent.setRefUid(refMessage.getRefUid());
        return textContent;
    }

    public boolean isAtMe(){
        // Calls IMUserUtils.getUser() up to three times. Returns false when there is no user, no
        // user id or no at list.
        return IMUserUtils.getUser() != null
                && IMUserUtils.getUser().getId() != null
                && at != null && at.contains(IMUserUtils.getUser().getId());
    }

    public boolean isAtMsg(){
        return ats != null;
    }

    public boolean isQuoteMsg(){
        // An empty refMsgId counts as no quote.
        return refMsgId != null && !refMsgId.equals("");
    }

    /**
     * Replaces at from ats whenever ats is non-null. With ats null, this does nothing.
     */
    public void setAtArray() {
        if(ats != null){
            at = (List<String>) JSONUtils.fromJson(ats, new TypeToken<List<String>>() {}.getType());
        }
    }

    /**
     * Copies only msgId and text; quote and mention fields are not carried over.
     */
    public SearchTextContent toSearchText() {
        SearchTextContent textContent = new SearchTextContent();
        textContent.setMsgId(msgId);
        textContent.setText(text);
        return textContent;
    }
}
