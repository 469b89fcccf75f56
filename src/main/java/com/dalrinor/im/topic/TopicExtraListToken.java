/*
 * Captures List<TopicExtra> as a full generic type so TopicManager.increment can hand it to
 * JSONUtils.fromJson.
 */
package com.dalrinor.im.topic;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.im2.model.bean.TopicExtra;

import java.util.List;

class TopicExtraListToken extends TypeToken<List<TopicExtra>> {
	final TopicManager manager;

	TopicExtraListToken(TopicManager manager) {
		this.manager = manager;
	}
}
