package app.core;

// One expected call session: the call states it expects (flags), its account name, destination number and status.
public class ServiceEntry {
	private final int flags;
	private final String accountName;
	private final String destinationNumber;
	private final boolean statusActive;

	public ServiceEntry(int flags, String accountName, String destinationNumber, boolean statusActive) {
		this.flags = flags;
		this.accountName = accountName;
		this.destinationNumber = destinationNumber;
		this.statusActive = statusActive;
	}

	public int getFlags() {
		return flags;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getDestinationNumber() {
		return destinationNumber;
	}

	public boolean isStatusActive() {
		return statusActive;
	}
}
