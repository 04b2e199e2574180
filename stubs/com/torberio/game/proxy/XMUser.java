// Stand-in for the channel SDK (stubs/): a signed-in user with the values MainActivity reads.
package com.torberio.game.proxy;

public class XMUser {

	private final String username;
	private final String userID;
	private final String token;
	private final String channelID;
	private final String prodcutCode;
	private final String channelUserId;
	private final String channelLabel;

	public XMUser(String username, String userID, String token, String channelID,
			String prodcutCode, String channelUserId, String channelLabel) {
		this.username = username;
		this.userID = userID;
		this.token = token;
		this.channelID = channelID;
		this.prodcutCode = prodcutCode;
		this.channelUserId = channelUserId;
		this.channelLabel = channelLabel;
	}

	public String getUsername() {
		return username;
	}

	public String getUserID() {
		return userID;
	}

	public String getToken() {
		return token;
	}

	public String getChannelID() {
		return channelID;
	}

	public String getProdcutCode() {
		return prodcutCode;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getChannelLabel() {
		return channelLabel;
	}
}
