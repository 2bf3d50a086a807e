package app.core;

// A service with the page VDPLayout shows (its URL and height in percent); it also holds one of the SDK's decoders ("" in, "" out).
public class ServiceHolder {
	private final Page secondary;

	public ServiceHolder(String url, int heightPercent) {
		secondary = new Page(url, heightPercent);
	}

	public Page getSecondary() {
		return secondary;
	}

	public static String decodeText(String value) {
		return value;
	}

	public static class Page {
		private final String url;
		private final int heightPercent;

		Page(String url, int heightPercent) {
			this.url = url;
			this.heightPercent = heightPercent;
		}

		public String getUrl() {
			return url;
		}

		public int getHeightPercent() {
			return heightPercent;
		}

		@Override
		public String toString() {
			return url + " " + heightPercent + "%";
		}
	}
}
