/*
 * Stand-in for the Xposed framework's XResources: an app's resources whose values a module can
 * replace (per app or system-wide) and whose layouts it can hook. A replacement or layout hook
 * resolves its resource as the framework does, failing where it doesn't exist, and is recorded in
 * XposedBridge, found or not; the getters below then answer with the replacement.
 */
package android.content.res;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LayoutInflated;

import java.util.HashMap;
import java.util.Map;

public class XResources extends Resources {

    private static final Map<Integer, Object> systemWideReplacements = new HashMap<Integer, Object>();
    private final Map<Integer, Object> replacements = new HashMap<Integer, Object>();

    public XResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }

    public static abstract class DrawableLoader {
        public abstract Drawable newDrawable(XResources res, int id) throws Throwable;
    }

    public static class DimensionReplacement {
        private final float value;
        private final int unit;

        public DimensionReplacement(float value, int unit) {
            this.value = value;
            this.unit = unit;
        }

        public float getDimension(DisplayMetrics metrics) {
            return TypedValue.applyDimension(unit, value, metrics);
        }
    }

    public static void setSystemWideReplacement(String pkg, String type, String name, Object replacement) {
        int id = resolve(Resources.getSystem(), pkg, type, name, replacement);
        synchronized (systemWideReplacements) {
            systemWideReplacements.put(id, replacement);
        }
    }

    public void setReplacement(int id, Object replacement) {
        synchronized (replacements) {
            replacements.put(id, replacement);
        }
    }

    public void setReplacement(String pkg, String type, String name, Object replacement) {
        setReplacement(resolve(this, pkg, type, name, replacement), replacement);
    }

    /**
     * Here the layout is only resolved and recorded; the callback is never stored or called,
     * whereas Xposed runs it each time that layout is inflated.
     */
    public void hookLayout(String pkg, String type, String name, XC_LayoutInflated callback) {
        resolve(this, pkg, type, name, callback);
    }

    private static int resolve(Resources res, String pkg, String type, String name, Object replacement) {
        int id = res.getIdentifier(name, type, pkg);
        // Recording every request, found or not, exists only in this stub; Xposed keeps no such
        // list.
        XposedBridge.record(pkg + ":" + type + "/" + name, replacement, id != 0);
        if (id == 0) {
            throw new NotFoundException(pkg + ":" + type + "/" + name);
        }
        return id;
    }

    private Object replacementOf(int id) {
        synchronized (replacements) {
            if (replacements.containsKey(id)) {
                return replacements.get(id);
            }
        }
        synchronized (systemWideReplacements) {
            return systemWideReplacements.get(id);
        }
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
        Object replacement = replacementOf(id);
        if (replacement instanceof DrawableLoader) {
            try {
                // A loader that returns null gives null here; Xposed instead falls back to the
                // original drawable.
                return ((DrawableLoader) replacement).newDrawable(this, id);
            } catch (Throwable t) {
                XposedBridge.log(t);
            }
        } else if (replacement instanceof XResForwarder) {
            return ((XResForwarder) replacement).getResources().getDrawable(((XResForwarder) replacement).getId(), theme);
        }
        return super.getDrawable(id, theme);
    }

    @Override
    public int getColor(int id, Theme theme) throws NotFoundException {
        Object replacement = replacementOf(id);
        if (replacement instanceof Integer) {
            return (Integer) replacement;
        } else if (replacement instanceof XResForwarder) {
            return ((XResForwarder) replacement).getResources().getColor(((XResForwarder) replacement).getId(), theme);
        }
        return super.getColor(id, theme);
    }

    @Override
    public int getInteger(int id) throws NotFoundException {
        Object replacement = replacementOf(id);
        return replacement instanceof Integer ? (Integer) replacement : super.getInteger(id);
    }

    @Override
    public boolean getBoolean(int id) throws NotFoundException {
        Object replacement = replacementOf(id);
        return replacement instanceof Boolean ? (Boolean) replacement : super.getBoolean(id);
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        Object replacement = replacementOf(id);
        return replacement instanceof CharSequence ? (CharSequence) replacement : super.getText(id);
    }

    @Override
    public float getDimension(int id) throws NotFoundException {
        Object replacement = replacementOf(id);
        if (replacement instanceof DimensionReplacement) {
            return ((DimensionReplacement) replacement).getDimension(getDisplayMetrics());
        }
        return super.getDimension(id);
    }

    @Override
    public int getDimensionPixelSize(int id) throws NotFoundException {
        Object replacement = replacementOf(id);
        if (replacement instanceof DimensionReplacement) {
            return Math.round(((DimensionReplacement) replacement).getDimension(getDisplayMetrics()));
        }
        return super.getDimensionPixelSize(id);
    }
}
