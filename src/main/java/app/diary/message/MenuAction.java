/*
 * Declares four menu action constants, from WRITE_TO_DEV through THEME_SWITCH.
 */
package app.diary.message;

public enum MenuAction {
    WRITE_TO_DEV, RATE, SHARE_APP, THEME_SWITCH,
}
