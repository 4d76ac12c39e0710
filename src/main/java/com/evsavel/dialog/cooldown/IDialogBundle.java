/*
 * Supplies a Bundle of arguments, such as the tips string, to a dialog holder.
 */
package com.evsavel.dialog.cooldown;

import android.os.Bundle;

public interface IDialogBundle {
     Bundle getBundle();
}
