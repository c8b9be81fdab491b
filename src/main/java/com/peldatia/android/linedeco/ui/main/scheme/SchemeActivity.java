package com.peldatia.android.linedeco.ui.main.scheme;

import android.app.Activity;
import android.os.Bundle;

import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeParser;

/**
 * Receives the VIEW intents of linedeco:// links from outside the app, opens them and closes.
 */
public class SchemeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A VIEW intent with no data gives null, which SchemeParser ignores.
        SchemeParser.parse(this, getIntent().getDataString());
        // Finishing right after dispatch keeps this activity off the back stack behind whatever
        // screen the link opened.
        finish();
    }
}
