package it.cysavia.g3_tweaksbox.hooks;

// Sets the first flag, then restarts and rebinds with the given text
final class FlagReloadTask implements Runnable
{

    private final String text;

    FlagReloadTask(String text)
    {
        this.text = text;
    }

    @Override
    public final void run()
    {
        SystemHooks.flag4 = true;
        SystemHooks.invokeTargetMethod();
        SystemHooks.runAction(text);
    }
}
