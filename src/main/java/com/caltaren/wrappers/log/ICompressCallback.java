/*
 * Receives the zip from a compression run, or null when none was produced.
 */
package com.caltaren.wrappers.log;

import java.io.File;

public interface ICompressCallback {

    void callback(File zipFile);
}
