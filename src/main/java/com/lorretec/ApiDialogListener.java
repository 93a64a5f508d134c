package com.lorretec;

// What the config address dialog's buttons do, handed in by the screen that opens it
public interface ApiDialogListener {
    /**
     * Returns nothing, so the dialog acts on no result from the opening screen.
     */
    void onSubmit();

    void showHistory();

    /**
     * Each method runs on a click of the matching dialog button.
     */
    void allowStoragePermission();
}
