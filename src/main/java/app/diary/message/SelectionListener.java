/*
 * Receives true when a message is selected, false when hidden.
 */
package app.diary.message;

public interface SelectionListener {

    void onSelectionChanged(boolean value);

}
