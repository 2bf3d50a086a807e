package app.core;

// A session of the incoming-call launch that LauncherState holds.
public interface Cancellable {
}
