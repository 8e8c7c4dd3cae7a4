package app.diary.message;

/**
 * Declares no methods; the fragment's instance supplies onClick itself.
 */
public interface MessageClickListener {
}
