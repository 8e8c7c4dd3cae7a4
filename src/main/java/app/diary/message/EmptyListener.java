package app.diary.message;

/**
 * filterByDate calls onEmpty when the chosen day has no messages.
 */
public interface EmptyListener {

    /**
     * When there are no messages
     */
    void onEmpty();

}
