/*
 * Robolectric tests for the activity's method channel. Each test sends a call straight to
 * methodChannel.onMethodCall on a launched MainActivity, then records what the result adapter
 * delivers and which activity was started. A known call passes its arguments to an external game
 * screen, and any other call is answered as not implemented.
 */
package com.kings69.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.engine.MethodResultAdapter;
import app.messaging.MethodCallInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Building from the app's own launch intent and running setup takes the activity through
     * create, start and resume before any call reaches it.
     */
    private MainActivity launch() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void unityOpenStartsTheGameAndAnswersTheGameId() {
        MainActivity activity = launch();
        Map<String, Object> args = new HashMap<>();
        args.put("gameID", "g1");
        args.put("token", "t1");
        args.put("mode", "m1");
        args.put("type", "y1");
        args.put("color", "red");
        List<Object> replies = new ArrayList<>();
        // Each map key is copied to an intent extra of the same name, except type, which becomes
        // typeGame.
        activity.methodChannel.onMethodCall(new MethodCallInfo("unityOpen", args), new MethodResultAdapter(replies::add));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("text/plain", started.getType());
        assertEquals("com.example.boardgame", started.getComponent().getPackageName());
        assertEquals("com.unity3d.player.UnityPlayerActivity", started.getComponent().getClassName());
        assertEquals("g1", started.getStringExtra("gameID"));
        assertEquals("t1", started.getStringExtra("token"));
        assertEquals("m1", started.getStringExtra("mode"));
        assertEquals("y1", started.getStringExtra("typeGame"));
        assertEquals("red", started.getStringExtra("color"));
        // A success value reaches the adapter's callback wrapped in a one-element list, here
        // holding the game id.
        assertEquals(Collections.singletonList(Collections.singletonList("g1")), replies);
    }

    @Test
    public void otherMethodsAreNotImplementedAndStartNothing() {
        MainActivity activity = launch();
        List<Object> replies = new ArrayList<>();
        activity.methodChannel.onMethodCall(new MethodCallInfo("other", null), new MethodResultAdapter(replies::add));

        assertNull(shadowOf(activity).getNextStartedActivity());
        // Not implemented arrives as a single null, unlike the wrapped success value.
        assertEquals(Collections.singletonList(null), replies);
    }
}
