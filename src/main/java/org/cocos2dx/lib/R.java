package org.cocos2dx.lib;

public final class R {
	private R() {}

	public static final class string {
		private string() {}

		public static final int done = 0x7f0d0058;
		public static final int go = 0x7f0d0086;
		public static final int next = 0x7f0d00a6;
		public static final int search = 0x7f0d00b1;
		public static final int send = 0x7f0d00b3;
	}
}
