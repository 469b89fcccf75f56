package com.telnozo.view.WheelView;

/**
 * Items are plain strings indexed from 0 to getItemsCount() - 1.
 */
public interface WheelAdapter {
	
    /**
     * 获取长度
     * @return the items count
     */
    int getItemsCount();
    
    /**
     * 获取item
     * @param index the item index
     * @return the wheel item text
     */
    String getItem(int index);
    
    /**
     * 获取最大长度
     * @return the maximum length of item text
     */
    int getMaximumLength();
}
