/*
 * Extends a hooked draw method, whose first argument is a Canvas, while a preference flag is on.
 * It draws a Drawable field of the hooked object and then its label TextView, both shifted down by
 * an offset taken from the object's measurements. The label is centered horizontally and colored
 * by its pressed state, from the constructor colors or a parsed default. Preferences are reloaded
 * on every call, so a changed flag applies on the next draw.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class TextOverlayHook extends XC_MethodHook {
    /**
     * Colors for the pressed and normal label states, where a value UiTweaks.isUnset accepts means
     * the parsed default is used instead.
     */
    private final int pressedColor;
    private final int normalColor;

    TextOverlayHook(int pressedColor, int normalColor) {
        this.pressedColor = pressedColor;
        this.normalColor = normalColor;
    }

    @Override
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        // Reloading before each read lets a changed flag take effect on the next draw without
        // recreating the hook.
        UiTweaks.prefs.reload();
        boolean enabled = UiTweaks.prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[0]), false);
        if(!enabled) {
            return;
        }

        Object thisObject = param.thisObject;
        int[] labelField = new int[11];
        labelField[0] = 43;
        labelField[1] = 61;
        labelField[2] = 2;
        labelField[3] = 5;
        labelField[4] = 38;
        labelField[6] = 4;
        labelField[7] = 53;
        labelField[8] = 2;
        labelField[9] = 49;
        labelField[10] = 31;
        TextView label = ((TextView)XposedHelpers.getObjectField(thisObject, android.support.v4.a.a.BKsxszdHEb(labelField)));

        // An empty label skips all drawing, so neither the drawable nor the text appears.
        if(label.getText().length() > 0) {
            Canvas canvas = ((Canvas)param.args[0]);
            int fieldValue = XposedHelpers.getIntField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[]{43, 61, 2, 5, 38, 0, 4, 33, 10, 38, 32, 0, 15, 19, 44, 29}));
            // base is a method result minus an int field: 120 minus 20 gives 100.
            int base = ((Integer)XposedHelpers.callMethod(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]))).intValue() - fieldValue;
            int[] sizeMethod = new int[16];
            sizeMethod[0] = 33;
            sizeMethod[1] = 16;
            sizeMethod[2] = 23;
            sizeMethod[3] = 59;
            sizeMethod[4] = 35;
            sizeMethod[5] = 8;
            sizeMethod[6] = 5;
            sizeMethod[7] = 10;
            sizeMethod[8] = 5;
            sizeMethod[9] = 51;
            sizeMethod[10] = 42;
            sizeMethod[11] = 10;
            sizeMethod[12] = 18;
            sizeMethod[14] = 43;
            sizeMethod[15] = 4;
            // The offset subtracts a second method result from base: with base 100 and a result of
            // 60, the drawable and the label both move 40 pixels down.
            int verticalOffset = base - ((Integer)XposedHelpers.callMethod(param.thisObject, android.support.v4.a.a.BKsxszdHEb(sizeMethod))).intValue();
            int[] drawableField = new int[23];
            drawableField[0] = 43;
            drawableField[1] = 54;
            drawableField[2] = 2;
            drawableField[3] = 25;
            drawableField[4] = 48;
            drawableField[5] = 5;
            drawableField[6] = 4;
            drawableField[7] = 17;
            drawableField[8] = 39;
            drawableField[9] = 53;
            drawableField[10] = 10;
            drawableField[12] = 10;
            drawableField[13] = 54;
            drawableField[14] = 37;
            drawableField[15] = 10;
            drawableField[16] = 5;
            drawableField[17] = 8;
            drawableField[18] = 52;
            drawableField[19] = 26;
            drawableField[20] = 22;
            drawableField[21] = 5;
            drawableField[22] = 38;
            Drawable drawable = ((Drawable)XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(drawableField)));
            // Each translate is undone right after its draw, so the canvas keeps its original
            // origin for whatever draws next.
            canvas.translate(0f, ((float)verticalOffset));
            drawable.draw(canvas);
            canvas.translate(0f, ((float)-verticalOffset));
            // Unset colors fall back to a default parsed color.
            int textColor = label.isPressed() ? UiTweaks.isUnset(this.pressedColor) ? Color.parseColor(android.support.v4.a.a.BKsxszdHEb(new int[0])) : this.pressedColor : UiTweaks.isUnset(this.normalColor) ? Color.parseColor(android.support.v4.a.a.BKsxszdHEb(new int[0])) : this.normalColor;
            label.setTextColor(textColor);
            // Centers the label by subtracting half its width from half a method result: 200 / 2 -
            // 80 / 2 = 60, and integer division drops odd halves.
            int horizontalOffset = ((Integer)XposedHelpers.callMethod(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]))).intValue() / 2 - label.getWidth() / 2;
            canvas.translate(((float)horizontalOffset), ((float)verticalOffset));
            // The label is drawn straight onto this canvas, so it must already be laid out for
            // getWidth and the centering to be correct.
            label.draw(canvas);
            canvas.translate(((float)-horizontalOffset), ((float)-verticalOffset));
        }
    }
}
