/*
 * Shows diary messages from the default Realm in a vertical RecyclerView, with an action panel for
 * one selected message. A row click reaches clickListener, which records selectedMessage, shows
 * the panel and reports true to the selection listener; the panel's buttons then copy, share, edit
 * or delete that message. Copy, share, close and confirmed removal all end in hidePanel, which
 * reports false and clears the adapter's selection. addMessage writes a new row asynchronously and
 * calls refresh when the write succeeds, while searchMessages and filterByDate build native
 * queries, swap the adapter's message list and record in hasMessages whether anything matched.
 */
package app.diary.message;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.UtcDates;
import com.zaltetro.thediary.MainActivity;
import com.zaltetro.thediary.R;

import io.realm.AsyncTransaction;
import io.realm.BaseRealm;
import io.realm.Case;
import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObjectSchema;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.SchemaConnector;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsResults;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmNotifier;
import io.realm.internal.SubscriptionAwareOsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.Util;
import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.fields.FieldDescriptor;
import io.realm.internal.sync.SubscriptionAction;

import java.util.HashMap;
import java.util.Locale;

public class MessagesFragment extends Fragment {

    public SelectionListener selectionListener;
    public EmptyListener emptyListener;
    /**
     * Set in onAttach and used for drawables, the remove dialog and the clipboard, so those paths
     * need the fragment attached.
     */
    public Context context;
    public ConstraintLayout panel;
    public RecyclerView recyclerView;
    /**
     * The message the panel acts on; set by clickListener and read by copy, edit, share and
     * deleteMessage. hidePanel does not clear it.
     */
    public Message selectedMessage;
    public MessageAdapter messageAdapter;
    public MessageHost host;

    /**
     * True only after the latest search or date filter returned at least one message; refresh
     * reloads adapter data only while it is true.
     */
    public boolean hasMessages = false;

    /**
     * Passes false to copyOrUpdate, whereas updateMessage passes true only after confirming a
     * primary key. Null is rejected before it reaches the realm.
     */
    public static void insertMessage(Message message, Realm realm) {
        if (message == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        // Runs inside the transaction that addMessage submits, so realm here is the transaction's
        // instance rather than the caller's.
        realm.copyOrUpdate(message, false, new HashMap<>(), Util.toSet(new ImportFlag[0]));
    }

    /**
     * Sets the new text on the object first, then finds the class schema by its simple name in the
     * shared schema to locate the primary key property. A class without a key throws before
     * anything is written; otherwise copyOrUpdate with update true writes the object over the row
     * holding the same id.
     */
    public static void updateMessage(Message message,
                                     String newText,
                                     Realm realm) {
        message.setText(newText);
        ImportFlag[] flags = new ImportFlag[0];
        Class messageClass = message.getClass();
        String className = realm.configuration.schemaMediator.getSimpleClassName(messageClass);
        OsSchemaInfo schemaInfo = realm.sharedRealm.getSchemaInfo();
        OsObjectSchemaInfo objectSchemaInfo = new OsObjectSchemaInfo(
                OsSchemaInfo.nativeGetObjectSchemaInfo(schemaInfo.nativePtr, className));
        // A zero native pointer means the class has no primary key, which becomes null here.
        Property primaryKey = OsObjectSchemaInfo.nativeGetPrimaryKeyProperty(objectSchemaInfo.nativePtr) != 0L
                ? new Property(OsObjectSchemaInfo.nativeGetPrimaryKeyProperty(objectSchemaInfo.nativePtr)) : null;
        if (primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + messageClass.toString());
        }
        realm.copyOrUpdate(message, true, new HashMap<>(), Util.toSet(flags));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.messages_fragment, container, false);
        // Throws IllegalStateException when the fragment has no context, which stops view creation
        // before any views are wired.
        requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        panel = root.findViewById(R.id.message_panel);

        // Closing hides the panel and then tells the host; this is the only panel path that checks
        // host for null first.
        panel.findViewById(R.id.button_close_panel).setOnClickListener(view -> {
                    hidePanel();
            if (host != null) {
                ((MainActivity.MainActivityMessageHost) host).onPanelClosed();
            }
                }
        );
        panel.findViewById(R.id.button_remove_message).setOnClickListener(view -> showRemoveDialog());
        panel.findViewById(R.id.button_edit_message).setOnClickListener(view -> editMessage());
        panel.findViewById(R.id.button_copy_message).setOnClickListener(view -> copyMessage());
        panel.findViewById(R.id.button_share_message).setOnClickListener(view -> shareMessage());
        recyclerView = root.findViewById(R.id.messages_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        // Row clicks reach clickListener below; context must already be set by onAttach because
        // the adapter receives it here.
        messageAdapter = new MessageAdapter(clickListener, context);
        recyclerView.setAdapter(messageAdapter);
        // post defers the scroll until after the first layout pass. With 10 messages it scrolls to
        // position 9, the newest entry.
        recyclerView.post(() -> recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1));
        return root;
    }

    /**
     * A non-null view gets the light solid background. A non-null clicked makes message the
     * selection and takes the outline shape when selectedText equals the message text, or the
     * light solid shape otherwise. The listener then hears true and the panel appears.
     */
    public MessageClickListener clickListener = new MessageClickListener() {
        public void onMessageClick(Message message, View clicked, View view, String selectedText) {
            Log.e("TheDiary_msgFragment", "onClick");
            if (view != null) {
                view.setBackground(context.getDrawable(R.drawable.shape_rectangle_solid_light));
            }
            if (clicked != null) {
                selectedMessage = message;
                if (selectedText.equals(message.realmGet$text())) {
                    clicked.setBackground(context.getDrawable(R.drawable.shape_rectangle));
                } else {
                    clicked.setBackground(context.getDrawable(R.drawable.shape_rectangle_solid_light));
                }
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(true);
                }
                panel.setVisibility(View.VISIBLE);
            }
        }
    };

    public final void copyMessage() {
        // The toast shows before the copy runs, so it appears even when no clipboard service is
        // returned.
        Toast.makeText(requireContext(), "Запись скопирована в буфер обмена",
                Toast.LENGTH_LONG).show();
        String textToCopy = selectedMessage.realmGet$text();
        ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The message text serves as both the clip label and its content.
        ClipData clipData = ClipData.newPlainText(textToCopy, textToCopy);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
        // Clears the activity's input field before the panel hides.
        MainActivity.resetMessageInput(((MainActivity.MainActivityMessageHost) host).activity);
        hidePanel();
    }

    /**
     * Switches the activity into editing mode for the selected message and loads its text into the
     * input field. The panel stays open, and the input's button changes to the edit action.
     */
    public final void editMessage() {
        Log.e("TheDiary_msgFragment", "edit");
        Message message = selectedMessage;
        MainActivity.MainActivityMessageHost messageHost = (MainActivity.MainActivityMessageHost) host;
        MainActivity activity = messageHost.activity;
        activity.editing = true;
        activity.editedMessage = message;
        activity.messageEditText.setText(message.realmGet$text());
        EditText messageInput = messageHost.activity.messageEditText;
        // Puts the cursor after the last character so typing continues the existing text.
        messageInput.setSelection(messageInput.getText().length());
        messageHost.activity.updateMessageButton(ActionType.edit);
    }

    /**
     * Deletion runs only from the confirm button, which tells the host, deletes, dismisses the
     * dialog and hides the panel in that order. Cancel only dismisses, so the panel and selection
     * stay as they were.
     */
    public final void showRemoveDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.confirm_remove_message_dialog);
        dialog.findViewById(R.id.confirm_remove_dialog_btn_success).setOnClickListener(view -> {
            ((MainActivity.MainActivityMessageHost) host).onPanelClosed();
            deleteSelected();
            dialog.dismiss();
            hidePanel();
        });
        dialog.findViewById(R.id.confirm_remove_dialog_btn_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Reports false to the selection listener, hides the panel and clears the adapter's row
     * highlights.
     */
    public void hidePanel() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(false);
        }
        panel.setVisibility(View.GONE);
        messageAdapter.clearSelection();
    }

    public final void deleteSelected() {
        // executeTransaction runs deleteMessage on this thread inside a write transaction and
        // commits when it returns.
        Realm realm = Realm.getDefaultInstance();
        // deleteMessage looks up selectedMessage by id, so the selection must still be set when
        // executeTransaction calls it.
        realm.executeTransaction(this::deleteMessage);
    }

    /**
     * Deletes by re-querying the id instead of using selectedMessage itself, so the row removed is
     * the one that is stored now.
     */
    public void deleteMessage(Realm realm) {
        realm.checkIfValid();
        RealmResults<Message> messages = new RealmQuery<>(realm, Message.class)
                .equalTo("id", selectedMessage.realmGet$id()).findAll();
        // No match means the row is already gone; nothing is deleted and the adapter is not
        // notified.
        if (messages.size() > 0) {
            messages.deleteAllFromRealm();
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Used as the success callback of addMessage. It reloads adapter data only after a search or
     * filter that found matches, then always redraws and scrolls to the last item.
     */
    public void refresh() {
        if (hasMessages) {
            messageAdapter.refresh();
        }
        messageAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    public MessagesFragment(SelectionListener selectionListener,
                            MessageHost host,
                            EmptyListener emptyListener) {
        this.selectionListener = selectionListener;
        this.host = host;
        this.emptyListener = emptyListener;
    }

    /**
     * Android uses this constructor when it recreates the fragment, which leaves both listeners
     * and host null.
     */
    public MessagesFragment() {}

    public void addMessage(String text) {
        // Adds an unselected entry for the new row to the adapter's selected list before the row
        // itself is written.
        messageAdapter.selected.add(Boolean.FALSE);
        Realm realm = Realm.getDefaultInstance();
        Message message = new Message();
        // The new id is one past the current maximum id.
        long nextId = 0L;
        // Any exception while reading the maximum id is printed and leaves nextId at 0. With ids
        // up to 41 stored, maxId is 41 and the new id is 42.
        try {
            realm.checkIfValid();
            new DescriptorOrdering();
            RealmObjectSchema schema;
            Table table;
            TableQuery query;
            // Without RealmModel, schema stays null, the lookup below fails, and the catch leaves the id at
            // 0.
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
            // Throws when the schema has no id field, which the catch turns into an id of 0.
            long columnIndex = schema.getAndCheckFieldColumnKey("id");
            RealmFieldType fieldType = table.getColumnType(columnIndex);
            Number maxId;
            if (fieldType == RealmFieldType.INTEGER) {
                query.validateQuery();
                maxId = query.nativeMaximumInt(query.nativePtr, columnIndex, 0L, -1L, -1L);
            } else if (fieldType == RealmFieldType.FLOAT) {
                query.validateQuery();
                maxId = query.nativeMaximumFloat(query.nativePtr, columnIndex, 0L, -1L, -1L);
            } else if (fieldType == RealmFieldType.DOUBLE) {
                query.validateQuery();
                maxId = query.nativeMaximumDouble(query.nativePtr, columnIndex, 0L, -1L, -1L);
            } else {
                // Only integer, float and double columns can produce a maximum; any other type
                // ends in the catch.
                throw new IllegalArgumentException(String.format(Locale.US,
                        "Field '%s': type mismatch - %s expected.", "id", "int, float or double"));
            }
            // The maximum is null when the table has no rows, so the first message gets id 0.
            if (maxId != null) {
                nextId = maxId.longValue() + 1L;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        message.setId(nextId);
        // Wall-clock milliseconds, which is the value filterByDate compares against a day's range.
        message.setTime(System.currentTimeMillis());
        message.setText(text);
        // The lambda captures the unmanaged message and copies it in on the executor's realm.
        Realm.Transaction transaction = transactionRealm -> MessagesFragment.insertMessage(message, transactionRealm);
        Realm.Transaction.OnSuccess onSuccess = this::refresh;
        realm.checkIfValid();
        boolean canDeliverCallback = realm.sharedRealm.capabilities.canDeliverNotification();
        // Throws with this text when the current thread cannot receive callbacks, before the
        // transaction is submitted.
        realm.sharedRealm.capabilities.checkCanDeliverNotification("Callback cannot be delivered on current thread.");
        RealmConfiguration configuration = realm.configuration;
        RealmNotifier realmNotifier = realm.sharedRealm.realmNotifier;
        // The insert runs through AsyncTransaction with refresh as its success callback, so the
        // list updates after the write rather than immediately.
        BaseRealm.asyncTaskExecutor.submitTransaction(new AsyncTransaction(realm, configuration, transaction,
                canDeliverCallback, onSuccess, realmNotifier, null));
        Log.e("TheDiary_msgFragment", text);
    }

    /**
     * Case-insensitive substring search on message text; for example "diary" matches "My Diary".
     * Matches switch the adapter into search mode with the new results, while no match leaves the
     * adapter's list unchanged and sets hasMessages to false.
     */
    public void searchMessages(String text) {
        RealmObjectSchema schema = null;
        Realm realm = Realm.getDefaultInstance();
        realm.checkIfValid();
        DescriptorOrdering ordering = new DescriptorOrdering();
        boolean found = true;
        TableQuery query;
        if (!RealmModel.class.isAssignableFrom(Message.class)) {
            query = null;
        } else {
            schema = realm.schema.getSchemaForClass(Message.class);
            Table table = schema.table;
            long nativeWhere = table.nativeWhere(table.nativeTableRefPtr);
            query = new TableQuery(table.context, table, nativeWhere);
        }
        // INSENSITIVE is passed to nativeContains as its numeric value.
        Case caseSensitivity = Case.INSENSITIVE;
        realm.checkIfValid();
        RealmFieldType[] types = {RealmFieldType.STRING};
        FieldDescriptor descriptor = FieldDescriptor.createStandardFieldDescriptor(
                new SchemaConnector(schema.schema), schema.table, "text", types);
        long[] columnIndices = descriptor.getColumnKeys();
        long[] tablePointers = descriptor.getNativeTablePointers();
        query.nativeContains(query.nativePtr, columnIndices, tablePointers, text, caseSensitivity.getValue());
        // Marks the query as changed so it is validated again before results are built from it.
        query.queryValidated = false;
        realm.checkIfValid();
        SubscriptionAction action = SubscriptionAction.NO_SUBSCRIPTION;
        // NO_SUBSCRIPTION has no subscription name, so this picks plain OsResults.
        OsResults results = action.subscriptionName != null
                ? SubscriptionAwareOsResults.createFromQuery(realm.sharedRealm, query, ordering, action)
                : OsResults.createFromQuery(realm.sharedRealm, query, ordering);
        RealmResults<Message> messages = new RealmResults<>(realm, results, Message.class);
        messages.baseRealm.checkIfValid();
        OsResults osResults = messages.osResults;
        // Forces evaluation so that size() reflects the query before it is checked.
        if (!osResults.loaded) {
            OsResults.nativeEvaluateQueryIfNeeded(osResults.nativePtr, false);
            osResults.notifyChangeListeners(0L);
        }
        if (messages.size() > 0) {
            messageAdapter.searchMode = true;
            messageAdapter.messages = messages;
            messageAdapter.notifyDataSetChanged();
        } else {
            found = false;
        }
        hasMessages = found;
    }

    /**
     * Keeps messages whose time lies in the UTC calendar day containing the given time. A time at
     * 15:30 UTC gives dayStart at 00:00 UTC of that day and dayEnd 86,400,000 ms later.
     */
    public void filterByDate(long time) {
        RealmObjectSchema schema = null;
        Realm realm = Realm.getDefaultInstance();
        // Truncates the given time to midnight UTC of its day.
        long dayStart = UtcDates.canonicalYearMonthDay(time);
        realm.checkIfValid();
        DescriptorOrdering ordering = new DescriptorOrdering();
        TableQuery query;
        if (!RealmModel.class.isAssignableFrom(Message.class)) {
            query = null;
        } else {
            schema = realm.schema.getSchemaForClass(Message.class);
            Table table = schema.table;
            long nativeWhere = table.nativeWhere(table.nativeTableRefPtr);
            query = new TableQuery(table.context, table, nativeWhere);
        }
        // Spans one day from the start of dayStart's day.
        long dayEnd = UtcDates.canonicalYearMonthDay(dayStart) + DateUtils.DAY_IN_MILLIS;
        realm.checkIfValid();
        RealmFieldType[] types = {RealmFieldType.INTEGER};
        long[] columnIndices = FieldDescriptor.createStandardFieldDescriptor(
                new SchemaConnector(schema.schema), schema.table, "time", types).getColumnKeys();
        // Filters the time column between dayStart and dayEnd.
        query.nativeBetween(query.nativePtr, columnIndices, dayStart, dayEnd);
        query.queryValidated = false;
        realm.checkIfValid();
        SubscriptionAction action = SubscriptionAction.NO_SUBSCRIPTION;
        OsResults results = action.subscriptionName != null
                ? SubscriptionAwareOsResults.createFromQuery(realm.sharedRealm, query, ordering, action)
                : OsResults.createFromQuery(realm.sharedRealm, query, ordering);
        RealmResults<Message> messages = new RealmResults<>(realm, results, Message.class);
        messages.baseRealm.checkIfValid();
        OsResults osResults = messages.osResults;
        if (!osResults.loaded) {
            OsResults.nativeEvaluateQueryIfNeeded(osResults.nativePtr, false);
            osResults.notifyChangeListeners(0L);
        }
        boolean found;
        // An empty day calls the empty listener and leaves the adapter showing its previous list.
        if (messages.size() == 0) {
            emptyListener.onEmpty();
            found = false;
        } else {
            messageAdapter.messages = messages;
            // Unlike a text search, a date filter leaves the adapter in normal mode.
            messageAdapter.searchMode = false;
            messageAdapter.notifyDataSetChanged();
            found = true;
        }
        hasMessages = found;
    }

    public final void shareMessage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The shared text is the message followed by a separator and a fixed signature line.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, selectedMessage.realmGet$text() + "\n\n-----\nОтправлено из theDiary");
        Intent chooser = Intent.createChooser(shareIntent, "theDiary");
        // The chooser starts only when getActivity() is non-null; the input resets and the panel
        // hides either way.
        if (null != getActivity()) {
            getActivity().startActivity(chooser);
        }
        MainActivity.resetMessageInput(((MainActivity.MainActivityMessageHost) host).activity);
        hidePanel();
    }

}
