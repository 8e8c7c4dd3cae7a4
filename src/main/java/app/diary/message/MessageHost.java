/*
 * One no-argument callback; the host learns only that the panel closed.
 */
package app.diary.message;

/**
 * The screen that holds the messages fragment; the fragment tells it when its panel closes.
 */
public interface MessageHost {
    void onPanelClosed();
}
