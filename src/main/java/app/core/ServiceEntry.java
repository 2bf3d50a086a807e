package app.core;

// One expected call session: the call states it expects (flags), its account name, destination number and status.
public class ServiceEntry {
	private final int flags;
	private final String description;
	private final String region;
	private final boolean statusActive;

	public ServiceEntry(int flags, String description, String region, boolean statusActive) {
		this.flags = flags;
		this.description = description;
		this.region = region;
		this.statusActive = statusActive;
	}

	public int getFlags() {
		return flags;
	}

	public String getDescription() {
		return description;
	}

	public String getRegion() {
		return region;
	}

	public boolean isStatusActive() {
		return statusActive;
	}
}
