package it.cysavia.g3_tweaksbox.hooks;

// Sets the search key's long-press flag, then restarts and rebinds with the given text
final class LongPressActionSearch implements Runnable
{

    private final String text;

    LongPressActionSearch(String text)
    {
        this.text = text;
    }

    @Override
    public final void run()
    {
        // The flag is set before the two calls, so both of them see the long press.
        SystemHooks.searchLongPressed = true;
        SystemHooks.invokeTargetMethod();
        SystemHooks.runAction(text);
    }
}
