/*
 * Holds the payload of a text message, including @-mentions and an optional quoted message.
 * Mentions live in two forms that are kept in step by hand: the list at, and its JSON string ats,
 * which is transient. getAt and setAtArray parse ats into at on first use, and setAtList writes at
 * back into ats. The static factories build broadcast, quoted and mention messages, and
 * getDescribe returns the raw text.
 */
package com.dalrinor.im2.model.database.chat.entity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im2.model.bean.RefMessage;
import com.dalrinor.im2.model.bean.SearchTextContent;
import com.dalrinor.im2.utils.UserHelper;

import java.util.List;

import lombok.Getter;

public class DBTextContent  extends DBBasicContent{

    private transient String msgId;
    private String text;
    private transient String ats;
    @Getter
    private transient String title;
    private String refMsgId;
    private String refTitle;
    private String refUid;
    private Long refTime;
    private Integer hasLink;
    private List<String> at;

    @Override
    public String getDescribe() {
        return this.text;
    }

    /**
     * Sets only msgId and text, so at and ats stay null and the result is neither a mention nor a
     * quote.
     */
    public static DBTextContent toBoardCast(String msgId, String text) {
        DBTextContent textContent = new DBTextContent();
        textContent.setMsgId(msgId);
        textContent.setText(text);
        return  textContent;
    }

    /**
     * refMessage must be non-null. Only its four ref fields are copied, and isQuoteMsg later turns
     * true only if refMsgId is non-empty.
     */
    public static DBTextContent toQuoteTextContent(String msgId, String text, RefMessage refMessage){
        DBTextContent textContent = new DBTextContent();
        textContent.setMsgId(msgId);
        textContent.setText(text);
        textContent.setRefMsgId(refMessage.getRefMsgId());
        textContent.setRefTime(refMessage.getRefTime());
        textContent.setRefTitle(refMessage.getRefTitle());
        textContent.setRefUid(refMessage.getRefUid());
        return textContent;
    }

    public static DBTextContent toTextContent(String msgId, String text, List<String> at) {
        DBTextContent textContent = new DBTextContent();
        textContent.setMsgId(msgId);
        if(at != null && at.size() > 0){
            textContent.setAt(at);
            // Puts a zero-width space (U+200B) in front of each @ and each space, so "@bob hi"
            // gains one before the @ and one before the space. text must be non-null here, and
            // getDescribe later returns this altered string.
            textContent.setText(text.replaceAll("@", "\u200B@").replaceAll(" ", "\u200B "));
        }else{
            textContent.setText(text);

        }
        // Runs in both branches, so ats is written from the list even when at is null or empty.
        textContent.setAts(JSONUtils.toJson(at));
        return textContent;
    }

    /**
     * Matches the literal entry "all" in the mention list, parsing ats first if needed.
     */
    public boolean isAtAll(){
        return getAt() != null && getAt().contains("all");
    }

    public boolean isAtMe(){
        return isAtAll() || (UserHelper.getLoginUser3() != null && UserHelper.getLoginUser3().getId() != null
                && getAt() != null && getAt().contains(UserHelper.getLoginUser3().getId()));
    }

    /**
     * Looks only at the ats string, so content given a list through setAt without a call to
     * setAtList reports false.
     */
    public boolean isAtMsg(){
        return ats != null;
    }

    public boolean isQuoteMsg(){
         return refMsgId!=null && !refMsgId.equals("");
    }

    /**
     * The first call with at still null parses ats and caches the list, so later changes to ats
     * are not seen once at is set.
     */
    public List<String> getAt() {
        if(at == null && ats != null){
            setAtArray();
        }
        return at;
    }

    public void setAt(List<String> at) {
        this.at = at;
    }

    public void setAtArray(){
        if(at == null && ats != null){
            at = (List<String>) JSONUtils.fromJson(ats, new TypeToken<List<String>>(){}.getType());
        }
    }

    /**
     * A null or empty list leaves ats as it was, so clearing mentions this way does not clear ats.
     */
    public void setAtList(){
        if(at != null && !at.isEmpty()) {
            ats = JsonUtils.serialize(at);
        }
    }

    /**
     * Takes mentions only as the ats string; at stays null until getAt parses it.
     */
    public DBTextContent(String msgId, String text, String ats, String title,
            String refMsgId, String refTitle, String refUid, Long refTime,
            Integer hasLink) {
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

    public DBTextContent() {
    }

    public DBTextContent(String msgId) {
        this.msgId = msgId;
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

    public String getAts() {
        return this.ats;
    }

    public void setAts(String ats) {
        this.ats = ats;
    }

    /**
     * Copies only msgId and text into the search form; mentions and quote fields are dropped.
     */
    public SearchTextContent toSearchText() {
        SearchTextContent content = new SearchTextContent();
        content.setMsgId(msgId);
        content.setText(text);
        return  content;
    }

    public String getTitle() {
        return this.title;
    }
}
