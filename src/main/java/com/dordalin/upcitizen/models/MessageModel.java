/*
 * Plain holder for one chat entry: its text, a chatUser string, and an int userId that reads 0
 * until set. ChatTest reads getMessage from these entries.
 */
package com.dordalin.upcitizen.models;

public class MessageModel {
	int userId;
	String message;
	String chatUser;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getChatUser() {
		return chatUser;
	}

	public void setChatUser(String chatUser) {
		this.chatUser = chatUser;
	}
}
