package com.peltevan.dzbus.util;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

class SmtpAuthenticator extends Authenticator {
	final MailSender owner;

	SmtpAuthenticator(MailSender owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Returns the same fixed account and password on every call.
	 */
	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(
				"feedback@mail.example", "YOUR_SMTP_PASSWORD");
	}
}
