package com.peltevan.dzbus.util;

import a.b.ah;
import a.b.b.p;

import android.os.AsyncTask;
import android.widget.Toast;

import com.peltevan.dzbus.MyApp;

// Sends the feedback mail in the background and shows the result as a toast
class SendMailTask extends AsyncTask<Void, Void, Boolean> {

	final MailSender owner;
	private p message;

	public SendMailTask(MailSender mailSender, p message) {
		super();
		owner = mailSender;
		this.message = message;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		Boolean resultOk = false;
		try {

			a.a.j mc = (a.a.j) a.a.b
					.a();
			// Each entry maps a MIME type to a handler class, and all of them are set up before
			// the message is sent.
			mc.b("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
			mc.b("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
			mc.b("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
			mc.b("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
			mc.b("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
			a.a.b.a(mc);

			message.a_().b();
			ah
					.a(message);
			resultOk = true;
		} catch (a.b.p ex) {
			ex.printStackTrace();
			resultOk = false;
		}
		return resultOk;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// Runs on the UI thread, which is where toasts have to be shown.
		if (result) {
			Toast.makeText(MyApp.getInstance(), "反馈意见发送成功！", Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(MyApp.getInstance(), "反馈意见发送失败！", Toast.LENGTH_LONG)
					.show();
		}
	}

}
