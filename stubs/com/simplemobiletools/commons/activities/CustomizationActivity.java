// Stand-in for com.simplemobiletools.commons.activities.CustomizationActivity of Simple Mobile Tools commons (not
// served by any registry): the colour screen. Its rows open pickers whose answers go through the app's callbacks in
// app.customization.callbacks; saving stores the colours in the app's prefs (utils.ToastUtils.getAppPrefs). Members
// keep the shrunk names those callbacks use: l text, n_2 primary, I accent colour, L the open primary picker, N the
// menu, J unsaved changes, O the custom theme.
package com.simplemobiletools.commons.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.customization.callbacks.ColorSelectedCallback;
import app.customization.callbacks.ShowDialogCallback;
import app.customization.callbacks.ShowWarningCallback;
import app.customization.callbacks.TextColorCallback;
import app.customization.callbacks.ThemeChangeCallback;
import app.customization.callbacks.ThemeColorCallback;
import app.customization.callbacks.ToggleCallback;
import app.util.function.BiResultCallback;
import app.util.function.ResultCallback;
import app.util.function.ResultSupplier;
import naveen.international.calendar.R;
import utils.ToastUtils;

public class CustomizationActivity extends AppCompatActivity {
    static final int THEME_LIGHT = 0;
    static final int THEME_DARK = 1;
    /** The custom theme: colours that match no predefined theme. */
    public static final int O = 2;
    private static final int MENU_SAVE = 1;
    private static final String WARNING_SHOWN = "was_app_icon_customization_warning_shown";
    private static final int[] PALETTE = {0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF009688,
            0xFF4CAF50, 0xFFFFC107, 0xFFF57C00, 0xFFE65100, 0xFF795548, 0xFF9E9E9E, 0xFF333333, 0xFF000000, 0xFFFFFFFF};

    public int l;
    public int n_2;
    public int I;
    public AlertDialog L;
    public Menu N;
    public boolean J;
    private int background;
    private int selectedTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customization);
        setTitle(R.string.customization_title);
        A();
        findViewById(R.id.customization_theme_holder).setOnClickListener(v -> pickTheme());
        findViewById(R.id.customization_text_color_holder).setOnClickListener(
                v -> pickColor(R.string.customization_text_color, l, null, new TextColorCallback(this)));
        findViewById(R.id.customization_primary_color_holder).setOnClickListener(v -> {
            if (warningShown()) {
                B();
            } else {
                warn(new ShowWarningCallback(this));
            }
        });
        findViewById(R.id.customization_accent_color_holder).setOnClickListener(v -> {
            if (warningShown()) {
                F();
            } else {
                warn(new ShowDialogCallback(this));
            }
        });
        D();
        s(background);
        r(n_2);
        t(I);
        ToastUtils.updateTextColors(this, holder(), l, 4);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        N = menu;
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, R.string.customization_save)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(MENU_SAVE).setVisible(J);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SAVE) {
            C(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** With unsaved changes, asks whether to save; the answer goes to ToggleCallback. */
    @Override
    public void onBackPressed() {
        if (!J) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.customization_save_prompt)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> new ToggleCallback(this).invoke(true))
                .setNegativeButton(android.R.string.no, (dialog, which) -> new ToggleCallback(this).invoke(false))
                .show();
    }

    /** Applies the accent colour: its row and the navigation bar. */
    public void t(int color) {
        findViewById(R.id.customization_accent_color).setBackgroundColor(color);
        getWindow().setNavigationBarColor(color);
    }

    /** Applies the primary colour: its row, the action bar and the status bar. */
    public void r(int color) {
        findViewById(R.id.customization_primary_color).setBackgroundColor(color);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.85f;
        getWindow().setStatusBarColor(Color.HSVToColor(hsv));
    }

    /** Applies the background colour to the screen. */
    public void s(int color) {
        background = color;
        holder().setBackgroundColor(color);
    }

    /** Reloads the stored colours. */
    public void A() {
        l = ToastUtils.getAppPrefs(this).getTextColor();
        background = ToastUtils.getAppPrefs(this).getBackgroundColor();
        n_2 = ToastUtils.getAppPrefs(this).getPrimaryColor();
        I = ToastUtils.getAppPrefs(this).getAccentColor();
        selectedTheme = v(this);
    }

    /** Shows the current colours and theme in the rows. */
    public void D() {
        findViewById(R.id.customization_text_color).setBackgroundColor(l);
        findViewById(R.id.customization_primary_color).setBackgroundColor(n_2);
        findViewById(R.id.customization_accent_color).setBackgroundColor(I);
        ((TextView) findViewById(R.id.customization_theme)).setText(themeName(selectedTheme));
    }

    /** Stores the colours in the app's prefs; closes the screen when asked to. */
    public void C(boolean finishAfterSave) {
        ToastUtils.getAppPrefs(this).setTextColor(l);
        ToastUtils.getAppPrefs(this).setBackgroundColor(background);
        ToastUtils.getAppPrefs(this).setPrimaryColor(n_2);
        ToastUtils.getAppPrefs(this).setAccentColor(I);
        J = false;
        invalidateOptionsMenu();
        if (finishAfterSave) {
            finish();
        }
    }

    /** Opens the accent picker: a pick previews through ColorSelectedCallback, the answer goes to ThemeColorCallback. */
    public void F() {
        pickColor(R.string.customization_accent_color, I, new ColorSelectedCallback(this), new ThemeColorCallback(this));
    }

    /** Opens the primary picker (kept in L while open): a pick previews on the bars, the answer goes to ThemeChangeCallback. */
    public void B() {
        L = pickColor(R.string.customization_primary_color, n_2, color -> {
            r((Integer) color);
            return null;
        }, new ThemeChangeCallback(this));
    }

    /** Selects a theme; a predefined one (unless useStored) brings its colours. */
    public void G(int theme, boolean useStored) {
        selectedTheme = theme;
        if (theme != O && !useStored) {
            int[] colors = themeColors(theme);
            l = colors[0];
            s(colors[1]);
            n_2 = colors[2];
            r(n_2);
            I = colors[3];
            t(I);
            ToastUtils.updateTextColors(this, holder(), l, 4);
        }
        D();
    }

    /** Whether a colour differs from the old one by more than rounding. */
    public static boolean w(CustomizationActivity activity, int oldColor, int newColor) {
        return Math.abs(oldColor - newColor) > 1;
    }

    /** Marks unsaved changes (shows the save action). */
    public static void u(CustomizationActivity activity) {
        activity.J = true;
        activity.invalidateOptionsMenu();
    }

    /** The predefined theme whose colours are the current ones, else the custom theme O. */
    public static int v(CustomizationActivity activity) {
        for (int theme : new int[]{THEME_LIGHT, THEME_DARK}) {
            int[] colors = activity.themeColors(theme);
            if (colors[0] == activity.l && colors[1] == activity.background && colors[2] == activity.n_2 && colors[3] == activity.I) {
                return theme;
            }
        }
        return O;
    }

    /** Text, background, primary and accent colours of a predefined theme; Light is the app's default colours. */
    private int[] themeColors(int theme) {
        int primary = getResources().getColor(R.color.color_primary);
        int accent = getResources().getColor(R.color.color_primary_dark);
        return theme == THEME_LIGHT
                ? new int[]{getResources().getColor(R.color.black), getResources().getColor(R.color.white), primary, accent}
                : new int[]{0xFFFFFFFF, 0xFF212121, primary, accent};
    }

    private String themeName(int theme) {
        return getString(theme == THEME_LIGHT ? R.string.customization_theme_light
                : theme == THEME_DARK ? R.string.customization_theme_dark : R.string.customization_theme_custom);
    }

    private RelativeLayout holder() {
        return (RelativeLayout) findViewById(R.id.customization_holder);
    }

    /**
     * Only Light and Dark are offered here, while the commons library's screen also lists further
     * predefined themes and Custom.
     */
    private void pickTheme() {
        String[] names = {themeName(THEME_LIGHT), themeName(THEME_DARK)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.customization_theme)
                .setItems(names, (dialog, which) -> {
                    G(which, false);
                    u(this);
                })
                .show();
    }

    private boolean warningShown() {
        return ToastUtils.getAppPrefs(this).prefs.getBoolean(WARNING_SHOWN, false);
    }

    /** The one-time warning before the primary and accent pickers; OK runs the callback that records it and opens the picker. */
    private void warn(ResultSupplier<?> afterWarning) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.customization_warning)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> afterWarning.invoke())
                .show();
    }

    /** A palette list: a tap selects (and previews, if asked); OK confirms the selection, Cancel or back cancels. */
    private AlertDialog pickColor(int title, int current, ResultCallback preview, BiResultCallback answer) {
        int checked = -1;
        for (int i = 0; i < PALETTE.length; i++) {
            if (PALETTE[i] == current) {
                checked = i;
            }
        }
        final int[] selected = {current};
        return new AlertDialog.Builder(this)
                .setTitle(title)
                .setSingleChoiceItems(getResources().getStringArray(R.array.customization_palette_names), checked,
                        (dialog, which) -> {
                            selected[0] = PALETTE[which];
                            if (preview != null) {
                                preview.invoke(selected[0]);
                            }
                        })
                .setPositiveButton(android.R.string.ok, (dialog, which) -> answer.invoke(true, selected[0]))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> answer.invoke(false, selected[0]))
                .show();
    }
}
