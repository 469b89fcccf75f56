/*
 * Opens a full-screen image viewer when a chat image is tapped. Each click rebuilds an ordered
 * gallery from every image-bearing message in the list. Plain images, expressions and the image
 * parts of text-image messages are all included. The tapped image's position in that gallery is
 * found through parallel keys, and the viewer starts with the tapped view's screen bounds.
 */
package com.dalrinor.im2.controller.interfaces;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.ChatMessageRich;
import com.dalrinor.im2.model.database.chat.entity.DBEmotionContent;
import com.dalrinor.im2.model.database.chat.entity.DBImageContent;
import com.dalrinor.im2.model.database.chat.entity.DBTextImageContent;
import com.dalrinor.im2.utils.PushUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>@Description: 聊天界面点击查看大图</p>
 **/
public class BigPictureClickListener implements View.OnClickListener {
    /**
     * Cast from the constructor's Context, so the listener must be built with an Activity or the
     * constructor throws ClassCastException; it is used to start the viewer and override the
     * transition.
     */
    private Activity activity;
    private String imagePath;
    private List<ChatMessage> messages = new ArrayList<>();
    /**
     * Filled in step with imageKeys on each click: entry n of imageKeys is the owning message id
     * joined to entry n of imagePaths, which lets the tapped image be located by index.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private String msgId;
    private ArrayList<String> imageKeys = new ArrayList<>();
    private ListView listView;

    public BigPictureClickListener(Context context, String msgId, String imagePath, List<ChatMessage> messages) {
        this.activity = ((Activity) context);
        this.msgId = msgId;
        this.imagePath = imagePath;
        this.messages = messages;
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        // Cleared first because the same lists are rebuilt on every click; without this a second
        // tap would append a duplicate copy of the gallery.
        imagePaths.clear();
        imageKeys.clear();
        for (ChatMessage message : messages) {
            if (message.isImage()) {
                DBImageContent imageContent = (DBImageContent) message.getBasicContent();
                if (imageContent != null) {
                    // Falls back to the MD5 when no local path is stored, so the gallery entry and
                    // its key use whichever value is present.
                    if (imageContent.getImagePath() != null) {
                        imagePaths.add(imageContent.getImagePath());
                        imageKeys.add(message.getMsgId() + imageContent.getImagePath());
                    } else {
                        imagePaths.add(imageContent.getImageMD5());
                        imageKeys.add(message.getMsgId() + imageContent.getImageMD5());
                    }
                }
            }

            if (message.isExpression()) {
                DBEmotionContent emotionContent = (DBEmotionContent) message.getBasicContent();
                if (emotionContent.getImageMD5() != null) {
                    String p = PushUtils.fileNameOf(emotionContent.getImageMD5());
                    imagePaths.add(p);
                    imageKeys.add(message.getMsgId() + p);
                }
            }

            if (message.isTextImage()) {
                DBTextImageContent rich = (DBTextImageContent) message.getBasicContent();
                List<ChatMessageRich> chatMessageRiches = rich.getRich();
                for (ChatMessageRich chatMessageRich : chatMessageRiches) {
                    if (chatMessageRich.isImageType()) {
                        imagePaths.add(chatMessageRich.key);
                        imageKeys.add(message.getMsgId() + chatMessageRich.key);
                    }
                }
            }

        }

        // Example: message A with image /a.jpg and message B with image parts k1 and k2 give the
        // keys A/a.jpg, Bk1 and Bk2, so msgId B with imagePath k2 yields index 2; no match falls
        // back to the first image.
        int i = imageKeys.indexOf(msgId+imagePath);
        if (i == -1) {
            i = 0;
        }
        // The view's on-screen position and size are passed, height before width, so the viewer
        // can start from the tapped thumbnail's bounds; the zero transition override runs just
        // before the start call.
        int[] screenLocation = new int[2];
        v.getLocationOnScreen(screenLocation);
        activity.overridePendingTransition(0, 0);
        ShowBigPictureActivity.startWithBounds(activity, screenLocation[0], screenLocation[1], v.getHeight(), v.getWidth(), imagePaths, i);
    }
}
