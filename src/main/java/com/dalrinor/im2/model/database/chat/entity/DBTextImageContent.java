/*
 * Holds the payload of a rich message made of text and image segments. The segments are stored as
 * the transient JSON string richString and parsed lazily into rich by getRich. getText, getTitle
 * and getDescribe all read through getRich, so they depend on richString or rich being set first.
 * Mentions use the same pair of at list and transient ats string as DBTextContent, with lazy
 * parsing in getAt.
 */
package com.dalrinor.im2.model.database.chat.entity;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im2.model.bean.ChatMessageRich;
import com.dalrinor.im2.utils.UserHelper;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class DBTextImageContent extends DBBasicContent{

    private String msgId;
    @Setter
    private String text;
    @Getter
    private transient String ats;
    private transient String title;
    @Getter
    private String refMsgId;
    @Getter
    private String refTitle;
    @Getter
    private String refUid;
    @Getter
    private Long refTime;
    @Getter
    @Setter
    private Integer hasLink;
    @Getter
    @Setter
    private transient String richString;
    /**
     * Not transient, unlike richString; setRichString() copies it into the string form.
     */
    @Setter
    private List<ChatMessageRich> rich;

    @Setter
    private List<String> at;

    public DBTextImageContent(){

    }

    public DBTextImageContent(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Refreshes richString from the current rich list; when rich is null, the old string is kept.
     */
    public void setRichString() {
        if (this.rich != null) {
            this.richString = JSONUtils.toJson(this.rich);
        }
    }

    public boolean isAtAll(){
        return getAt() != null && getAt().contains("all");
    }

    public boolean isAtMe(){
        return isAtAll() || (UserHelper.getLoginUser3() != null && UserHelper.getLoginUser3().getId() != null
                && getAt() != null && getAt().contains(UserHelper.getLoginUser3().getId()));
    }

    /**
     * Checks the ats string only, not the at list.
     */
    public boolean isAtMsg(){
        return ats != null;
    }

    public boolean isQuoteMsg(){
        return refMsgId!=null && !refMsgId.equals("");
    }

    public List<String> getAt() {
        if(at == null && ats != null){
            setAtArray();
        }
        return at;
    }

    public void setAtArray(){
        if(at == null && ats != null){
            at = (List<String>) JSONUtils.fromJson(ats, new TypeToken<List<String>>(){}.getType());
        }
    }

    /**
     * A null or empty at leaves ats unchanged.
     */
    public void setAtList(){
        if(at != null && !at.isEmpty()) {
            ats = JsonUtils.serialize(at);
        }
    }

    @Override
    public String getDescribe() {
        return getMessageSummary();
    }

    /**
     * Joins the text of the text segments in order and drops every other segment, so ["a", image,
     * "b"] gives "ab". A null rich list gives "".
     */
    private String getAllMessageContent() {
        String result = "";
        if (getRich() == null) {
            return result;
        }
        for (ChatMessageRich richs : getRich()) {
            if (richs.isTextType()) {
                result = result + richs.text;
            }
        }

        return result;
    }

    /**
     * Stops scanning once it has both the first usable text and an image. Blank text and a lone
     * "\n" are skipped. Example: [image, "\n", "hi", "yo"] gives "[图片]hi". A null rich list gives
     * "".
     */
    private String getMessageSummary() {
        String result = "";
        boolean hasImage = false;
        if (getRich() == null) {
            return result;
        }
        for (ChatMessageRich richs : getRich()) {
            if (richs.isTextType()) {
                // Once text is found, further text segments are skipped; the loop ends only when
                // an image has also been seen.
                if(!TextUtils.isEmpty(result)) {
                    if(hasImage){
                        break;
                    }
                    continue;
                }
                if(!TextUtils.isEmpty(richs.text) && !richs.text.equals("\n")) {
                    result = richs.text;
                    if (hasImage) {
                        break;
                    }
                }
            } else {
                // Any segment that is not text counts as an image for the summary.
                hasImage = true;
                if(!TextUtils.isEmpty(result)){
                    break;
                }
            }
        }
        if(hasImage){
            result = "[图片]" + result;
        }

        return result;
    }

    /**
     * Takes the segments only as richString; rich stays null until getRich parses it.
     */
    public DBTextImageContent(String msgId, String text, String ats, String title, String refMsgId, String refTitle,
            String refUid, Long refTime, Integer hasLink, String richString) {
        this.msgId = msgId;
        this.text = text;
        this.ats = ats;
        this.title = title;
        this.refMsgId = refMsgId;
        this.refTitle = refTitle;
        this.refUid = refUid;
        this.refTime = refTime;
        this.hasLink = hasLink;
        this.richString = richString;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * An empty text is filled from all text segments and stored, so later changes to rich do not
     * reach it.
     */
    public String getText() {
        if (TextUtils.isEmpty(text)) {
            text = getAllMessageContent();
        }
        return text;
    }

    /**
     * Same lazy fill as getText, but into the transient title, which the constructor may also set.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            title = getAllMessageContent();
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRefMsgId(String refMsgId) {
        this.refMsgId = refMsgId;
    }

    public void setRefTitle(String refTitle) {
        this.refTitle = refTitle;
    }

    public void setRefUid(String refUid) {
        this.refUid = refUid;
    }

    public void setRefTime(Long refTime) {
        this.refTime = refTime;
    }

    public void setAts(String ats) {
        this.ats = ats;
    }

    /**
     * Parses richString once and caches the result; while rich is non-null, a new value passed to
     * setRichString(String) is not re-parsed.
     */
    public List<ChatMessageRich> getRich() {
        if(rich == null){
            rich = (List<ChatMessageRich>) JSONUtils.fromJson(richString, new TypeToken<List<ChatMessageRich>>(){}.getType());
        }
        return this.rich;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAts() {
        return this.ats;
    }

    public String getRefMsgId() {
        return this.refMsgId;
    }

    public String getRefTitle() {
        return this.refTitle;
    }

    public String getRefUid() {
        return this.refUid;
    }

    public Long getRefTime() {
        return this.refTime;
    }

    public Integer getHasLink() {
        return this.hasLink;
    }

    public void setHasLink(Integer hasLink) {
        this.hasLink = hasLink;
    }

    public String getRichString() {
        return this.richString;
    }

    public void setRichString(String richString) {
        this.richString = richString;
    }
}
