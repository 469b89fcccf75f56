/*
 * Holds one comment as a plain serializable bean: the author uid, relation_id, to_uid, expand_id,
 * to_comment_id, content, and insert and update times. It has no logic beyond accessors and two
 * constructors. Nothing fills in or checks a field, so any field not set stays null.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBExecutionComment implements Serializable {
	protected Long id;
	protected Long uid;
	protected Long relation_id;
	protected Long to_uid;
	protected Long expand_id;
	protected Long to_comment_id;
	protected String content;
	protected Long insert_time;
	protected Long update_time;


	/**
	 * Leaves every field null, so callers fill the bean through its setters.
	 */
	public DBExecutionComment() {
	}

	public String getContent() {
		return content;
	}

	public Long getExpand_id() {
		return expand_id;
	}

	public Long getId() {
		return id;
	}

	public Long getInsert_time() {
		return insert_time;
	}

	public Long getRelation_id() {
		return relation_id;
	}

	public Long getTo_comment_id() {
		return to_comment_id;
	}

	public Long getTo_uid() {
		return to_uid;
	}

	public Long getUid() {
		return uid;
	}

	public Long getUpdate_time() {
		return update_time;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setExpand_id(Long expand_id) {
		this.expand_id = expand_id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInsert_time(Long insert_time) {
		this.insert_time = insert_time;
	}

	public void setRelation_id(Long relation_id) {
		this.relation_id = relation_id;
	}

	public void setTo_comment_id(Long to_comment_id) {
		this.to_comment_id = to_comment_id;
	}

	public void setTo_uid(Long to_uid) {
		this.to_uid = to_uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public void setUpdate_time(Long update_time) {
		this.update_time = update_time;
	}

	/**
	 * Sets only id and leaves every other field null.
	 */
	public DBExecutionComment(Long id) {
		this.id = id;
	}
	/**
	 * Assigns all nine fields in declaration order. Six of the first seven parameters are Long, so
	 * a swapped argument would still compile and silently store values in the wrong fields.
	 */
	public DBExecutionComment(Long id, Long uid, Long relation_id, Long to_uid, Long expand_id, Long to_comment_id, String content, Long insert_time, Long update_time) {
		this.id = id;
		this.uid = uid;
		this.relation_id = relation_id;
		this.to_uid = to_uid;
		this.expand_id = expand_id;
		this.to_comment_id = to_comment_id;
		this.content = content;
		this.insert_time = insert_time;
		this.update_time = update_time;
	}

}
