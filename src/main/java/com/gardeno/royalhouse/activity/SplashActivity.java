/*
 * Acts only as a launcher: it starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes at
 * once, so Back from home does not return here.
 */
package com.gardeno.royalhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher screen: opens HomeActivity and closes itself.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
