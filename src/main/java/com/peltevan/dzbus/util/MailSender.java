package com.peltevan.dzbus.util;

import a.b.b.g;
import a.b.b.n;
import a.b.b.p;
import a.b.b.r;
import a.b.b.u;
import a.b.c_2;
import a.b.o;
import a.b.q;
import a.b.y;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;

public class MailSender {

	MailSender() {
	}

	public static MailSender getInstance() {
		return MailSenderHolder.instance;
	}

	private p buildMessage(String subject, String text) {
		Properties props = System.getProperties();
		props.put("mail.smtp.host", "smtp.126.com");
		props.put("mail.smtp.auth", "true");
		// Host and auth flag go into the process-wide system properties, so anything else reading
		// them sees these values.
		y sendMailSession = y.a(props,
				createSession());

		p newMessage = new p(sendMailSession);
		try {
			newMessage.a(new g("feedback@mail.example"));
			g replyTo[] = new g[] { new g(
					"feedback@mail.example") };
			//收件人
			newMessage.a(o.a, replyTo);
			// The subject is encoded as gb2312 while the body part declares gbk.
			newMessage.c(u.a(subject, u.g("gb2312"), null));

			n bodyPart = new n();
			bodyPart.a((Object) text, "text/html;charset=gbk");
			// add MIME parts
			q multiPart = new r();
			multiPart.a(bodyPart);
			newMessage.a(multiPart);

			newMessage.a(new Date());
		} catch (a.b.p e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If building fails partway, the partly built message is still returned and handed on to
		// be sent.
		return newMessage;
	}

	private c_2 createSession() {
		return new SmtpAuthenticator(this);
	}

	/**
	 * Returns at once, and delivery and its toast happen on a background task.
	 */
	public void sendMail(String subject, String body) {

		p newMessage = buildMessage(subject, body);

		SendMailTask task = new SendMailTask(this, newMessage);
		task.execute();
	}

}
