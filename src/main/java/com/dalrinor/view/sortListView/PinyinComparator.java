/*
 * Orders users by first letter, putting "@" before every other letter and "#" after it. Other
 * letters compare as strings, and users with equal letters compare as 0.
 */
package com.dalrinor.view.sortListView;

import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.Comparator;

/**
 *
 * 根据拼音来排列ListView里面的数据类
 */
public class PinyinComparator implements Comparator<DBUserInfo> {

	@Override
	public int compare(DBUserInfo o1, DBUserInfo o2) {
		//这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
		if(o1.getFirst_letter().equals(o2.getFirst_letter())){
			return 0;
		}
		if(o1.getFirst_letter().equals("@")
				|| o2.getFirst_letter().equals("#")){
			return -1;
		}else if(o1.getFirst_letter().equals("#")
			|| o2.getFirst_letter().equals("@")){
			return 1;
		}else{
			return o1.getFirst_letter().compareTo(o2.getFirst_letter());

		}
		
	}

}
