package app.diary.message;

import android.view.View;

/**
 * Told of a click on a message row; the fragment's instance supplies it.
 */
public interface MessageClickListener {
    void onMessageClick(Message message, View clicked, View view, String selectedText);
}
