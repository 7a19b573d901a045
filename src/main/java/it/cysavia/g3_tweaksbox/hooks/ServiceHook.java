/*
 * After the hooked method runs, this takes a list and a BaseAdapter from fields of the instance,
 * inserts a torch item and a screenshot item near the end of the list, and tells the adapter the
 * data changed. Both items are dynamic proxies of a host class loaded through
 * HookEntry.hostClassLoader, created once and kept in HookEntry.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.support.v4.a.a;
import android.widget.BaseAdapter;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.Proxy;
import java.util.List;

final class ServiceHook extends XC_MethodHook {

	@SuppressWarnings("unchecked")
	@Override
	protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
		final List items = (List) XposedHelpers.getObjectField(param.thisObject,
				a.BKsxszdHEb(new int[]{}));
		final BaseAdapter adapter = (BaseAdapter) XposedHelpers.getObjectField(param.thisObject,
				a.BKsxszdHEb(new int[]{}));

		final int size = items.size();

		final Class groupItemClass = XposedHelpers.findClass(
				a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 15, 26, 48, 12, 28, 1, 39, 25, 90, 27, 45, 0, 8, 0, 18, 109, 1, 8, 22, 24, 119, 46, 2, 0, 36, 20, 15, 42, 33, 24, 8, 12, 5, 39, 89, 36, 5, 0, 45, 6, 0}), HookEntry.hostClassLoader);

		if (HookEntry.torchItem == null) {
			HookEntry.torchItem = Proxy.newProxyInstance(HookEntry.hostClassLoader, new Class[]{groupItemClass}, new HookEntry.TorchItemHandler());
		}
		// Size is taken before either insert. For a list of 5, the torch item goes to index 4,
		// then the screenshot to 5, so both sit just before the original last entry. The list must
		// hold at least one entry.
		items.add(size - 1, HookEntry.torchItem);

		if (HookEntry.screenshotItem == null) {
			HookEntry.screenshotItem = Proxy.newProxyInstance(HookEntry.hostClassLoader, new Class[]{groupItemClass}, new HookEntry.ScreenshotItemHandler());
		}
		items.add(size, HookEntry.screenshotItem);

		adapter.notifyDataSetChanged();
	}
}
