// Stand-in for com.afollestad.materialdialogs.DialogAction (material-dialogs 0.9.x), whose served
// AAR needs the unserved support library: the button a MaterialDialog callback is told about.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
