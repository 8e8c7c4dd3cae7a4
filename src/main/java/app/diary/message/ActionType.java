/*
 * Declares three action constants, in order: send, search and edit.
 */
package app.diary.message;

public enum ActionType {
    send, search, edit
}
