/*
 * Maps the chat emotion codes to drawable resource ids and holds the paging sizes used by the face
 * picker.
 */
package com.dalrinor.im.tools;

import com.dalrinor.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatUtil {

    public static final int NUM_PAGE = 4;
    /**
     * Emotion cells per face page; ChatViewFaceHelper treats grid position NUM as the delete key
     * and computes emoji indexes as page times NUM plus position.
     */
    public static int NUM = 20;
    private static ChatUtil chatUtil;

    private ChatUtil() {
    }

    public static ChatUtil getInstance() {
        if (chatUtil == null) {
            chatUtil = new ChatUtil();
        }

        return chatUtil;
    }


    /* map each emotion name to its drawable resource id */
    public List<Map<String, String>> initImages() throws Exception {

        List<Map<String, String>> listResouresImage = new ArrayList<>();
        for (int i = 1; i <= 75; i++) {
            Map<String, String> imageMap = new HashMap<String, String>();
            imageMap.put("name", "[/" + i + "]");


            Class drawable = R.drawable.class;
            // Looks up R.drawable.emotions_i by reflection, so a missing drawable for any i from 1
            // to 75 makes the method throw.
            Field field = drawable.getDeclaredField("emotions_" + i);
            int j = field.getInt(drawable);
            imageMap.put("path", j + "");

            listResouresImage.add(imageMap);
        }
        return listResouresImage;

    }
}
