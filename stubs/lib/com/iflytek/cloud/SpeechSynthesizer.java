/*
 * Stands in for iFlytek MSC's speech synthesizer: a vendor SDK (Msc.jar + native library) that no
 * registry serves, synthesising on iFlytek's cloud. Plain stand-in, a singleton that speaks nothing:
 * startSpeaking returns 0, is speaking at once, and posts to the main looper onSpeakBegin() and, after
 * 250 ms per character (at least 500 ms), onCompleted(null) with isSpeaking() false by then;
 * stopSpeaking() ends it without onCompleted; destroy() also forgets the singleton.
 * Test hooks: SpeechSynthesizer.spokenTexts() (every text given to startSpeaking, in order) and
 * SpeechSynthesizer.failNext(SpeechError) (the next utterance completes with that error),
 * SpeechSynthesizer.reset() (forgets the singleton, the texts and a pending error, between tests).
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    private static SpeechSynthesizer instance;
    private static final List<String> SPOKEN = new ArrayList<String>();
    private static SpeechError nextError;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<String, String>();
    private Runnable pending;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        if (listener != null) {
            instance.main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return instance;
    }

    public static synchronized List<String> spokenTexts() {
        return new ArrayList<String>(SPOKEN);
    }

    public static synchronized void failNext(SpeechError error) {
        nextError = error;
    }

    public static synchronized void reset() {
        instance = null;
        SPOKEN.clear();
        nextError = null;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        stopSpeaking();
        final SpeechError error;
        synchronized (SpeechSynthesizer.class) {
            SPOKEN.add(text);
            error = nextError;
            nextError = null;
        }
        final Runnable done = new Runnable() {
            @Override
            public void run() {
                pending = null;
                listener.onCompleted(error);
            }
        };
        pending = done;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (pending == done) {
                    listener.onSpeakBegin();
                }
            }
        });
        main.postDelayed(done, Math.max(500, 250L * (text == null ? 0 : text.length())));
        return 0;
    }

    public boolean isSpeaking() {
        return pending != null;
    }

    public void stopSpeaking() {
        if (pending != null) {
            main.removeCallbacks(pending);
            pending = null;
        }
    }

    public boolean destroy() {
        stopSpeaking();
        synchronized (SpeechSynthesizer.class) {
            if (instance == this) {
                instance = null;
            }
        }
        return true;
    }
}
