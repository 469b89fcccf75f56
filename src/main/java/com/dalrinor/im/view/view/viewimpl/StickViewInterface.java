/*
 * Single callback delivering topic search results together with a location string.
 */
package com.dalrinor.im.view.view.viewimpl;

import com.dalrinor.im.bean.TopicSearchResult;

import java.util.List;

public interface StickViewInterface {

    void searchTopicResult(List<TopicSearchResult> results, String location);

}
