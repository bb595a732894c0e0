package com.peltevan.dzbus.util;

// Holds the single MailSender instance
class MailSenderHolder {
	/**
	 * Created once, on first access through getInstance, and Java class initialisation makes that
	 * thread-safe.
	 */
	static MailSender instance = new MailSender();
}
