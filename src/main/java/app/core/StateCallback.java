package app.core;

public interface StateCallback {
    void onStateChanged(PayloadHolder holder);

    void onEnabledChanged(boolean v);

    void onRefresh();

    void onReset();

}
