/*
 * Relative path pieces; RECORD_PATH joins the root and record directories into one prefix.
 */
package com.galvafen.mini.util;

public class Constant {

    public static class FilePath {
        public final static String ROOT_PATH = "wxr/";
        public final static String RECORD_DIR = "record/";
        public final static String RECORD_PATH = ROOT_PATH + RECORD_DIR;
    }

}
