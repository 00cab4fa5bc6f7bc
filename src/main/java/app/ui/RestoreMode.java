/*
 * Three restore modes, each carrying a private integer code from 1 to 3 in declaration order.
 */
package app.ui;

public enum RestoreMode {
    SAVE_LANDSCAPE(1),
    MIGRATION(2),
    RESTORATION(3);

    private static final kotlin.enums.EnumEntries<RestoreMode> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int code;

    RestoreMode(int code) {
        this.code = code;
    }
}
