package it.cysavia.g3_tweaksbox.hooks;

// Sets the second flag, then restarts and rebinds with the given text
final class SecondFlagReloadTask implements Runnable
{
    private final String text;

    SecondFlagReloadTask(String text)
    {
        this.text = text;
    }

    @Override
    public final void run()
    {
        SystemHooks.flag5 = true;
        SystemHooks.invokeTargetMethod();
        SystemHooks.runAction(text);
    }
}
