/*
 * Opens OptionsActivity with the real intent fired by the main screen's options button, then
 * checks each option's effect. These cover the theme preference and the background colours that
 * result, the review flow's wrapper activity, and the share and mail intents. Analytics events are
 * checked by searching log lines under the FA tag.
 */
package com.zaltetro.thediary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The options screen's jobs, opened from the main screen as a user does. */
@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

    private static final int DAY_BACKGROUND = 0xFFFFFFFF;
    private static final int NIGHT_BACKGROUND = 0xFF121212;
    private ActivityController<OptionsActivity> controller;

    /**
     * Going through the main screen means the intent, and any extras it carries, is the one the
     * app really sends.
     */
    private OptionsActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.optionsButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OptionsActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(OptionsActivity.class, intent).setup();
        return controller.get();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static boolean logged(String event) {
        // Matches any log message under tag FA that contains the text, for example "theme_switch
        // Bundle[{night=true}]".
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(log -> log.msg.contains(event));
    }

    private static int background(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The content frame's first child is the layout root; its background must be a
        // ColorDrawable or the cast fails.
        return ((ColorDrawable) content.getChildAt(0).getBackground()).getColor();
    }

    @Test
    public void openShowsTheVersionAndCloses() {
        OptionsActivity options = open();
        assertEquals("ver. 1.2.1.23", ((TextView) options.findViewById(R.id.version_text)).getText().toString());
        click(options, R.id.close_options_btn);
        assertTrue(options.isFinishing());
    }

    @Test
    public void darkThemeIsStoredAndApplied() {
        OptionsActivity options = open();
        assertFalse(options.darkThemeSwitch.isChecked());
        assertEquals(DAY_BACKGROUND, background(options));
        click(options, R.id.dark_theme_switch);
        assertTrue(options.getSharedPreferences("options", Context.MODE_PRIVATE).getBoolean("dark_theme_enabled", false));
        assertTrue(logged("theme_switch Bundle[{night=true}]"));
        // Toggling the theme replaces the activity, so it is fetched again from the controller
        // before the colours are checked.
        options = controller.get();
        assertEquals(NIGHT_BACKGROUND, background(options));
        assertTrue(options.darkThemeSwitch.isChecked());
        // A main screen built afterwards also starts in night colours, so the choice outlives the
        // options screen.
        assertEquals(NIGHT_BACKGROUND, background(Robolectric.buildActivity(MainActivity.class).setup().get()));

        // Toggling back restores day colours on both screens.
        click(options, R.id.dark_theme_switch);
        assertEquals(DAY_BACKGROUND, background(controller.get()));
        assertEquals(DAY_BACKGROUND, background(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void rateRunsTheReviewFlow() {
        OptionsActivity options = open();
        click(options, R.id.rating_bar_layout);
        // The review flow starts PlayCoreDialogWrapperActivity with a confirmation PendingIntent
        // and window flags, and rate_app is not logged until that activity has run.
        Intent review = shadowOf(options).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), review.getComponent().getClassName());
        assertNotNull(review.<PendingIntent>getParcelableExtra("confirmation_intent"));
        assertTrue(review.hasExtra("window_flags"));
        assertFalse(logged("rate_app"));

        // Running the wrapper activity completes the flow: it finishes itself, the event is logged
        // and a thanks toast appears.
        Activity dialog = Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, review).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
        assertTrue(logged("rate_app"));
        assertEquals(options.getString(R.string.thanks_for_rate), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAppStartsAChooser() {
        OptionsActivity options = open();
        // Share logs share_app and wraps an ACTION_SEND text/plain intent in a chooser.
        click(options, R.id.share_app_layout);
        assertTrue(logged("share_app"));
        Intent chooser = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Это приложение - личный дневник."));
    }

    @Test
    public void writeToDevStartsAMailOrTellsThereIsNone() {
        OptionsActivity options = open();
        // The mail intent has the message/rfc822 type, the write_dev_mail string as its only
        // recipient and the app name as its subject.
        click(options, R.id.write_to_dev_layout);
        assertTrue(logged("write_to_dev"));
        Intent mail = shadowOf(options).getNextStartedActivity();
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{options.getString(R.string.write_dev_mail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(options.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // checkActivities(true) makes starting an activity with no matching handler throw; the app
        // then shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(options, R.id.write_to_dev_layout);
        assertEquals("Видимо, у вас нет почтового клиента", ShadowToast.getTextOfLatestToast());
    }
}
