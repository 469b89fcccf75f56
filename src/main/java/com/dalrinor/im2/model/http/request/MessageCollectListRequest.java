/*
 * Holds a collect type and a source id for the collect path, which the add and delete requests
 * share.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

// 获取消息收藏列表
public class MessageCollectListRequest extends BasicRequest {

    private int collect_type;
    private String source_id;

    public MessageCollectListRequest(int collect_type, String source_id) {
        this.collect_type = collect_type;
        this.source_id = source_id;
    }

    /**
     * Passes both arguments to the constructor unchanged; the parameters are camelCase while the
     * stored fields keep their snake_case names.
     */
    public static MessageCollectListRequest messageCollectListRequest(int collectType, String sourceId){
        return new MessageCollectListRequest(collectType, sourceId);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserHelper.getHttpApi2())
                .append("/Collect/Collect")
                .toString();
    }
}
