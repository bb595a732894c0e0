package com.peltevan.dzbus.util;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

import com.peltevan.dzbus.model.AppConfig;

class SmtpAuthenticator extends Authenticator {
	final MailSender owner;

	SmtpAuthenticator(MailSender owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Returns the fixed account with the password set in AppConfig.
	 */
	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(
				"feedback@mail.example", AppConfig.mailPassword);
	}
}
