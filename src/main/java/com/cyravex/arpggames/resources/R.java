package com.cyravex.arpggames.resources;

public final class R {
	private R() {}

	public static final class string{
		public static final int app_name                    = 0x7F0A002d;
		public final static int facebook_app_id             = 0x7F0A0095;
		public static final int facebook_login_protocol_scheme        = 0x7F0A0096;

		public static final int google_base64_publickey         = 0x7F0A00a3;
		public static final int google_client_id            =  0x7F0A00a4;

		private string() {}
	}
}
