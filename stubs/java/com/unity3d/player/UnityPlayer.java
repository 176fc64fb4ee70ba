// Stand-in for the Unity engine's player view: no engine runs here.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An empty view in the engine's place. It keeps what the activity hands the engine, and every
 * message sent to the game, so a run or a test can see them.
 */
public class UnityPlayer extends FrameLayout {

    /** One call of {@link #UnitySendMessage}: the game object, its method, and the message. */
    public static final class SentMessage {
        public final String gameObject;
        public final String method;
        public final String message;

        SentMessage(String gameObject, String method, String message) {
            this.gameObject = gameObject;
            this.method = method;
            this.message = message;
        }

        @Override
        public String toString() {
            return gameObject + "." + method + " " + message;
        }
    }

    /** Every message the game received, oldest first. */
    public static final List<SentMessage> sentMessages =
            Collections.synchronizedList(new ArrayList<SentMessage>());

    /** Key and motion events handed to the engine, oldest first. */
    public final List<InputEvent> injectedEvents = new ArrayList<>();
    public boolean paused;
    public boolean windowFocused;
    public int lowMemoryCalls;
    public Configuration lastConfiguration;
    public Intent lastIntent;
    public boolean quitted;
    public boolean destroyed;

    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String msg) {
        SentMessage sent = new SentMessage(gameObject, method, msg);
        sentMessages.add(sent);
        System.out.println("UnitySendMessage " + sent);
    }

    public boolean injectEvent(InputEvent event) {
        if (quitted || destroyed) {
            return false;
        }
        injectedEvents.add(event);
        return true;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void lowMemory() {
        lowMemoryCalls++;
    }

    public void configurationChanged(Configuration newConfig) {
        lastConfiguration = new Configuration(newConfig);
    }

    public void windowFocusChanged(boolean hasFocus) {
        windowFocused = hasFocus;
    }

    public void newIntent(Intent intent) {
        lastIntent = intent;
    }

    public void quit() {
        quitted = true;
        paused = true;
    }

    public void destroy() {
        destroyed = true;
        paused = true;
        removeAllViews();
    }
}
