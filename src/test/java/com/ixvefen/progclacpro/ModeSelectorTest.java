/*
 * Checks modeSelectorActivity, which opens the last chosen mode on launch. Its buttons open and
 * save a mode, start the theme list for a result, and send share, email and rate intents. Each
 * test first drains the mode opened on launch, so later checks see only what a button starts.
 */
package com.ixvefen.progclacpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.ixvefen.progclacpro.themeSelector.ThemeBlue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ModeSelectorTest {

    @Before
    public void firstRun() {
        // Each test begins with the change state set to false; with that state, a fresh selector
        // opens the saved mode right away, as the first test shows.
        new modeSelectorActivity().setChangeState(false);
    }

    private static modeSelectorActivity launch() {
        return Robolectric.buildActivity(modeSelectorActivity.class).setup().get();
    }

    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Pops the next started activity, so a second call sees the one after it; null means
        // nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void launchOpensTheSavedModeAndBackReturnsToTheSelectorWhichStays() {
        ActivityController<modeSelectorActivity> selector =
                Robolectric.buildActivity(modeSelectorActivity.class).setup();
        // On a fresh start, the launch opens the integer mode, MainActivity.
        assertEquals(MainActivity.class.getName(), opened(selector.get()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertTrue(main.isFinishing());

        selector.pause().resume();
        // Resuming does not open the mode again, so the selector stays shown after back.
        assertNull(opened(selector.get()));
    }

    @Test
    public void modeButtonsOpenTheirModeAndTheChoiceIsSavedForTheNextLaunch() {
        modeSelectorActivity selector = launch();
        // Discards the intent started on launch so each check below sees only the button's intent.
        opened(selector);

        selector.findViewById(R.id.floatmode).performClick();
        assertEquals(floatCalcActivity.class.getName(), opened(selector));
        // A fresh selector then opens the same mode, so the choice persists across launches.
        assertEquals(floatCalcActivity.class.getName(), opened(launch()));

        selector.findViewById(R.id.intFullScreen).performClick();
        assertEquals(IntegerModeActivity.class.getName(), opened(selector));
        assertEquals(IntegerModeActivity.class.getName(), opened(launch()));

        selector.findViewById(R.id.integermode).performClick();
        assertEquals(MainActivity.class.getName(), opened(selector));
        assertEquals(MainActivity.class.getName(), opened(launch()));

        // Only the full-screen mode hides the status and navigation bars.
        IntegerModeActivity full = Robolectric.buildActivity(IntegerModeActivity.class).setup().get();
        full.onWindowFocusChanged(true);
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN,
                full.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onWindowFocusChanged(true);
        // MainActivity's empty override leaves the fullscreen bit clear.
        assertEquals(0, main.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Test
    public void themeChosenInTheListIsSavedAndShownByFloatMode() {
        modeSelectorActivity selector = launch();
        opened(selector);
        selector.findViewById(R.id.buttonTheme).performClick();
        // The theme button starts ThemeSelectorActivity for a result, not with a plain start.
        ShadowActivity.IntentForResult request = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(ThemeSelectorActivity.class.getName(), request.intent.getComponent().getClassName());

        ThemeSelectorActivity themes =
                Robolectric.buildActivity(ThemeSelectorActivity.class, request.intent).setup().get();
        ListView list = themes.getListView();
        assertEquals(5, list.getCount());
        assertEquals("Blue", list.getItemAtPosition(1));
        shadowOf(list).performItemClick(1);
        assertTrue(themes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(themes).getResultCode());
        Intent result = shadowOf(themes).getResultIntent();
        // The list returns the tapped position, 1 for Blue, under selectedTheme, and finishes with
        // RESULT_OK.
        assertEquals(1, result.getIntExtra("selectedTheme", -1));

        shadowOf(selector).receiveResult(request.intent, Activity.RESULT_OK, result);
        // Passing the result back stores the index in the selector's own preferences under
        // mCurTheme.
        assertEquals(1, selector.getPreferences(Context.MODE_PRIVATE).getInt("mCurTheme", -1));
        floatCalcActivity floatMode = Robolectric.buildActivity(floatCalcActivity.class).setup().get();
        // Float mode then colors its operator panel from the blue theme.
        assertEquals(new ThemeBlue().getoperationButtonColor(),
                ((ColorDrawable) floatMode.findViewById(R.id.operatorFloat).getBackground()).getColor());
    }

    @Test
    public void shareEmailAndRateStartTheirIntents() {
        modeSelectorActivity selector = launch();
        opened(selector);

        selector.findViewById(R.id.buttonShare).performClick();
        Intent share = shadowOf(selector).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ixvefen.progclacpro"));

        selector.findViewById(R.id.buttonEmail).performClick();
        Intent email = shadowOf(selector).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Like share, the email intent is wrapped in a chooser, and its recipient is the support
        // address.
        assertEquals("support@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // No store app: the rate button falls back to the store's web page.
        Uri page = Uri.parse("http://play.google.com/store/apps/details?id=com.ixvefen.progclacpro");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page resolves to an activity. With checkActivities on, starting an intent
        // that nothing resolves throws, so only the web address can open.
        shadowOf(selector.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        shadowOf(selector.getApplication()).checkActivities(true);
        selector.findViewById(R.id.buttonRate).performClick();
        assertEquals(page, shadowOf(selector).getNextStartedActivity().getData());
        // Exactly one activity is started.
        assertNull(shadowOf(selector).getNextStartedActivity());
    }
}
