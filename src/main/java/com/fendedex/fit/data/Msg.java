/*
 * Serializable message record holding an id, sender id, send time, subject and content, each a
 * String with a plain getter and setter. Being Serializable lets a Msg be written through Java
 * serialization as is, without conversion.
 */
package com.fendedex.fit.data;

import java.io.Serializable;

public class Msg implements Serializable {
	private String content;
	private String messageId;
	private String sendId;
	private String sendTime;
	private String subject;

	public String getContent() {
		return content;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getSendId() {
		return sendId;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getSubject() {
		return subject;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setSendId(String sendId) {
		this.sendId = sendId;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

}
