package com.evsavel;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: what the Unity stand-in received, waiting for other threads, test resources.
 */
public final class Unity {
    private Unity() {
    }

    /** Messages Unity received, each "object.method text". */
    public static List<String> messages() {
        List<String> messages = new ArrayList<>();
        // Messages are read back from the Robolectric log under UnityPlayer.TAG.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Waits (running the main looper) until Unity received a message that starts with prefix. */
    public static String awaitMessage(String prefix) {
        String[] found = new String[1];
        await(() -> {
            for (String message : messages()) {
                if (message.startsWith(prefix)) {
                    found[0] = message;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Polls the condition for up to 10 s, running the main looper between polls. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Callbacks posted to the main looper from other threads run only when the test thread
            // idles it.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so one poll always happens after 10 s
            // before failing.
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String resource(String name) {
        // Reads from the test classpath, as UTF-8.
        try (InputStream in = Unity.class.getClassLoader().getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
