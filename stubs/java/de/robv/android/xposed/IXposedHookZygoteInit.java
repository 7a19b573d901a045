/*
 * Stand-in for the Xposed framework's IXposedHookZygoteInit: called once when the zygote starts.
 */
package de.robv.android.xposed;

public interface IXposedHookZygoteInit {

    void initZygote(StartupParam startupParam) throws Throwable;

    /**
     * Carries only modulePath. The framework's StartupParam also has startsSystemServer.
     */
    class StartupParam {
        public String modulePath;
    }
}
