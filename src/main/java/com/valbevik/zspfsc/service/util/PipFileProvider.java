/*
 * Subclasses FileProvider without changes, giving the app its own provider class to register.
 */
package com.valbevik.zspfsc.service.util;

import androidx.core.content.FileProvider;

public class PipFileProvider extends FileProvider {
    public PipFileProvider() {
        super();
    }
}
