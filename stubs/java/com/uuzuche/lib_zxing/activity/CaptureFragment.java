// Stand-in for lib_zxing's CaptureFragment. The camera is a device and is not here: when the
// fragment starts it hands the text set by setScanText (or system property ssdq.scan.text) to the
// AnalyzeCallback, with that text's QR code as the picture; with no text it waits, as a camera with nothing in view.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {
    private static String scanText;
    private CodeUtils.AnalyzeCallback callback;

    /** The text the next started fragment "sees"; null falls back to ssdq.scan.text. */
    public static void setScanText(String text) {
        scanText = text;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID);
        return layout != 0 ? inflater.inflate(layout, container, false) : new FrameLayout(inflater.getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        final String text = scanText != null ? scanText : System.getProperty("ssdq.scan.text");
        if (text == null || callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isAdded()) return;
            Bitmap picture = CodeUtils.createImage(text, 400, 400, null);
            callback.onAnalyzeSuccess(picture, text);
        });
    }
}
