/*
 * Sends one prepared MimeMessage on a background thread, then shows a long toast on the UI thread
 * saying whether the feedback was sent. MailSender creates the message, and its session already
 * carries the SMTP settings and authenticator.
 */
package com.peltevan.dzbus.util;

import javax.activation.CommandMap;
import javax.activation.MailcapCommandMap;
import javax.mail.MessagingException;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

import android.os.AsyncTask;
import android.widget.Toast;

import com.peltevan.dzbus.MyApp;

// Sends the feedback mail in the background and shows the result as a toast
class SendMailTask extends AsyncTask<Void, Void, Boolean> {

	final MailSender owner;
	private MimeMessage message;

	public SendMailTask(MailSender mailSender, MimeMessage message) {
		super();
		owner = mailSender;
		this.message = message;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		Boolean resultOk = false;
		try {

			// Before sending, the JavaMail content handlers for html, xml, plain text, multipart
			// and rfc822 content are registered with the default activation command map. This lets
			// the html body inside the multipart be written out.
			MailcapCommandMap mc = (MailcapCommandMap) CommandMap
					.getDefaultCommandMap();
			mc.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
			mc.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
			mc.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
			mc.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
			mc.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
			CommandMap.setDefaultCommandMap(mc);

			message.getSession().getTransport();
			Transport
					.send(message);
			resultOk = true;
		} catch (MessagingException ex) {
			ex.printStackTrace();
			resultOk = false;
		}
		return resultOk;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			Toast.makeText(MyApp.getInstance(), "反馈意见发送成功！", Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(MyApp.getInstance(), "反馈意见发送失败！", Toast.LENGTH_LONG)
					.show();
		}
	}

}
