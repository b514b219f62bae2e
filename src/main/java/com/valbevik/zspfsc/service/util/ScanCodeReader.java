/*
 * Assembles codes from a scanner that types like a keyboard. Each key-down maps to a character
 * appended to a buffer. The buffer goes to the listener at once on Enter, or after 500 ms with no
 * further key. Each key re-arms the single flush task on the Handler, so a burst of keys yields
 * one code.
 */
package com.valbevik.zspfsc.service.util;

import android.os.Handler;
import android.view.KeyEvent;

public class ScanCodeReader {

    private StringBuilder buffer;
    private ScanListener listener;
    private Handler handler;
    private Runnable flushTask;

    // 连续输入之间的最大间隔，超过这个间隔认为是新的扫码
    private long delayMillis = 500;

    public ScanCodeReader(ScanListener listener) {
        this.listener = listener;
        buffer = new StringBuilder();
        handler = new Handler();
        flushTask = new Runnable() {
            @Override
            public void run() {
                flush();
            }
        };
    }

    /**
     * Letters map to uppercase and digits to 0–9 by their offset from the first key code;
     * KEYCODE_C is two past KEYCODE_A, giving 65 + 2 = 'C'. The backslash key yields '|'. Any
     * other key returns 0, which onKeyEvent skips.
     */
    private char toChar(KeyEvent event) {
        int keyCode = event.getKeyCode();
        char c = 0;
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            c = (char) (65 + keyCode - KeyEvent.KEYCODE_A);
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            c = (char) (48 + keyCode - KeyEvent.KEYCODE_0);
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MINUS:
                    c = '-';
                    break;
                case KeyEvent.KEYCODE_PERIOD:
                    c = '.';
                    break;
                case KeyEvent.KEYCODE_BACKSLASH:
                    c = '|';
                    break;
                case KeyEvent.KEYCODE_SLASH:
                    c = '/';
                    break;
            }
        }
        return c;
    }

    private void flush() {
        String code = buffer.toString();
        if (this.listener != null) {
            this.listener.onScan(code);
        }
        // Cleared after the callback so the next scan starts empty; an Enter with nothing typed
        // delivers an empty string.
        buffer.setLength(0);
    }

    public void onKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // Key-up events are ignored so each press counts once.
        if (action == KeyEvent.ACTION_DOWN) {
            char c = toChar(event);
            if (c != 0) {
                buffer.append(c);
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                handler.removeCallbacks(flushTask);
                handler.post(flushTask);
            } else {
                handler.removeCallbacks(flushTask);
                handler.postDelayed(flushTask, this.delayMillis);
            }
        }
    }

    public interface ScanListener {
        void onScan(String code);
    }
}
