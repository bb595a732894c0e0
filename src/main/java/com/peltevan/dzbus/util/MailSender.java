/*
 * Builds a feedback email and hands it to SendMailTask so it is sent off the calling thread. The
 * message's session uses the SMTP host and port from AppConfig with authentication switched on,
 * and SmtpAuthenticator supplies the account. The one shared instance comes from MailSenderHolder.
 */
package com.peltevan.dzbus.util;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import com.peltevan.dzbus.model.AppConfig;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;

public class MailSender {

	MailSender() {
	}

	public static MailSender getInstance() {
		return MailSenderHolder.instance;
	}

	private MimeMessage buildMessage(String subject, String text) {
		// System.getProperties() returns the JVM-wide property set, so these SMTP entries are
		// written into it and persist for later calls.
		Properties props = System.getProperties();
		props.put("mail.smtp.host", AppConfig.mailHost);
		props.put("mail.smtp.port", AppConfig.mailPort);
		props.put("mail.smtp.auth", "true");
		Session sendMailSession = Session.getInstance(props,
				createAuthenticator());

		MimeMessage newMessage = new MimeMessage(sendMailSession);
		try {
			newMessage.setFrom(new InternetAddress("feedback@mail.example"));
			InternetAddress recipients[] = new InternetAddress[] { new InternetAddress(
					"feedback@mail.example") };
			//收件人
			newMessage.setRecipients(Message.RecipientType.TO, recipients);
			// The subject is MIME-encoded with the gb2312 charset, while the HTML body is declared
			// as gbk. A failure in any step is only printed, and the partly built message is still
			// returned and sent.
			newMessage.setSubject(MimeUtility.encodeText(subject, MimeUtility.mimeCharset("gb2312"), null));

			MimeBodyPart bodyPart = new MimeBodyPart();
			bodyPart.setContent(text, "text/html;charset=gbk");
			// add MIME parts
			Multipart multiPart = new MimeMultipart();
			multiPart.addBodyPart(bodyPart);
			newMessage.setContent(multiPart);

			newMessage.setSentDate(new Date());
		} catch (MessagingException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return newMessage;
	}

	private Authenticator createAuthenticator() {
		return new SmtpAuthenticator(this);
	}

	public void sendMail(String subject, String body) {

		MimeMessage newMessage = buildMessage(subject, body);

		SendMailTask task = new SendMailTask(this, newMessage);
		task.execute();
	}

}
