package top.zibin.luban;

import java.io.File;

/** Stand-in for Luban (not served): compression progress, called on the main thread. Own code, not the vendor's. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
