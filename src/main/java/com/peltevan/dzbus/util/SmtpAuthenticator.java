package com.peltevan.dzbus.util;

import a.b.c_2;
import a.b.t;

class SmtpAuthenticator extends c_2 {
	final MailSender owner;

	SmtpAuthenticator(MailSender owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Returns the same fixed account and password on every call.
	 */
	@Override
	protected t a() {
		return new t(
				"feedback@mail.example", "YOUR_SMTP_PASSWORD");
	}
}
