/*
 * Drives MainActivity through Robolectric against the app's Realm store. Helpers seed entries
 * through MessagesFragment.insertMessage, simulate taps and long presses by advancing the main
 * looper, and read the list back from the RecyclerView's first child. Each test seeds before
 * starting the activity, so what start shows depends on the stored times relative to today's
 * start. Sending waits for the Realm worker thread and then idles the main looper, so later
 * assertions see the write.
 */
package com.zaltetro.thediary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import app.diary.message.Message;
import app.diary.message.MessagesFragment;

import com.google.android.material.datepicker.UtcDates;

import io.realm.BaseRealm;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The main screen's jobs, run as a user does them: typing, tapping, long-pressing, Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Milliseconds in one day; the tests offset from today by whole multiples of it.
     */
    private static final long DAY = 86400000L;
    /**
     * UTC start of the current day. store(0, today - 1000, ...) lands on the day before and, as
     * startShowsHintWhenNothingWasWrittenToday shows, is not listed at start.
     */
    private final long today = UtcDates.canonicalYearMonthDay(System.currentTimeMillis());
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Runs the activity to the resumed state; tests seed the store first because the activity
     * reads it during setup.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Stores an entry through the app's own insert. */
    private static void store(long id, long time, String text) {
        Message message = new Message();
        message.setId(id);
        message.setTime(time);
        message.setText(text);
        // The insert runs inside a synchronous transaction on the default Realm, so it is stored
        // before the test calls start.
        Realm.getDefaultInstance().executeTransaction(realm -> MessagesFragment.insertMessage(message, realm));
    }

    /** A touch held for the given time, then released. */
    private static void press(View view, long millis) {
        // The press goes down at time 0 and up at time millis, with the main looper advanced by
        // millis in between so delayed handlers such as long-press detection can fire. A millis of
        // 0 gives a plain tap, and longPressButton uses 1000.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs the work that the release posted, such as click handlers.
        shadowOf(getMainLooper()).idle();
    }

    private void send(String text) throws InterruptedException {
        activity.messageEditText.setText(text);
        press(activity.messageButton, 0);
        // Writes run on the store's worker thread; once it has run a later task, they are done.
        CountDownLatch done = new CountDownLatch(1);
        // The five-second limit makes a stuck write fail the test rather than hang it.
        BaseRealm.asyncTaskExecutor.submitTransaction(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Runs the main-thread work queued after the write before the test reads the screen.
        shadowOf(getMainLooper()).idle();
    }

    private void longPressButton() {
        press(activity.messageButton, 1000);
    }

    private ViewGroup rowViews() {
        // The list's first child holds every row, and the helpers below index into it.
        return (ViewGroup) activity.messagesFragment.recyclerView.getChildAt(0);
    }

    /** The header, then "text time" for each entry, as the list shows them. */
    private List<String> rows() {
        List<String> shown = new ArrayList<>();
        ViewGroup rows = rowViews();
        // Row 0 must be a TextView, the header; each later row is read through its msg_textview
        // and msg_time_textview children.
        shown.add(((TextView) rows.getChildAt(0)).getText().toString());
        for (int i = 1; i < rows.getChildCount(); i++) {
            shown.add(text(rows.getChildAt(i), R.id.msg_textview) + " " + text(rows.getChildAt(i), R.id.msg_time_textview));
        }
        return shown;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String format(String pattern, long time) {
        // Formats in the default locale and time zone, so the expected strings follow the machine
        // running the tests.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static int icon(ImageView view) {
        // Icons are compared by the drawable resource they were created from, for example
        // R.drawable.ic_search_white_48dp after a long press.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private void select(int row) {
        // Row 0 is the header, so select(1) picks the first entry.
        rowViews().getChildAt(row).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void panelButton(int id) {
        // Clicks a button inside the fragment's action panel, which the tests open by selecting a
        // row first.
        activity.messagesFragment.panel.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private List<Message> stored() {
        // Reads every stored Message on the default Realm, across all days, whatever the screen
        // shows.
        return Realm.getDefaultInstance().where(Message.class).findAll();
    }

    @Test
    public void startShowsHintWhenNothingWasWrittenToday() {
        store(0, today - 1000, "yesterday");
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hint_text).getVisibility());
        // An entry from an earlier day alone does not attach the list: the frame has no child and
        // messagesFragment stays null.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.frame_dummy)).getChildCount());
        assertNull(activity.messagesFragment);
    }

    @Test
    public void startShowsTodaysEntriesScrolledToTheLast() {
        store(0, today - 1000, "yesterday");
        // Thirty entries at 1 to 30 ms after the day's start make the list taller than the screen,
        // so scrolling can be checked; they take ids 1 to 30 after yesterday's id 0.
        for (int i = 1; i <= 30; i++) store(i, today + i, "entry " + i);
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.hint_text).getVisibility());
        ViewGroup frame = activity.findViewById(R.id.frame_dummy);
        assertEquals(1, frame.getChildCount());
        List<String> rows = rows();
        // 31 strings: the header plus 30 entries, with yesterday's entry left out.
        assertEquals(31, rows.size());
        assertEquals("Сегодня", rows.get(0));
        assertEquals("entry 30 " + format("HH:mm", today + 30), rows.get(30));
        View list = activity.messagesFragment.recyclerView;
        assertTrue(list.getScrollY() > 0);
        // The list is scrolled to its end: the visible top plus the list height equals the full
        // content height.
        assertEquals(rowViews().getHeight(), list.getScrollY() + list.getHeight());
    }

    @Test
    public void writeAddsEntriesToTodaysList() throws InterruptedException {
        start();
        send("first");
        assertEquals(View.GONE, activity.findViewById(R.id.hint_text).getVisibility());
        // The adapter's list is kept here to check that a second send reuses it instead of
        // replacing it.
        List<Message> today = activity.messagesFragment.messageAdapter.messages;
        View firstRow = rowViews().getChildAt(1);
        send("second");
        assertSame(today, activity.messagesFragment.messageAdapter.messages);
        // The first entry's row view is the same object after the second send, so the list was not
        // rebuilt.
        assertSame(firstRow, rowViews().getChildAt(1));
        assertEquals(2, today.size());
        // With an empty store, ids are assigned in order starting at 0.
        assertEquals(0, today.get(0).realmGet$id());
        assertEquals(1, today.get(1).realmGet$id());
        List<String> rows = rows();
        assertEquals(3, rows.size());
        assertEquals("second " + format("HH:mm", today.get(1).realmGet$time()), rows.get(2));
        // The input is cleared after each send.
        assertEquals("", activity.messageEditText.getText().toString());

        // Sending empty text stores nothing, so two entries remain.
        send("");
        assertEquals(2, stored().size());
    }

    @Test
    public void searchFindsEntriesOfAnyDayInAnyCase() throws InterruptedException {
        // This entry is three days old and is not in today's list, yet search must find it.
        store(0, today - 3 * DAY, "Milk and bread");
        start();
        send("buy eggs");
        // A long press on the send button switches to search mode, shown by the search icon.
        longPressButton();
        assertEquals(R.drawable.ic_search_white_48dp, icon(activity.messageButton));
        // The upper-case query still matches "Milk"; search rows show the date as well as the
        // time.
        send("MILK");
        assertEquals(List.of("Поиск", "Milk and bread " + format("HH:mm, dd.MM.yyyy", today - 3 * DAY)), rows());
        send("tea");
        // No stored entry contains "tea", yet the header and one row remain shown.
        assertEquals(2, rows().size());
        // Rows can still be selected in search results, which opens the action panel.
        select(1);
        assertEquals(View.VISIBLE, activity.messagesFragment.panel.getVisibility());
        // A second long press returns to send mode and its icon.
        longPressButton();
        assertEquals(R.drawable.ic_send_white_48dp, icon(activity.messageButton));
    }

    @Test
    public void calendarShowsTheChosenDay() {
        // day is two days back at its start. The four entries sit 1 ms before it, at it, 1 ms
        // before the next day and 1 ms into the next day, so only "morning" and "night" belong to
        // day.
        long day = today - 2 * DAY;
        store(0, day - 1, "before");
        store(1, day, "morning");
        store(2, day + DAY - 1, "night");
        store(3, day + DAY + 1, "after");
        start();
        activity.findViewById(R.id.calendar_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CalendarView calendar = find(dialog.getWindow().getDecorView(), CalendarView.class);
        // The earliest selectable date equals the time of the "before" entry, day - 1.
        assertEquals(day - 1, calendar.getMinDate());
        pick(calendar, day);
        assertFalse(dialog.isShowing());
        // A past day uses a "dd.MM E" header and plain HH:mm times, and the boundary entries on
        // either side are left out.
        assertEquals(List.of(format("dd.MM E", day), "morning " + format("HH:mm", day), "night " + format("HH:mm", day + DAY - 1)), rows());
        // Row 2 is "night", the second entry of that day.
        select(2);
        assertEquals(View.VISIBLE, activity.messagesFragment.panel.getVisibility());

        activity.findViewById(R.id.calendar_btn).performClick();
        // Five days back holds no entry: a toast appears and the list keeps the three strings of
        // the day shown before.
        pick(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CalendarView.class), today - 5 * DAY);
        assertEquals("В этот день ничего не было", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows().size());
    }

    /** A tap on a day of the calendar. */
    private static void pick(CalendarView calendar, long day) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.setTimeInMillis(day);
        // CalendarView has no public getter for its listener, so the listener is read by
        // reflection from the private mDelegate and its mOnDateChangeListener field.
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(
                ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        // Calendar.MONTH is zero-based, as onSelectedDayChange's month argument is, so March is
        // passed as 2.
        listener.onSelectedDayChange(calendar, date.get(java.util.Calendar.YEAR),
                date.get(java.util.Calendar.MONTH), date.get(java.util.Calendar.DAY_OF_MONTH));
        shadowOf(getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // A depth-first search that checks the view itself before its children and returns the
        // first match, or null when there is none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void selectCopyAndClosePanel() throws InterruptedException {
        start();
        send("note");
        select(1);
        View row = rowViews().getChildAt(1);
        // A selected row gets the shape_rectangle background; once the panel closes it goes back
        // to shape_rectangle_solid_light.
        assertEquals(R.drawable.shape_rectangle, shadowOf(row.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.messagesFragment.panel.getVisibility());
        // The options button is hidden while the panel is open and shown again after it closes.
        assertEquals(View.GONE, activity.optionsButton.getVisibility());

        // Copy puts the entry's text on the clipboard, shows a toast and also closes the panel.
        panelButton(R.id.button_copy_message);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("note", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Запись скопирована в буфер обмена", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.messagesFragment.panel.getVisibility());

        select(1);
        panelButton(R.id.button_close_panel);
        assertEquals(View.GONE, activity.messagesFragment.panel.getVisibility());
        assertEquals(View.VISIBLE, activity.optionsButton.getVisibility());
        assertEquals(R.drawable.shape_rectangle_solid_light, shadowOf(rowViews().getChildAt(1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void editSavesIntoTheSameEntry() throws InterruptedException {
        start();
        send("draft");
        select(1);
        // Edit loads the entry's text into the input and switches the button to the edit icon.
        panelButton(R.id.button_edit_message);
        assertEquals("draft", activity.messageEditText.getText().toString());
        assertEquals(R.drawable.ic_edit, icon(activity.messageButton));
        activity.messageEditText.setText("final");
        press(activity.messageButton, 0);
        // Saving overwrites the same entry: one entry is still stored, with id 0 and the new text.
        assertEquals(1, stored().size());
        assertEquals(0, stored().get(0).realmGet$id());
        assertEquals("final", stored().get(0).realmGet$text());
        assertTrue(rows().get(1).startsWith("final "));
        assertEquals(R.drawable.ic_send_white_48dp, icon(activity.messageButton));

        select(1);
        panelButton(R.id.button_edit_message);
        // Back while editing leaves edit mode and clears the input.
        activity.onBackPressed();
        assertFalse(activity.editing);
        assertEquals("", activity.messageEditText.getText().toString());
    }

    @Test
    public void deleteAsksFirst() throws InterruptedException {
        start();
        send("keep");
        send("drop");
        select(2);
        panelButton(R.id.button_remove_message);
        // Cancelling the confirmation dialog keeps both entries.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_remove_dialog_btn_cancel).performClick();
        assertEquals(2, stored().size());

        // The panel is still open after cancelling, so remove can be clicked again without
        // selecting the row again.
        panelButton(R.id.button_remove_message);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_remove_dialog_btn_success).performClick();
        shadowOf(getMainLooper()).idle();
        // Only "drop" is deleted, which leaves "keep" and a two-string list.
        assertEquals(1, stored().size());
        assertEquals("keep", stored().get(0).realmGet$text());
        assertEquals(2, rows().size());
    }

    @Test
    public void shareStartsAChooserWithTheFooter() throws InterruptedException {
        start();
        send("shared");
        select(1);
        panelButton(R.id.button_share_message);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the entry, then a blank line, a dash line and a footer string.
        assertEquals("shared\n\n-----\nОтправлено из theDiary", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(View.GONE, activity.messagesFragment.panel.getVisibility());
    }

    @Test
    public void backLeavesSearchThenSelectionThenExits() throws InterruptedException {
        store(0, today - DAY, "old tea");
        start();
        longPressButton();
        // Nothing of today exists, yet the fragment is present after search mode has been entered
        // and left.
        activity.onBackPressed();
        assertNotNull(activity.messagesFragment);

        send("tea now");
        longPressButton();
        // The search finds both "tea now" and yesterday's "old tea", giving the header plus two
        // rows.
        send("tea");
        assertEquals(3, rows().size());
        select(1);
        // With a row selected in the search results, the first Back leaves search and shows
        // today's list while the panel stays open; the next Back closes the panel.
        activity.onBackPressed();
        assertFalse(activity.searchMode);
        assertEquals(List.of("Сегодня", "tea now " + format("HH:mm", stored().get(1).realmGet$time())), rows());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.messagesFragment.panel.getVisibility());

        // The first Back with nothing open shows a toast instead of exiting.
        activity.onBackPressed();
        assertEquals("Нажмите еще раз, чтобы выйти", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // After 3001 ms the next Back counts as a first press again: it shows another toast and
        // does not finish.
        ShadowLooper.idleMainLooper(3001, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // A second Back straight after the first finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationKeepsTheListFragment() throws InterruptedException {
        start();
        send("kept");
        MessagesFragment fragment = activity.messagesFragment;
        // recreate saves state, destroys the activity and builds a new one, so the activity field
        // is fetched again.
        controller.recreate();
        activity = controller.get();
        assertNotNull(activity.messagesFragment);
        // The fragment is a new instance under the tag TD_MESSAGES_FRAGMENT, and the frame holds
        // one view, so restoring did not add a second list.
        assertFalse(fragment == activity.messagesFragment);
        assertSame(activity.messagesFragment, activity.getSupportFragmentManager().findFragmentByTag("TD_MESSAGES_FRAGMENT"));
        ViewGroup frame = activity.findViewById(R.id.frame_dummy);
        assertEquals(1, frame.getChildCount());
        assertEquals(List.of("Сегодня", "kept " + format("HH:mm", stored().get(0).realmGet$time())), rows());
        // The panel also works on the restored fragment.
        select(1);
        panelButton(R.id.button_copy_message);
        assertEquals(View.GONE, activity.messagesFragment.panel.getVisibility());
    }

    @Test
    public void recreationAfterTheCalendarOnAnEmptyDayKeepsOneList() throws InterruptedException {
        store(0, today - 2 * DAY, "old");
        start();
        activity.findViewById(R.id.calendar_btn).performClick();
        // Today has nothing, so start shows the hint; picking the day of "old" shows that day's
        // list before the recreate.
        pick(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CalendarView.class), today - 2 * DAY);
        controller.recreate();
        activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.hint_text).getVisibility());
        send("new");
        // Today's first entry yields one frame child and today's list, not the old day's list
        // alongside it.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.frame_dummy)).getChildCount());
        assertEquals(List.of("Сегодня", "new " + format("HH:mm", stored().get(1).realmGet$time())), rows());
    }
}
