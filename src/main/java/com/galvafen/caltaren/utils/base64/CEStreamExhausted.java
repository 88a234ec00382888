/*
 * IOException subclass with no message constructor and nothing added.
 */
package com.galvafen.caltaren.utils.base64;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
}
