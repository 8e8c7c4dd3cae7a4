/*
 * Feeds a RecyclerView with messages loaded from Realm: position 0 is always a date header, and
 * each later position p shows messages[p-1]. The constructor loads messages and sizes the
 * selection flags, and refresh reloads them and leaves search mode. When searchMode is set, the
 * header shows a fixed search label and message times include the full date. Tapping a message
 * clears every flag, flags that message, and reports it to the listener along with the previously
 * tapped view.
 */
package app.diary.message;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.UtcDates;
import com.zaltetro.thediary.R;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MessageAdapter extends RecyclerView.Adapter {

    public List<Message> messages;
    public Context context;
    public MessageClickListener listener;
    /**
     * Row view tapped last; null until the first tap, and still the old view while the listener
     * runs.
     */
    public View selectedView;
    /**
     * Switches the header text and the time format; refresh sets it back to false.
     */
    public boolean searchMode;
    /**
     * Per-message highlight flags, indexed like messages. Each bind grows it to the length of
     * messages, which a search or a date filter can lengthen.
     */
    public List<Boolean> selected;

    /**
     * Lets onBindViewHolder bind either row kind through a single cast.
     */
    public abstract static class BaseHolder extends RecyclerView.ViewHolder {
        public abstract void bind(int position);

        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    public class DateHolder extends BaseHolder {
        public TextView dateView;

        public DateHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.date_textview);
        }

        @Override
        public void bind(int position) {
            String date = new String();
            if (!searchMode) {
                try {
                    // Position is 0 here, so this reads the first message; on an empty list get
                    // throws and the catch shows the today label.
                    long time = messages.get(position).realmGet$time();
                    // canonicalYearMonthDay gives that day's UTC midnight. A real date shows only
                    // once a full day has passed since it. For example, a message at 10:00 UTC on
                    // day D maps to D 00:00, so the date appears from D+1 00:00 UTC.
                    if (System.currentTimeMillis() > UtcDates.canonicalYearMonthDay(time) + DateUtils.DAY_IN_MILLIS) {
                        time = UtcDates.canonicalYearMonthDay(time);
                        Date dayDate = new Date(time);
                        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                        calendar.setTime(dayDate);
                        // The pattern gives day.month plus the short weekday name in the default
                        // locale.
                        SimpleDateFormat format = new SimpleDateFormat("dd.MM E", Locale.getDefault());
                        date = format.format(calendar.getTime());
                    } else {
                        date = "Сегодня";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    date = "Сегодня";
                }
            } else {
                date = "Поиск";
            }
            dateView.setText(date);
        }
    }

    public class MessageHolder extends BaseHolder {
        public Message message;
        public TextView textView;
        public TextView timeView;

        public MessageHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.msg_textview);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            timeView = itemView.findViewById(R.id.msg_time_textview);
        }

        @Override
        public void bind(final int position) {
            // Shifted by one because the header takes position 0.
            message = messages.get(position - 1);

            if (message == null) return;

            itemView.findViewById(R.id.message_item_layout).setOnClickListener(v -> {
                // Seeding with this row on the first tap keeps the listener from ever receiving a
                // null previous view.
                if (selectedView == null) selectedView = itemView;
                clearSelection();
                // The flag goes in by list index, found through indexOf, because the list may be
                // reordered or replaced between binds.
                selected.set(messages.indexOf(message), true);
                listener.onMessageClick(message, itemView, selectedView, textView.getText().toString());
                selectedView = itemView;
            });

            textView.setText(message.realmGet$text());

            String time = new String();
            // Outside search mode the rows are from one day, so only hours and minutes are shown.
            // Search results can span days, so they also get the date.
            if (!searchMode) {
                long currTime = message.realmGet$time();
                Date date = new Date(currTime);
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                calendar.setTime(date);
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                time = format.format(calendar.getTime());
            } else {
                long currTime = message.realmGet$time();
                Date date = new Date(currTime);
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                calendar.setTime(date);
                SimpleDateFormat format = new SimpleDateFormat("HH:mm, dd.MM.yyyy", Locale.getDefault());
                time = format.format(calendar.getTime());
            }
            timeView.setText(time);
            while (selected.size() < messages.size()) selected.add(false);
            if (messages.indexOf(message) < selected.size()) {
                if (selected.get(messages.indexOf(message))) itemView.setBackground(context.getDrawable(R.drawable.shape_rectangle));
                else itemView.setBackground(context.getDrawable(R.drawable.shape_rectangle_solid_light));
            }
        }
    }

    /**
     * updateMessages must run before the loop, which reads messages.size().
     */
    public MessageAdapter(MessageClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        updateMessages();
        searchMode = false;
        selected = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            selected.add(false);
        }
    }

    private void updateMessages() {
        Realm realm = Realm.getDefaultInstance();
        // Keeps only messages whose time is strictly after the start of the current UTC day.
        messages = realm.where(Message.class).greaterThan("time", UtcDates.canonicalYearMonthDay(System.currentTimeMillis())).findAll();
    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids double as view types, so onCreateViewHolder can inflate viewType directly.
        if (position > 0) return R.layout.message_item;
        else return R.layout.date_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.date_item) return new DateHolder(view);
        else return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows a single header row.
        return messages.size() + 1;
    }

    /**
     * Resets the flags without shrinking the list, then redraws every row so old highlights
     * disappear.
     */
    public void clearSelection() {
        for (int i = 0; i < selected.size(); i++) {
            selected.set(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Reloads today's messages and leaves search mode. Selection flags are kept by index.
     */
    public void refresh() {
        updateMessages();
        searchMode = false;
        notifyDataSetChanged();
    }
}
