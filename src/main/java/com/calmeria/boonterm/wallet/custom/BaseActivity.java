package com.calmeria.boonterm.wallet.custom;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's activities. Subclasses use only the AppCompatActivity API.
 */
public class BaseActivity extends AppCompatActivity {
}
