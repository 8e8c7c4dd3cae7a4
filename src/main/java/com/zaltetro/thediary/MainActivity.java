/*
 * Runs the diary's main screen. Text from one input field goes to a single button whose role
 * switches between sending, searching and editing. That button adds, searches or updates entries
 * in a messages fragment backed by Realm. A calendar dialog, bounded by the earliest stored
 * message time, filters the fragment by a picked day. On creation, the latest stored time decides
 * whether the fragment is attached at once or a hint stays visible. The flags editing, searchMode
 * and optionsHidden are shared state that onBackPressed unwinds in that order, with a double-press
 * window before leaving, and the listener fields are given to the fragment when it is built and
 * again on every resume.
 */
package com.zaltetro.thediary;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.diary.message.ActionType;
import app.diary.message.EmptyListener;
import app.diary.message.Message;
import app.diary.message.MessageHost;
import app.diary.message.MessagesFragment;
import app.diary.message.SelectionListener;

import com.google.android.material.datepicker.UtcDates;

import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObjectSchema;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class MainActivity extends AppCompatActivity {

    public ImageView optionsButton, messageButton;

    public EditText messageEditText;

    public MessagesFragment messagesFragment;

    public boolean editing, // set message in edit state
            ignoreTouch = false, // ignore click on a message button
            searchMode = false, // set message button in search state
            optionsHidden = false; // options button is hidden while messages are selected

    /**
     * Handed to the fragment as its empty listener, both in the constructor and again in
     * onPostResume; when run it only shows a long toast.
     */
    public EmptyListener emptyDayAction = () -> Toast.makeText(MainActivity.this,
            "В этот день ничего не было",
            Toast.LENGTH_LONG).show();

    /**
     * sendMessage writes the input text into it inside a Realm transaction, and clearEditState
     * sets it back to null.
     */
    public Message editedMessage; // used to edit message

    /**
     * Built as a MainActivityMessageHost so the fragment's host also carries this activity;
     * onPanelClosed goes through the static resetMessageInput, which runs clearEditState.
     */
    public MessageHost closeListener = new MainActivityMessageHost() {
        @Override
        public void onPanelClosed() {
            MainActivity.resetMessageInput(MainActivity.this);
        }
    }; // leaves the edit state when the fragment asks for it

    /**
     * The host the fragment is handed: it reaches this activity through it.
     */
    public abstract class MainActivityMessageHost implements MessageHost {
        /**
         * Captures the enclosing activity instance at the moment the anonymous host is created.
         */
        public final MainActivity activity = MainActivity.this;
    }

    public SelectionListener optionsVisibilityListener = selected -> {
        // onBackPressed reads this flag to close the selection panel instead of leaving the
        // screen.
        optionsHidden = selected;

        optionsButton.setVisibility(selected ? View.GONE : View.VISIBLE);
    }; // show/hide options button by selection listener

    /**
     * Kept so that leaving search mode filters back to the same day; while it is -1, onBackPressed
     * filters by the current time instead.
     */
    public long selectedDate = -1L; // date picked in the calendar, -1 if none

    /**
     * Posted 3000 ms after the first back press; it drops its own pending callbacks and nulls
     * handler, so the next back press shows the warning toast again instead of leaving.
     */
    public Runnable resetBackPressRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(resetBackPressRunnable);
            handler = null;
        }
    };
    /**
     * Non-null only inside the 3-second window after a first back press; onBackPressed uses its
     * nullness as the "pressed once" mark, and onStop clears it.
     */
    public Handler handler;
    /**
     * Saves the input text into editedMessage and leaves the edit state; the click handler calls
     * it only while editing. Empty input returns before anything changes, so the edit state stays
     * on.
     */
    public final void sendMessage() {
        String text = messageEditText.getText().toString();

        if (text.length() == 0) return;

        Message message = editedMessage;

        Realm.getDefaultInstance().executeTransaction(realm -> MessagesFragment.updateMessage(message, text, realm));

        // tell the list that its data changed
        messagesFragment.messageAdapter.notifyDataSetChanged();

        // Must come after the transaction, because clearEditState nulls editedMessage, which the
        // transaction has just used.
        clearEditState();
    }

    /**
     * Ends editing: clears the flag, the input and editedMessage, and hides the fragment's panel,
     * so messagesFragment has to be set already. The icon goes back to send only outside search
     * mode, so a user still searching keeps the search icon.
     */
    public final void clearEditState() {
        editing = false;
        messageEditText.setText("");
        editedMessage = null;

        messagesFragment.hidePanel();

        if (!searchMode) updateMessageButton(ActionType.send);
    }

    /**
     * Opens a dialog holding a CalendarView whose range runs from the earliest stored message time
     * up to now. Picking a day stores its midnight in selectedDate and filters the fragment by it.
     */
    public void showCalendar(View v) {
        final Dialog dialog = new Dialog(this);

        CalendarView calendarView = new CalendarView(this);

        calendarView.setMaxDate(System.currentTimeMillis());

        Realm realm = Realm.getDefaultInstance();

        // earliest message time, read from the messages table
        realm.checkIfValid();
        new DescriptorOrdering();
        RealmObjectSchema schema;
        Table table;
        TableQuery query;
        if (!RealmModel.class.isAssignableFrom(Message.class)) {
            schema = null;
            table = null;
            query = null;
        } else {
            schema = realm.schema.getSchemaForClass(Message.class);
            table = schema.table;
            // Creates a query with no conditions, so the aggregate below covers every row of the
            // Message table.
            long nativeWhere = table.nativeWhere(table.nativeTableRefPtr);
            query = new TableQuery(table.context, table, nativeWhere);
        }
        realm.checkIfValid();
        long timeColumn = schema.getAndCheckFieldColumnKey("time");
        // The column type picks the aggregate: the int, float or double minimum; any other type of
        // "time" throws.
        RealmFieldType fieldType = table.getColumnType(timeColumn);
        Number minDate;
        if (fieldType != RealmFieldType.INTEGER) {
            if (fieldType != RealmFieldType.FLOAT) {
                if (fieldType != RealmFieldType.DOUBLE) {
                    throw new IllegalArgumentException(String.format(Locale.US,
                            "Field '%s': type mismatch - %s expected.", "time", "int, float or double"));
                }
                query.validateQuery();
                minDate = query.nativeMinimumDouble(query.nativePtr, timeColumn, 0L, -1L, -1L);
            } else {
                query.validateQuery();
                minDate = query.nativeMinimumFloat(query.nativePtr, timeColumn, 0L, -1L, -1L);
            }
        } else {
            query.validateQuery();
            minDate = query.nativeMinimumInt(query.nativePtr, timeColumn, 0L, -1L, -1L);
        }

        // With an empty table the minimum is null and both bounds become now, so only today can be
        // picked.
        calendarView.setMinDate(minDate != null ? minDate.longValue() : System.currentTimeMillis());

        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // set(year, month, day, 0, 0) zeroes hours and minutes but keeps the current seconds
            // and milliseconds from getInstance; month is zero-based as the view delivers it, so 5
            // March arrives as month 2.
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

            calendar.set(year, month, dayOfMonth, 0, 0);

            // log time at midnight
            Log.e("TheDiary_main",
                    new SimpleDateFormat("yyyy MM dd", Locale.getDefault())
                            .format(calendar.getTimeInMillis()) + " " + calendar.getTimeInMillis());

            // Attached lazily, so picking a day works even when onCreate left the hint showing and
            // no fragment attached.
            if (messagesFragment == null) initMessagesFragment();

            messagesFragment.filterByDate(selectedDate = calendar.getTimeInMillis());

            dialog.dismiss();
        });

        dialog.setContentView(calendarView);
        dialog.show();
    }

    public void openOptions(View v) {
        Intent intent = new Intent(MainActivity.this, OptionsActivity.class);

        // If OptionsActivity is already in the task, the activities above it are cleared and that
        // instance is brought forward rather than a new one stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }

    /**
     * Creates the fragment once with the three listener fields, hides the hint and adds the
     * fragment to frame_dummy. The add runs at once rather than being queued, so callers can call
     * addMessage or filterByDate on the next line.
     */
    public final void initMessagesFragment() {
        Log.e("TheDiary_main", "init messages fragment");

        if (messagesFragment == null)
            messagesFragment = new MessagesFragment(optionsVisibilityListener, closeListener, emptyDayAction);

        findViewById(R.id.hint_text).setVisibility(ImageView.GONE);

        FragmentManager fragmentManager = getSupportFragmentManager();

        BackStackRecord transaction = new BackStackRecord(fragmentManager);

        // The tag is what onCreate uses to find the restored fragment after the activity is
        // recreated.
        transaction.doAddOp(R.id.frame_dummy,
                messagesFragment,
                "TD_MESSAGES_FRAGMENT",
                1);

        // commit the transaction right away
        if (transaction.mAddToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        fragmentManager.ensureExecReady(false);
        // generateOps fills the manager's temporary record lists; the operations run only when it
        // reports work, and cleanupExec in finally resets the executing state even if running
        // throws.
        if (transaction.generateOps(fragmentManager.mTmpRecords, fragmentManager.mTmpIsPop)) {
            fragmentManager.mExecutingActions = true;
            try {
                fragmentManager.removeRedundantOperationsAndExecute(fragmentManager.mTmpRecords,
                        fragmentManager.mTmpIsPop);
            } finally {
                fragmentManager.cleanupExec();
            }
        }
        fragmentManager.updateOnBackPressedCallbackEnabled();
        fragmentManager.doPendingDeferredStart();
        fragmentManager.burpActive();
    }

    /**
     * Clears ignoreTouch at each new press, so a normal click after a long press is handled again.
     * Returning false leaves the event to the click and long-click listeners.
     */
    public boolean onMessageTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) ignoreTouch = false;
        if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP)

            if (ignoreTouch) ignoreTouch = true;

        return false;
    }

    public static void resetMessageInput(MainActivity context) {
        context.clearEditState();
    }

    /**
     * Toggles search mode unless a message is being edited. Returning false does not consume the
     * press, so ignoreTouch is set to stop the click that follows from sending or searching.
     */
    public boolean onMessageLongClick(View v) {
        if (editing) return false;

        ignoreTouch = true;

        ActionType type;

        if (!searchMode) {
            searchMode = true;
            type = ActionType.search;
        } else {
            searchMode = false;
            type = ActionType.send;
        }

        updateMessageButton(type);

        return false;
    }

    /**
     * Action types not listed here leave the icon as it is.
     */
    public final void updateMessageButton(ActionType type) {
        switch (type) {
            case send: {
                messageButton.setImageDrawable(getDrawable(R.drawable.ic_send_white_48dp));
                break;
            }
            case search: {
                messageButton.setImageDrawable(getDrawable(R.drawable.ic_search_white_48dp));
                break;
            }
            case edit: {
                messageButton.setImageDrawable(getDrawable(R.drawable.ic_edit));
                break;
            }
        }
    }

    /**
     * Unwinds one state per press: edit state, then search mode, then the selection panel, then
     * leaving. Leaving needs two presses, for example a first press shows the toast and posts the
     * reset; a second press within 3000 ms finds handler set and runs the default back handling.
     * After 3000 ms the runnable nulls handler, and the cycle starts over.
     */
    @Override
    public void onBackPressed() {
        if (editing) {
            clearEditState();
        } else if (searchMode) {
            searchMode = false;

            // Clears the search query so the list returns to the day view below.
            messageEditText.setText("");

            if (messagesFragment == null) initMessagesFragment();
            if (selectedDate != -1L) messagesFragment.filterByDate(selectedDate);
            else messagesFragment.filterByDate(System.currentTimeMillis());

            updateMessageButton(ActionType.send);
        } else if (optionsHidden) {
            // Ends the selection through the fragment's panel rather than leaving the screen.
            messagesFragment.hidePanel();
        } else {
            if (handler != null) {
                getOnBackPressedDispatcher().onBackPressed(); // default back handling
            } else {
                Toast.makeText(MainActivity.this, "Нажмите еще раз, чтобы выйти", Toast.LENGTH_LONG).show();

                handler = new Handler();
                handler.postDelayed(resetBackPressRunnable, 3000);
            }
        }
    }

    /**
     * Applies the stored theme, binds the views and listeners, then reads the latest message time
     * to decide whether to attach the fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Reads the same preference that the switch in OptionsActivity writes.
        if (getSharedPreferences
                (
                        "options", MODE_PRIVATE)

                // getting dark mode enabled
                .getBoolean("dark_theme_enabled", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES); // dark theme
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // light theme
        }

        messageEditText = findViewById(R.id.msg_edit_text);

        ImageView btn = findViewById(R.id.calendar_btn);
        btn.setOnClickListener(this::showCalendar);

        optionsButton = findViewById(R.id.options_btn);

        optionsButton.bringToFront();
        optionsButton.setOnClickListener(this::openOptions);

        messageButton = findViewById(R.id.msg_btn);

        // Empty input does nothing. Outside search mode it adds a new entry or saves the edit,
        // then clears the input. In search mode it searches with the text, which stays in the
        // field, or saves the edit.
        messageButton.setOnClickListener(view -> {
            if (!ignoreTouch) {
                if (messageEditText.getText().toString().length() == 0) return;

                if (messagesFragment == null) {
                    initMessagesFragment();
                }

                if (!searchMode) {
                    if (!editing) {
                        messagesFragment.addMessage(messageEditText.getText().toString());
                    } else {
                        sendMessage();
                    }

                    messageEditText.setText("");
                } else {
                    if (!editing) messagesFragment.searchMessages(messageEditText.getText().toString());
                    else sendMessage(); // edit message
                }
            }
        });

        messageButton.setOnTouchListener(this::onMessageTouch);
        messageButton.setOnLongClickListener(this::onMessageLongClick);

        // Starts as true, so if the query throws, the hint stays and no fragment is attached.
        boolean empty = true;

        Realm realm = Realm.getDefaultInstance();

        try {
            // latest message time, read from the messages table
            realm.checkIfValid();
            new DescriptorOrdering();
            RealmObjectSchema schema;
            Table table;
            TableQuery query;
            if (!RealmModel.class.isAssignableFrom(Message.class)) {
                schema = null;
                table = null;
                query = null;
            } else {
                schema = realm.schema.getSchemaForClass(Message.class);
                table = schema.table;
                long nativeWhere = table.nativeWhere(table.nativeTableRefPtr);
                query = new TableQuery(table.context, table, nativeWhere);
            }
            realm.checkIfValid();
            long timeColumn = schema.getAndCheckFieldColumnKey("time");
            RealmFieldType fieldType = table.getColumnType(timeColumn);
            Number maxDate;
            if (fieldType != RealmFieldType.INTEGER) {
                if (fieldType != RealmFieldType.FLOAT) {
                    if (fieldType != RealmFieldType.DOUBLE) {
                        throw new IllegalArgumentException(String.format(Locale.US,
                                "Field '%s': type mismatch - %s expected.", "time", "int, float or double"));
                    }
                    query.validateQuery();
                    maxDate = query.nativeMaximumDouble(query.nativePtr, timeColumn, 0L, -1L, -1L);
                } else {
                    query.validateQuery();
                    maxDate = query.nativeMaximumFloat(query.nativePtr, timeColumn, 0L, -1L, -1L);
                }
            } else {
                query.validateQuery();
                maxDate = query.nativeMaximumInt(query.nativePtr, timeColumn, 0L, -1L, -1L);
            }

            // The diary counts as empty when there is no message or the latest time is before the
            // start of today.
            empty = maxDate == null || UtcDates.canonicalYearMonthDay(System.currentTimeMillis()) > maxDate.longValue();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Today's entries exist. On a first launch the fragment is added here, while after
        // recreation the fragment manager restores it. It is then only looked up by tag, which
        // avoids adding a second copy.
        if (!empty) {
            findViewById(R.id.hint_text).setVisibility(ImageView.GONE);

            if (savedInstanceState == null) {
                initMessagesFragment();
            } else {
                messagesFragment = (MessagesFragment) getSupportFragmentManager().findFragmentByTag("TD_MESSAGES_FRAGMENT");
            }
        } else if (savedInstanceState != null) {
            // A fragment added on an empty day, by the calendar or a first entry, is taken back too.
            messagesFragment = (MessagesFragment) getSupportFragmentManager().findFragmentByTag("TD_MESSAGES_FRAGMENT");
            // The hint is hidden only when a restored fragment was actually found.
            if (messagesFragment != null) findViewById(R.id.hint_text).setVisibility(ImageView.GONE);
        }
    }

    /**
     * A fragment looked up by tag after recreation was not built with this instance's listeners,
     * so they are assigned to it here on every resume.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();

        if (messagesFragment != null) {
            // hand the listeners to the fragment again
            if (optionsVisibilityListener != null) messagesFragment.selectionListener =
                    optionsVisibilityListener;

            if (closeListener != null) messagesFragment.host = closeListener;

            if (emptyDayAction != null) messagesFragment.emptyListener = emptyDayAction;
        }
    }

    /**
     * Cancels the pending reset and clears handler, so after returning to the screen two back
     * presses are needed again.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (handler != null) {
            handler.removeCallbacks(resetBackPressRunnable);
            handler = null;
        }
    }
}
