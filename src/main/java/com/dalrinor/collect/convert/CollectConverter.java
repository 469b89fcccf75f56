/*
 * Converts between chat messages and the JSON kept in collection records, and derives category
 * flags and image lists from that JSON. toCollectIMBean wraps one chat message into a
 * single-message content JSON, and toChatMessages turns a parsed content back into chat messages,
 * with the two type-code mappings mirroring each other. classifyCollection and the image
 * collectors parse a record's content only when its source is 1, then walk its messages by
 * message_type. Both public image methods share one private walker, which picks its outputs by
 * which maps are non-null.
 */
package com.dalrinor.collect.convert;

import com.google.gson.Gson;
import com.dalrinor.collect.model.bean.CollectIMBean;
import com.dalrinor.collect.model.bean.CollectImagesBean;
import com.dalrinor.collect.model.bean.CollectTypeBean;
import com.dalrinor.collect.model.db.bean.DBCollection;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.ChatMessageRich;
import com.dalrinor.im2.model.database.chat.entity.DBAudioContent;
import com.dalrinor.im2.model.database.chat.entity.DBFileContent;
import com.dalrinor.im2.model.database.chat.entity.DBImageContent;
import com.dalrinor.im2.model.database.chat.entity.DBLocationContent;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.model.database.chat.entity.DBTextImageContent;
import com.dalrinor.im2.model.database.chat.entity.DBWebContent;
import com.dalrinor.im2.utils.tools.TimeUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class CollectConverter {
    /**
     * Matched case-sensitively against the text after the last dot of a file name, so "plan.docx"
     * gives "docx" and is a document, while "plan.PDF" gives "PDF" and is not.
     */
    public static final String[] documentExtensions = {"ppt","ppts","rtf", "doc","docx","dot","mht", "wps", "pdf", "xls", "xlsx", "csv", "key", "txt", "numbers"};

    /**
     * Sets category flags on the given record in place; source 0 and any source other than 1 leave
     * the record unchanged. Flags are only ever set to true here, never cleared, so any flags
     * already on the record stay set.
     */
    public static void classifyCollection(DBCollection dbCollection) {
        switch (dbCollection.getSource()) {
            case 0:
                break;
            // source 1: collected from instant messages
            case 1:
                classifyMessages(dbCollection);
                break;
        }
    }

    /**
     * Flags accumulate across all messages: a record holding one picture and one audio message
     * ends with both pic and audio set. A null or empty message list returns before any flag is
     * touched.
     */
    private static void classifyMessages(DBCollection dbCollection) {
        String content = dbCollection.getContent();
        Type type = new IMContentTypeTokenB().getType();
        CollectIMBean.ContentBean contentBean = JSONUtils.fromJson(content, type);
        List<CollectIMBean.ContentBean.MessagesBean> messages = contentBean.getMessages();
        if (messages == null || messages.size() == 0) {
            return;
        }
        for (CollectIMBean.ContentBean.MessagesBean messagesBean : messages) {
            int type1 = messagesBean.getMessage_type();
            switch (type1) {
                case 1: // text
                    String content1 = messagesBean.getContent();
                    CollectTypeBean.TextContent text = JSONUtils.fromJson(content1, new TextContentTypeTokenA().getType());
                    // A text that is nothing but a URL counts as a link only; a URL found inside
                    // longer text sets both link and other, because the message also carries
                    // non-link text.
                    Matcher matcher = RegularUtils.isUrl().matcher(text.getText());
                    if (matcher.matches()) {
                        dbCollection.setLink(true);
                    } else {
                        if (RegularUtils.isUrl().matcher(text.getText()).find()) {
                            dbCollection.setLink(true);
                            dbCollection.setOther(true);
                        }
                    }
                    break;
                case 2: // file
                    String content2 = messagesBean.getContent();
                    CollectTypeBean.FileContent fileContent = JSONUtils.fromJson(content2, new FileContentTypeTokenA().getType());
                    String name = fileContent.getName();
                    // lastIndexOf returns -1 when the name has no dot, so substring starts at 0
                    // and the whole name is compared, e.g. "notes" is checked as "notes".
                    String fileType = name.substring(name.lastIndexOf(".")+1, name.length());
                    if (Arrays.asList(documentExtensions).contains(fileType)) {
                        dbCollection.setDocument(true);
                    }
                    break;
                case 3: // picture
                    // A plain picture sets only the pic flag, unlike rich messages below, which
                    // also set other.
                    dbCollection.setPic(true);
                    break;
                case 4: // text and pictures
                    String richContent = messagesBean.getContent();
                    CollectTypeBean.PicAndTextContent picAndTextContent = JSONUtils.fromJson(richContent, new PicAndTextContentTypeTokenB().getType());
                    // Rich messages count as both picture and other whatever their pieces hold;
                    // only the link flag depends on the pieces.
                    dbCollection.setPic(true);
                    dbCollection.setOther(true);
                    List<CollectTypeBean.PicAndTextContent.RichBean> richBeans = picAndTextContent.getRich();
                    for (CollectTypeBean.PicAndTextContent.RichBean richBean : richBeans) {
                        // Pieces of type 0 are text pieces, matching the 0 that toCollectIMBean
                        // writes for text; pieces with null text are skipped.
                        if (richBean.getType() == 0) {
                            if (richBean.getText() != null) {
                                Matcher matcher1 = RegularUtils.isUrl().matcher(richBean.getText());
                                if (matcher1.matches()) {
                                    dbCollection.setLink(true);
                                    // This break leaves the rich-piece loop after the first link
                                    // is found, not the switch; the switch is left by the break
                                    // after the loop.
                                    break;
                                } else {
                                    if (RegularUtils.isUrl().matcher(richBean.getText()).find()) {
                                        dbCollection.setLink(true);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 5: // audio
                    dbCollection.setAudio(true);
                    break;
                case 6: // location
                    // Location sets only other. Message type 7 (web link) has no case here, so it
                    // adds no flag.
                    dbCollection.setOther(true);
                    break;
            }
        }

    }

    /**
     * Produces a record with source 1 and resource_id set to the message id. Its content is the
     * JSON of a ContentBean holding exactly one message, and that message's content is itself a
     * JSON string, so the inner JSON ends up escaped inside the outer one. chat_type is 1 for a
     * group chat and 0 otherwise.
     */
    public static CollectIMBean toCollectIMBean(ChatMessage chatMessage) {
        CollectIMBean collectBean = new CollectIMBean();
        collectBean.setResource_id(chatMessage.getMsgId());
        collectBean.setSource(1);
        CollectIMBean.ContentBean contentBean = new CollectIMBean.ContentBean();
        contentBean.setChat_type(chatMessage.isGroup() ? 1 : 0);
        contentBean.setChat_id(chatMessage.getSessionId());
        CollectIMBean.ContentBean.MessagesBean messagesBean = new CollectIMBean.ContentBean.MessagesBean();
        messagesBean.setMessage_id(chatMessage.getMsgId());
        messagesBean.setMessage_time(chatMessage.getTimestamp());
        // Long.parseLong throws NumberFormatException if the sender is not a decimal number
        // string, so such messages cannot be converted.
        messagesBean.setFrom(Long.parseLong(chatMessage.getFrom()));
        // Stays null for chat types with no case below; Gson serializes null as the text "null",
        // and message_type is never set for such messages.
        Object chatMsgContent = null;
        // Chat type codes map to collect codes: 5 to 1, 57 to 4, 6 to 5, 19/21/22 to 2, 58 to 7,
        // 36 to 3, 53 to 6. Each case casts getBasicContent to the class for that type, so a
        // mismatched content object throws ClassCastException.
        switch (chatMessage.getType()) {
            case 5: // text
                messagesBean.setMessage_type(1);
                CollectTypeBean.TextContent textContent = new CollectTypeBean.TextContent();
                DBTextContent dbTextContent = (DBTextContent) chatMessage.getBasicContent();
                textContent.setText(dbTextContent.getText());
                chatMsgContent = textContent;
                break;
            case 57: // text and pictures
                messagesBean.setMessage_type(4);
                CollectTypeBean.PicAndTextContent picAndTextContent = new CollectTypeBean.PicAndTextContent();
                DBTextImageContent dbTextImageContent = (DBTextImageContent) chatMessage.getBasicContent();
                List<ChatMessageRich> chatMessageRichList = dbTextImageContent.getRich();
                List<CollectTypeBean.PicAndTextContent.RichBean> richBeanList = new ArrayList<>();
                for (ChatMessageRich richContent : chatMessageRichList) {
                    CollectTypeBean.PicAndTextContent.RichBean richBean = new CollectTypeBean.PicAndTextContent.RichBean();
                    richBean.setFile_type(richContent.fileType);
                    // Text pieces become 0 and all others 1; toChatMessages maps these back to 1
                    // and 2, and classifyMessages and collectImageItems read 0 as text and 1 as
                    // image.
                    richBean.setType(richContent.isTextType() ? 0 : 1);
                    richBean.setMd5(richContent.key);
                    richBean.setHeight(richContent.height);
                    richBean.setWidth(richContent.width);
                    // A missing file size is stored as 0, so the rich piece always has a number.
                    richBean.setFile_size(richContent.fileSize==null?0:richContent.fileSize);
                    richBean.setPosition(richContent.position);
                    richBean.setText(richContent.text);
                    richBeanList.add(richBean);
                }
                picAndTextContent.setRich(richBeanList);
                chatMsgContent = picAndTextContent;
                break;
            case 6: // audio
                messagesBean.setMessage_type(5);
                CollectTypeBean.AudioContent audioContent = new CollectTypeBean.AudioContent();
                DBAudioContent dbAudioContent = (DBAudioContent) chatMessage.getBasicContent();
                audioContent.setLength(dbAudioContent.getAudioLength());
                audioContent.setMd5(dbAudioContent.getAudioMD5());
                chatMsgContent = audioContent;
                break;
            case 19: // file messages
            // All three chat file types become collect type 2; toChatMessages rebuilds every file
            // as type 21, so 19 and 22 do not survive a round trip.
            case 21:
            case 22:
                messagesBean.setMessage_type(2);
                CollectTypeBean.FileContent fileContent = new CollectTypeBean.FileContent();
                DBFileContent dbFileContent = (DBFileContent) chatMessage.getBasicContent();
                fileContent.setFile_size(dbFileContent.getFileSize());
                fileContent.setName(dbFileContent.getFileName());
                // The file id travels in the md5 field, and toChatMessages reads it back from md5
                // into the file id.
                fileContent.setMd5(dbFileContent.getFileId());
                chatMsgContent = fileContent;
                break;
            case 58: // web link
                messagesBean.setMessage_type(7);
                CollectTypeBean.WebLineContent webLineContent = new CollectTypeBean.WebLineContent();
                DBWebContent dbWebContent = (DBWebContent) chatMessage.getBasicContent();
                webLineContent.setImg(dbWebContent.getImg());
                webLineContent.setText(dbWebContent.getText());
                webLineContent.setTitle(dbWebContent.getTitle());
                webLineContent.setUrl(dbWebContent.getUrl());
                chatMsgContent = webLineContent;
                break;
            case 36: // image
                messagesBean.setMessage_type(3);
                CollectTypeBean.PicContent picContent = new CollectTypeBean.PicContent();
                DBImageContent dbImageContent = (DBImageContent) chatMessage.getBasicContent();
                picContent.setMd5(dbImageContent.getImageMD5());
                picContent.setWidth(dbImageContent.getWidth());
                picContent.setHeight(dbImageContent.getHeight());
                picContent.setFile_type(dbImageContent.getFileType());
                picContent.setFile_size(dbImageContent.getFileSize());
                chatMsgContent = picContent;
                break;
            case 53: // location
                messagesBean.setMessage_type(6);
                CollectTypeBean.LocationContent locationContent = new CollectTypeBean.LocationContent();
                DBLocationContent dbLocationContent = (DBLocationContent) chatMessage.getBasicContent();
                locationContent.setLongitude(dbLocationContent.getLon());
                locationContent.setLatitude(dbLocationContent.getLat());
                locationContent.setText(dbLocationContent.getText());
                locationContent.setTitle(dbLocationContent.getTitle());
                chatMsgContent = locationContent;
                break;
        }
        Gson gson = new Gson();
        messagesBean.setContent(gson.toJson(chatMsgContent));
        List<CollectIMBean.ContentBean.MessagesBean> messagesBeans = new ArrayList<>();
        messagesBeans.add(messagesBean);
        contentBean.setMessages(messagesBeans);
        // The message list is serialized with its already-JSON content strings, which is why
        // readers parse twice: once for ContentBean, then once per message content.
        collectBean.setContent(gson.toJson(contentBean));
        return collectBean;
    }

    /**
     * Returns one ChatMessage per stored message, in the same order. Only the chat type and basic
     * content are filled; message id, time, sender and chat id are not copied onto the result.
     */
    public static List<ChatMessage> toChatMessages(CollectIMBean.ContentBean contentBean) {
        List<ChatMessage> chatMessages = new ArrayList<>();
        for (CollectIMBean.ContentBean.MessagesBean messagesBean : contentBean.getMessages()) {
            ChatMessage chatMessage = new ChatMessage();
            String content = messagesBean.getContent();
            switch (messagesBean.getMessage_type()) {
                case 1: { // text
                    // Each collect type is read back into the content class that toCollectIMBean
                    // wrote for it, then given the chat type code from the reverse mapping.
                    CollectTypeBean.TextContent textContent = JSONUtils.fromJson(content, new TextContentTypeTokenB().getType());
                    chatMessage.setType(5);
                    DBTextContent dbTextContent = new DBTextContent();
                    dbTextContent.setText(textContent.getText());
                    chatMessage.setBasicContent(dbTextContent);
                    break;
                }
                case 2: { // file
                    CollectTypeBean.FileContent fileContent = JSONUtils.fromJson(content, new FileContentTypeTokenB().getType());
                    chatMessage.setType(21);
                    DBFileContent dbFileContent = new DBFileContent();
                    dbFileContent.setFileId(fileContent.getMd5());
                    dbFileContent.setFileName(fileContent.getName());
                    dbFileContent.setFileSize(fileContent.getFile_size());
                    chatMessage.setBasicContent(dbFileContent);
                    break;
                }
                case 3: { // picture
                    CollectTypeBean.PicContent picContent = JSONUtils.fromJson(content, new PicContentTypeTokenB().getType());
                    chatMessage.setType(36);
                    DBImageContent dbImageContent = new DBImageContent();
                    dbImageContent.setFileType(picContent.getFile_type());
                    dbImageContent.setHeight(picContent.getHeight());
                    dbImageContent.setWidth(picContent.getWidth());
                    dbImageContent.setImageMD5(picContent.getMd5());
                    dbImageContent.setFileSize(picContent.getFile_size());
                    chatMessage.setBasicContent(dbImageContent);
                    break;
                }
                case 4: { // text and pictures
                    CollectTypeBean.PicAndTextContent picAndTextContent = JSONUtils.fromJson(content, new PicAndTextContentTypeTokenC().getType());
                    chatMessage.setType(57);
                    DBTextImageContent dbTextImageContent = new DBTextImageContent();
                    List<ChatMessageRich> richList = new ArrayList<>();
                    for (CollectTypeBean.PicAndTextContent.RichBean richBean : picAndTextContent.getRich()) {
                        ChatMessageRich rich = new ChatMessageRich();
                        rich.fileType = richBean.getFile_type();
                        rich.key = richBean.getMd5();
                        // Reverses the 0/1 coding from toCollectIMBean: a stored 0 (text) becomes
                        // 1 and anything else becomes 2, e.g. an image piece stored as 1 comes
                        // back as 2.
                        rich.type = richBean.getType() == 0 ? 1 : 2;
                        rich.height = richBean.getHeight();
                        rich.width = richBean.getWidth();
                        rich.position = richBean.getPosition();
                        rich.text = richBean.getText();
                        rich.fileSize = richBean.getFile_size();
                        richList.add(rich);
                    }
                    dbTextImageContent.setRich(richList);
                    chatMessage.setBasicContent(dbTextImageContent);
                    break;
                }
                case 5: { // audio
                    CollectTypeBean.AudioContent audioContent = JSONUtils.fromJson(content, new AudioContentTypeToken().getType());
                    chatMessage.setType(6);
                    DBAudioContent dbAudioContent = new DBAudioContent();
                    // The stored length is cast to int, dropping any fractional or out-of-range
                    // part.
                    dbAudioContent.setAudioLength((int) audioContent.getLength());
                    dbAudioContent.setAudioMD5(audioContent.getMd5());
                    chatMessage.setBasicContent(dbAudioContent);
                    break;
                }
                case 6: { // location
                    CollectTypeBean.LocationContent locationContent = JSONUtils.fromJson(content, new LocationContentTypeToken().getType());
                    chatMessage.setType(53);
                    DBLocationContent dbLocationContent = new DBLocationContent();
                    dbLocationContent.setLat(locationContent.getLatitude());
                    dbLocationContent.setLon(locationContent.getLongitude());
                    dbLocationContent.setText(locationContent.getText());
                    dbLocationContent.setTitle(locationContent.getTitle());
                    // Map type is fixed at 1 because the collect format keeps no map type.
                    dbLocationContent.setMapType(1);
                    chatMessage.setBasicContent(dbLocationContent);
                    break;
                }
                case 7: { // web link
                    CollectTypeBean.WebLineContent webLineContent = JSONUtils.fromJson(content, new WebLineContentTypeToken().getType());
                    chatMessage.setType(58);
                    DBWebContent dbWebContent = new DBWebContent();
                    dbWebContent.setImg(webLineContent.getImg());
                    dbWebContent.setText(webLineContent.getText());
                    dbWebContent.setTitle(webLineContent.getTitle());
                    dbWebContent.setUrl(webLineContent.getUrl());
                    chatMessage.setBasicContent(dbWebContent);
                    break;
                }
                // Unknown types still fall through to the add below, yielding a ChatMessage with
                // no type or content.
                default:
                    break;
            }
            chatMessages.add(chatMessage);
        }
        return chatMessages;
    }

    /**
     * Appends each image of the record to images and records its day label, derived from the
     * record's creation time, in timeMap. images must be non-null, since a non-null timeMap makes
     * the walker add to it.
     */
    public static void collectImages(DBCollection dbCollection, List<CollectImagesBean.CollectImage> images, Map<CollectImagesBean.CollectImage, String> timeMap) {
        collectImageItems(dbCollection, null, images, null, timeMap);
    }

    /**
     * Appends each image md5 of the record to imageKeys and maps the record id joined to the md5
     * onto the index where it lands. Example: with 3 keys already listed, a new md5 goes to index
     * 3 and keyMap gets id+md5 mapped to 3.
     */
    public static void collectImageKeys(DBCollection dbCollection, List<String> imageKeys, Map<String, Integer> keyMap) {
        collectImageItems(dbCollection, imageKeys, null, keyMap, null);
    }

    /**
     * Callers must pair the arguments: a non-null keyMap needs a non-null imageKeys, and a
     * non-null timeMap needs a non-null images, or the adds below throw NullPointerException.
     * Unlike classifyMessages, this does not check for a null message list before looping.
     */
    private static void collectImageItems(DBCollection dbCollection, List<String> imageKeys, List<CollectImagesBean.CollectImage> images
            , Map<String, Integer> keyMap, Map<CollectImagesBean.CollectImage, String> timeMap) {
        switch (dbCollection.getSource()) {
            case 0:
                break;
            // source 1: collected from instant messages
            case 1:
                String content = dbCollection.getContent();
                Type type = new IMContentTypeTokenA().getType();
                CollectIMBean.ContentBean contentBean = JSONUtils.fromJson(content, type);
                List<CollectIMBean.ContentBean.MessagesBean> messages = contentBean.getMessages();
                for (CollectIMBean.ContentBean.MessagesBean messagesBean : messages) {
                    int type1 = messagesBean.getMessage_type();
                    switch (type1) {
                        case 4: { // text and pictures
                            String richContent = messagesBean.getContent();
                            CollectTypeBean.PicAndTextContent picAndTextContent = JSONUtils.fromJson(richContent, new PicAndTextContentTypeTokenA().getType());
                            List<CollectTypeBean.PicAndTextContent.RichBean> richBeans = picAndTextContent.getRich();
                            for (CollectTypeBean.PicAndTextContent.RichBean richBean : richBeans) {
                                // Only image pieces (type 1) are collected; text pieces in a rich
                                // message are ignored.
                                if (richBean.getType() == 1) {
                                    if (keyMap != null) {
                                        // The index is read before the add so it points at the
                                        // md5's new slot. If the same md5 appears twice in one
                                        // record, the list keeps both copies while the map keeps
                                        // only the later index.
                                        keyMap.put(dbCollection.getId() + richBean.getMd5(), imageKeys.size());
                                        imageKeys.add(richBean.getMd5());
                                    }
                                    if (timeMap != null) {
                                        CollectImagesBean.CollectImage image = new CollectImagesBean.CollectImage();
                                        image.setFile_type(richBean.getFile_type());
                                        image.setWidth(richBean.getWidth());
                                        image.setHeight(richBean.getHeight());
                                        image.setMd5(richBean.getMd5());
                                        // Every image from one record gets the same label, as it
                                        // comes from the record's creation time, not the message
                                        // time.
                                        timeMap.put(image, TimeUtils2.formatDayLabel(dbCollection.getCreate_time()));
                                        images.add(image);
                                    }
                                }
                            }
                            break;
                        }
                        case 3: { // picture
                            String picContent = messagesBean.getContent();
                            // Plain pictures are handled like one image piece of a rich message,
                            // with the same key and label rules.
                            CollectTypeBean.PicContent picContent1 = JSONUtils.fromJson(picContent, new PicContentTypeTokenA().getType());
                            if (keyMap != null) {
                                keyMap.put(dbCollection.getId() + picContent1.getMd5(), imageKeys.size());
                                imageKeys.add(picContent1.getMd5());
                            }
                            if (timeMap != null) {
                                CollectImagesBean.CollectImage image = new CollectImagesBean.CollectImage();
                                image.setFile_type(picContent1.getFile_type());
                                image.setWidth(picContent1.getWidth());
                                image.setHeight(picContent1.getHeight());
                                image.setMd5(picContent1.getMd5());
                                timeMap.put(image, TimeUtils2.formatDayLabel(dbCollection.getCreate_time()));
                                images.add(image);
                            }
                            break;
                        }
                    }
                }
                break;
        }
    }
}
