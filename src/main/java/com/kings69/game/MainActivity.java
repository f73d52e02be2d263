/*
 * onCreate binds a ChannelDispatcher to this activity and keeps it as the method-channel handler.
 * The field stays null until onCreate runs.
 */
package com.kings69.game;

import android.app.Activity;
import android.os.Bundle;

import app.channel.ChannelDispatcher;
import app.messaging.MethodChannelCallback;

/** The app's start. Its method channel is handled by a ChannelDispatcher bound to it. */
public class MainActivity extends Activity {
    public MethodChannelCallback methodChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        methodChannel = new ChannelDispatcher(this, 0);
    }
}
