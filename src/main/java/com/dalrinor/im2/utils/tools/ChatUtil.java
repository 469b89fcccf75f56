/*
 * A lazily created singleton builds the emoticon table. Entry i maps "name" to the text token
 * "[/i]" and "path" to the drawable resource id of emotions_i, formatted as a string. The id is
 * found by reflection on R.drawable. With NUM_PAGE 4 and NUM 20, four pages hold 80 slots, enough
 * for the 75 entries.
 */
package com.dalrinor.im2.utils.tools;

import com.dalrinor.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**写死了75个表情的名字*/

public class ChatUtil {

	public static final int NUM_PAGE = 4;
	/** 表情每页显示的数量 */
	public static  int NUM = 20;

	private static ChatUtil chatUtil;

	private ChatUtil() {
	}

	public static ChatUtil getInstance() {
		if (chatUtil == null) {
			chatUtil = new ChatUtil();
		}
		return chatUtil;
	}

	/**
	 * 表情数据
	 */
	public List<Map<String, String>> initImages() throws Exception {
		List<Map<String, String>> images = new ArrayList<Map<String, String>>();
		/** 图片一共75个 */
		for (int i = 1; i <= 75; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", "[/" + i + "]");
			// For i = 3 this looks up emotions_3 and stores the name "[/3]"; if that field is
			// absent, NoSuchFieldException ends the whole build and no partial list is returned.
			Field field = R.drawable.class.getDeclaredField("emotions_" + i);
			int j = field.getInt(R.drawable.class);
			map.put("path", j + "");
			images.add(map);
		}
		return images;
	}

}
