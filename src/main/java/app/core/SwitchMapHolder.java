package app.core;

public class SwitchMapHolder
{

}
