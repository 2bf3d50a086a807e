package app.core;

public interface Callback
{
    public abstract void execute();
}
