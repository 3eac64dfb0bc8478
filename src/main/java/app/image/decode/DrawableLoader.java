package app.image.decode;

import app.callbacks3.ContextCompat;
import app.res.DrawableResources;
import app.theme.ThemedContext;
import app.util.ToastUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class DrawableLoader {
    public static volatile boolean nativeEnabled = true;

    public static Drawable loadDrawable(Context context, Context themeContext, int i, Resources.Theme theme) {
        try {
            if (nativeEnabled) {
                return loadThemedDrawable(themeContext, i, theme);
            }
        } catch (NoClassDefFoundError e) {
            // The themed loader is unavailable; stop trying it.
            nativeEnabled = false;
        } catch (IllegalStateException e2) {
            if (!context.getPackageName().equals(themeContext.getPackageName())) {
                return ContextCompat.getDrawable(themeContext, i);
            }
            throw e2;
        } catch (Resources.NotFoundException e3) {
            // Fall back to the plain resources lookup below.
        }
        if (theme == null) {
            theme = themeContext.getTheme();
        }
        Resources resources = themeContext.getResources();
        ThreadLocal<TypedValue> tempValue = DrawableResources.tempTypedValue;
        return DrawableResources.Impl.getDrawable(resources, i, theme);
    }

    public static Drawable loadThemedDrawable(Context context, int i, Resources.Theme theme) {
        if (theme != null) {
            ThemedContext themedContext = new ThemedContext(context);
            themedContext.theme = theme;
            themedContext.applyConfiguration(theme.getResources().getConfiguration());
            context = themedContext;
        }
        return ToastUtil.loadDrawable(context, i);
    }
}
