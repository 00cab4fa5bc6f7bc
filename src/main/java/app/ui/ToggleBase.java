/*
 * Abstract BaseItem subclass adding a mutable enabled flag that starts false until setEnabled
 * changes it.
 */
package app.ui;

import core.BaseItem;

public abstract class ToggleBase extends BaseItem {
    private boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
