/*
 * Xposed hook setup for a host app's menu: initHooks reads two boolean module preferences and
 * installs constructor and method hooks on host classes, each only when its flag is set. Two
 * InvocationHandler classes back proxy menu items and dispatch on the called method's name. One
 * branch inflates the item view, one runs the item's action, and others return fixed booleans.
 * Static fields hold the host class loader, preferences, icons, labels and the single pending
 * service connection, which the handlers read and write.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.G3_Tweaksbox;
import it.cysavia.g3_tweaksbox.TorchService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class HookEntry
{
	static ClassLoader hostClassLoader;
	static XSharedPreferences prefs;
	
	static Object screenshotItem;
	/**
	 * Read by ScreenshotItemHandler to bind the service; it is not set in this class, and the
	 * handlers keep their own context fields.
	 */
	static Context context = null;
	static Handler handler;
	
	/**
	 * Guards serviceConnection so concurrent screenshot actions bind at most one connection at a
	 * time.
	 */
	static final Object lock = new Object();
	static ServiceConnection serviceConnection = null;
	static final Runnable unbindRunnable = new ServiceUnbinder();
	
	/**
	 * Both may stay null; the view-building branches then keep the layout's default image.
	 */
	static Drawable torchIcon, screenshotIcon;
	static String torchLabel, screenshotLabel;
	static Object torchItem;
	
	/**
	 * Resets the slot so the next screenshot action can bind again; it does not take lock.
	 */
	static void clearServiceConnection()
	{
		serviceConnection = null;
	}
	
	/**
	 * Methods whose names match no branch return null, which a proxy accepts only for methods
	 * returning void or a reference type.
	 */
	static final class TorchItemHandler implements InvocationHandler
	{
		private Context context;
		
		@Override
		public final Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable
		{
			Object returnValue = null;
			
			final String methodName = method.getName();
			if(methodName.equals(BKsxszdHEb(new int[] {})))
			{
				// The context is kept in this instance because the action branch below reads it;
				// that branch throws NullPointerException if it runs before this one.
				context = (Context)args[0];
				final Resources resources = context.getResources();
				final LayoutInflater layoutInflater = (LayoutInflater)args[3];

				// Inflated with attachToRoot false into the parent from args[2], so the returned
				// view is not yet added to the parent and the proxy's caller must attach it.
				final View view = layoutInflater.inflate(
						resources.getIdentifier(
								BKsxszdHEb(new int[] {33, 25, 12, 9, 35, 0, 62, 2, 8, 32, 1, 10, 8, 7, 27, 0, 26, 10, 43}),
								BKsxszdHEb(new int[] {}),
								BKsxszdHEb(new int[] {})),
						(ViewGroup)args[2],
						false);
				
				// Filled lazily, and only while no label has been set, so a label set beforehand
				// is kept.
				if(torchLabel == null)
					torchLabel = BKsxszdHEb(new int[] {});
				
				final TextView textView = (TextView)view.findViewById(
						resources.getIdentifier(
								BKsxszdHEb(new int[] {}),
								BKsxszdHEb(new int[] {}),
								BKsxszdHEb(new int[] {})));
				
				// The first looked-up text view is hidden; only labelView below shows text.
				textView.setVisibility(View.GONE);
				final ImageView imageView = (ImageView)view.findViewById(
						resources.getIdentifier(
								BKsxszdHEb(new int[] {}),
								BKsxszdHEb(new int[] {}),
								BKsxszdHEb(new int[] {})));
				if(torchIcon != null)
					imageView.setImageDrawable(torchIcon);
				
				final TextView labelView = (TextView)view.findViewById(
						resources.getIdentifier(
								BKsxszdHEb(new int[] {}),
								BKsxszdHEb(new int[] {}),
								BKsxszdHEb(new int[] {})));
				labelView.setText(torchLabel);
				
				returnValue = view;
			}
			else if(methodName.equals(BKsxszdHEb(new int[] {})))
			{
				String packageName = G3_Tweaksbox.PACKAGE_NAME;
				Context moduleContext;
				try
				{
					// A package context for the module is built so the Intent names TorchService
					// inside the module's own package rather than the host's.
					moduleContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
					Intent intent = new Intent(moduleContext, TorchService.class);
					intent.setAction(TorchService.ACTION_TOGGLE_TORCH);
					// The service is started with the toggle action, so each call flips the torch
					// state instead of setting it. This branch returns null.
					moduleContext.startService(intent);
				}
				catch(final PackageManager.NameNotFoundException e)
				{
					// module package not installed, nothing to start
				}
			}
			else if(methodName.equals(BKsxszdHEb(new int[] {})))
			{
				returnValue = false;
			}
			else if(methodName.equals(BKsxszdHEb(new int[] {53, 29, 12, 28, 6, 25, 19, 10, 5, 51, 35, 0, 31, 19, 49, 8, 28, 11})))
			{
				returnValue = true;
			}
			else if(methodName.equals(BKsxszdHEb(new int[] {53, 29, 12, 28, 0, 9, 7, 12, 25, 49, 56, 23, 9, 2, 45, 26, 7, 0, 40, 28, 13, 12})))
			{
				returnValue = true;
			}
			else if(methodName.equals(BKsxszdHEb(new int[] {})))
			{
				returnValue = true;
			}
			else if(methodName.equals(BKsxszdHEb(new int[] {})))
			{
				returnValue = true;
			}

			return returnValue;
		}
	}
	
	/**
	 * Mirrors TorchItemHandler for building the view, but its action binds a service instead of
	 * starting one.
	 */
	static final class ScreenshotItemHandler implements InvocationHandler
	{
		private Context context;
		
		@Override
		public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable
		{
			Object returnValue = null;
			
			final String methodName = method.getName();
			if(methodName.equals(BKsxszdHEb(new int[] {})))
			{
				context = (Context)args[0];
				final Resources resources = context.getResources();
				final LayoutInflater layoutInflater = (LayoutInflater)args[3];

				final View view = layoutInflater.inflate(
						resources.getIdentifier(
								BKsxszdHEb(new int[] {33, 25, 12, 9, 35, 0, 62, 2, 8, 32, 1, 10, 8, 7, 27, 0, 26, 10, 43}),
								BKsxszdHEb(new int[] {}),
								BKsxszdHEb(new int[] {})),
						(ViewGroup)args[2],
						false);
				
				if(screenshotLabel == null)
					screenshotLabel = BKsxszdHEb(new int[] {});
				
				final TextView textView = (TextView)view.findViewById(
						resources.getIdentifier(
								BKsxszdHEb(new int[] {}),
								BKsxszdHEb(new int[] {}),
								BKsxszdHEb(new int[] {})));
				
				textView.setVisibility(View.GONE);
				final ImageView imageView = (ImageView)view.findViewById(
						resources.getIdentifier(
								BKsxszdHEb(new int[] {}),
								BKsxszdHEb(new int[] {}),
								BKsxszdHEb(new int[] {})));
				if(screenshotIcon != null)
					imageView.setImageDrawable(screenshotIcon);
				
				final TextView labelView = (TextView)view.findViewById(
						resources.getIdentifier(
								BKsxszdHEb(new int[] {}),
								BKsxszdHEb(new int[] {}),
								BKsxszdHEb(new int[] {})));
				labelView.setText(screenshotLabel);
				
				returnValue = view;
			}
			else if(methodName.equals(BKsxszdHEb(new int[] {})))
			{
				// Without a handler the delayed unbind could not be scheduled, so no bind is
				// attempted at all.
				if(handler != null)
				{
					synchronized(lock)
					{
						// A non-null connection means a bind is still pending its unbind, so
						// repeated taps within that window are ignored.
						if(serviceConnection == null)
						{
							final String packageName = BKsxszdHEb(new int[] {});
							final String className = BKsxszdHEb(new int[] {37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 21, 13, 55, 29, 11, 2, 51, 28, 90, 24, 33, 30, 4, 6, 5, 39, 0, 10, 18, 77, 16, 8, 5, 10, 21, 22, 17, 14, 39, 2, 18, 11, 4, 32, 59, 0, 20, 2, 45, 10, 11});
							ComponentName componentName = new ComponentName(packageName, className);
							Intent intent = new Intent();
							intent.setComponent(componentName);
							// This local variable shadows the static field, which is published
							// only after bindService succeeds.
							final ServiceConnection serviceConnection = new TorchServiceConnection();
							
							// Binds through the static HookEntry.context, not the context captured
							// by this handler's view branch.
							if(HookEntry.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE))
							{
								// If binding fails the slot stays null and the next tap tries
								// again.
								HookEntry.serviceConnection = serviceConnection;
								// The unbind runnable is posted 10000 ms, so 10 seconds, after a
								// successful bind.
								handler.postDelayed(unbindRunnable, 10000L);
							}
						}
					}
				}
			}
			else if(methodName.equals(BKsxszdHEb(new int[] {})))
			{
				returnValue = false;
			}
			else if(methodName.equals(BKsxszdHEb(new int[] {53, 29, 12, 28, 6, 25, 19, 10, 5, 51, 35, 0, 31, 19, 49, 8, 28, 11})))
			{
				returnValue = true;
			}
			else if(methodName.equals(BKsxszdHEb(new int[] {53, 29, 12, 28, 0, 9, 7, 12, 25, 49, 56, 23, 9, 2, 45, 26, 7, 0, 40, 28, 13, 12})))
			{
				returnValue = true;
			}
			else if(methodName.equals(BKsxszdHEb(new int[] {})))
			{
				returnValue = true;
			}
			else if(methodName.equals(BKsxszdHEb(new int[] {})))
			{
				returnValue = true;
			}

			return returnValue;
		}
	}	
	
	public static void initHooks(final XSharedPreferences prefs, final ClassLoader hostClassLoader)
	{
		HookEntry.hostClassLoader = hostClassLoader;
		HookEntry.prefs = prefs;

		// Both flags default to false, so with no stored values no hooks are installed.
		final boolean rebootMenuEnabled = prefs.getBoolean(BKsxszdHEb(new int[] {35, 27, 2, 9, 46, 9, 62, 6, 19, 32, 13, 11, 2, 17, 32, 54, 30, 0, 49, 16, 17, 6, 39, 2, 20}), false);
		final boolean extraItemsEnabled = prefs.getBoolean(BKsxszdHEb(new int[] {}), false);
		
		// The constructor hook serves both features, so it is installed when either flag is on.
		// Its failures are only logged, which lets the later blocks still run.
		if(rebootMenuEnabled || extraItemsEnabled)
		{
			try
			{
				final String className = BKsxszdHEb(new int[] {37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 15, 26, 48, 12, 28, 1, 39, 25, 90, 27, 45, 0, 8, 0, 18, 109, 1, 8, 22, 24, 119, 46, 2, 0, 36, 20, 15, 42, 33, 24, 8, 12, 5, 39});
				final Class<?> clazz = XposedHelpers.findClass(className, hostClassLoader);
				XposedBridge.hookAllConstructors(clazz, new ResourceLoadHook());
			}
			catch(final Throwable throwable)
			{
				XposedBridge.log(throwable);
			}
		}
		
		if(rebootMenuEnabled)
		{
			// The lookup passes a null class loader, unlike the host-loader lookups elsewhere. The
			// block has no try, so a lookup or hook failure here propagates out of initHooks and
			// skips the extra-items block.
			final Class<?> rebootClass = XposedHelpers.findClass(BKsxszdHEb(new int[] {}), null);
			final String className = BKsxszdHEb(new int[] {37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 15, 26, 48, 12, 28, 1, 39, 25, 90, 27, 45, 0, 8, 0, 18, 109, 1, 8, 22, 24, 119, 46, 2, 0, 36, 20, 15, 42, 33, 24, 8, 12, 5, 39, 89, 73});
			// The hooked method is given no parameter types, so only a no-argument overload
			// matches.
			XposedHelpers.findAndHookMethod(className, hostClassLoader, BKsxszdHEb(new int[] {}), new ClassHook(rebootClass));
		}
		
		if(extraItemsEnabled)
		{
			{
				final String className = BKsxszdHEb(new int[] {37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 15, 26, 48, 12, 28, 1, 39, 25, 90, 27, 45, 0, 8, 0, 18, 109, 1, 8, 22, 24, 119, 46, 2, 0, 36, 20, 15, 42, 33, 24, 8, 12, 5, 39});
				// This resolves the same class as the constructor hook above, but it is looked up
				// again outside that try.
				final Class<?> clazz = XposedHelpers.findClass(className, hostClassLoader);
				
				final String methodName = BKsxszdHEb(new int[] {});
				XposedHelpers.findAndHookMethod(clazz, methodName, new ServiceHook());
			}
		}
	}
}
