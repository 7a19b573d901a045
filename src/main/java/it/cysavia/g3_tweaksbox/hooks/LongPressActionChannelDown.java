package it.cysavia.g3_tweaksbox.hooks;

// Sets the channel-down key's long-press flag, then restarts and rebinds with the given text
final class LongPressActionChannelDown implements Runnable
{
    private final String text;

    LongPressActionChannelDown(String text)
    {
        this.text = text;
    }

    @Override
    public final void run()
    {
        // The flag is set before the two calls, so both of them see the long press.
        SystemHooks.channelDownLongPressed = true;
        SystemHooks.invokeTargetMethod();
        SystemHooks.runAction(text);
    }
}
